/*
 * Builds and holds a square word-search grid: generate picks words, places each along one of eight
 * straight directions, crossing letters already on the grid where it can, then fills the blanks
 * and may rebuild the grid if some word can also be read elsewhere. Cells form a row-major array
 * indexed x + y*size, and positionsByLetter lists the filled cells by letter so placement can
 * anchor on matching letters. During play, markFound moves a word from pendingWords to foundWords
 * when a selection matches its two ends. The grid is passed on as a Parcel.
 */
package app.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import app.wordsearch.words.WordPicker;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class WordGrid implements Parcelable {

    /**
     * Unit steps as (dx, dy) with y growing downward, so UP is (0,-1); placement and the
     * alternative-placement scan share them, and nothing here offsets them in place.
     */
    private static final Point UP_LEFT = new Point(-1, -1);
    private static final Point DOWN_LEFT = new Point(-1, 1);
    private static final Point LEFT = new Point(-1, 0);

    private static final Point UP_RIGHT = new Point(1, -1);
    private static final Point DOWN_RIGHT = new Point(1, 1);
    private static final Point RIGHT = new Point(1, 0);

    private static final Point UP= new Point(0, -1);
    private static final Point DOWN = new Point(0, 1);

    /**
     * One generator shared by every grid for start letters, random anchor cells and filler.
     */
    private static final Random random = new Random();


    /**
     * Row-major letters at index x + y*size; null marks a cell not yet written, which lasts only
     * until fillEmptyCells.
     */
    private final Character[] cells;
    /**
     * Maps a letter to the cells holding it; a cell shared by crossing words appears once because
     * putCell adds only when the cell was empty. Not written to the Parcel.
     */
    private HashMap<Character, LinkedList<Point>> positionsByLetter = new HashMap<>();
    /**
     * Unfound words with their start and end cells; markFound moves entries from here to
     * foundWords.
     */
    private final List<PlacedWord> pendingWords =new LinkedList<>();
    private final List<PlacedWord> foundWords =new LinkedList<>();
    public final Integer size;
    private boolean complete= false;

    /**
     * Walks the word's letter positions twice, from a random index and wrapping round: first it
     * anchors that letter on each cell that already holds it, so words cross, then on ten random
     * cells per position. On success the word's start and end hold the placement; on failure they
     * hold whatever the last try wrote.
     */
    private static boolean tryPlaceWord(PlacedWord word, WordGrid grid) {
        Integer startPoint = random.nextInt(word.getWord().length());
        Integer currentPoint = startPoint;
        do {
            for (Point cell : grid.getCellsFor(word.getWord().charAt(currentPoint))) {
                if (tryPlaceFromCell(word, grid, currentPoint, cell)) {
                    return true;
                }
            }
            // Wraps round, so with length 4 and a start of 2 the order is 2, 3, 0, 1; the loop
            // ends back at startPoint, which the second pass reuses.
            currentPoint = (currentPoint + 1) % word.getWord().length();
        }
        while (currentPoint != startPoint);
        do {
            // A random cell may already be filled; canPlaceWord still requires each letter to
            // match or land on an empty cell.
            for (int count = 0; count < 10; count++) {
                Point cell = new Point(
                        random.nextInt(grid.size),
                        random.nextInt(grid.size));
                if (tryPlaceFromCell(word, grid, currentPoint, cell)) {
                    return true;
                }
            }
            currentPoint = (currentPoint + 1) % word.getWord().length();
        }
        while (currentPoint != startPoint);
        return false;
    }

    /**
     * Filler is drawn uniformly from the distinct letters the words use, not by frequency; with no
     * words placed, blanks become spaces. Filler joins the letter index, which then lists every
     * cell for hasAlternativePlacement.
     */
    private void fillEmptyCells() {
        LinkedList<Character> chars = new LinkedList<>(positionsByLetter.keySet());
        for (int count = 0; count < cells.length; count++) {
            if (cells[count] == null) {
                if (chars.size() != 0) {
                    // Index to point reverses x + y*size: with size 10, index 23 is (3, 2).
                    putCell(new Point(count % size, count / size), chars.get(random.nextInt(chars.size())));
                } else {
                    cells[count] = ' ';
                }
            }
        }
    }

    /**
     * True as soon as any pending word can be read from another cell holding its first letter, in
     * any direction. It runs after fillEmptyCells, because matchesWordFrom unboxes each cell and a
     * null would throw; checking the far end first keeps matchesWordFrom inside the grid.
     */
    private boolean hasAlternativePlacement() {
        for (PlacedWord placement : pendingWords) {
            LinkedList<Point> cells = getCellsFor(placement.getWord().charAt(0));
            // Drops the word's own start from the candidates it scans.
            cells.remove(placement.getStart());

            for (Point startPoint : cells) {
                int wordLength = placement.getWord().length();
                Point tempPoint = new Point();

                tempPoint.set(startPoint.x, startPoint.y);
                // Far end is start + direction*(length-1): for length 5 from (6,2) going up-left
                // it is (2,-2), out of bounds, so that direction is skipped.
                tempPoint.offset(UP_LEFT.x * (wordLength - 1), UP_LEFT.y * (wordLength - 1));
                // matchesWordFrom gets a copy because it moves its start point while recursing.
                if (!(SelectionHelper.isInBounds(tempPoint, getSize())) || !matchesWordFrom(placement.getWord(), new Point(startPoint), UP_LEFT)) {
                } else {
                    // there was at least one other placement, so we don't need to run the whole thing again
                    return true;
                }

                tempPoint.set(startPoint.x, startPoint.y);
                tempPoint.offset(DOWN_LEFT.x * (wordLength - 1), DOWN_LEFT.y * (wordLength - 1));
                if (!(SelectionHelper.isInBounds(tempPoint, getSize())) || !matchesWordFrom(placement.getWord(), new Point(startPoint), DOWN_LEFT)) {
                } else {
                    // there was at least one other placement, so we don't need to run the whole thing again
                    return true;
                }

                tempPoint.set(startPoint.x, startPoint.y);
                tempPoint.offset(UP_RIGHT.x * (wordLength - 1), UP_RIGHT.y * (wordLength - 1));
                if (!(SelectionHelper.isInBounds(tempPoint, getSize())) || !matchesWordFrom(placement.getWord(), new Point(startPoint), UP_RIGHT)) {
                } else {
                    // there was at least one other placement, so we don't need to run the whole thing again
                    return true;
                }

                tempPoint.set(startPoint.x, startPoint.y);
                tempPoint.offset(DOWN_RIGHT.x * (wordLength - 1), DOWN_RIGHT.y * (wordLength - 1));
                if (!(SelectionHelper.isInBounds(tempPoint, getSize())) || !matchesWordFrom(placement.getWord(), new Point(startPoint), DOWN_RIGHT)) {
                } else {
                    // there was at least one other placement, so we don't need to run the whole thing again
                    return true;
                }

                tempPoint.set(startPoint.x, startPoint.y);
                tempPoint.offset(RIGHT.x * (wordLength - 1), RIGHT.y * (wordLength - 1));
                if (!(SelectionHelper.isInBounds(tempPoint, getSize())) || !matchesWordFrom(placement.getWord(), new Point(startPoint), RIGHT)) {
                } else {
                    // there was at least one other placement, so we don't need to run the whole thing again
                    return true;
                }

                tempPoint.set(startPoint.x, startPoint.y);
                tempPoint.offset(DOWN.x * (wordLength - 1), DOWN.y * (wordLength - 1));
                if (!(SelectionHelper.isInBounds(tempPoint, getSize())) || !matchesWordFrom(placement.getWord(), new Point(startPoint), DOWN)) {
                } else {
                    // there was at least one other placement, so we don't need to run the whole thing again
                    return true;
                }

                tempPoint.set(startPoint.x, startPoint.y);
                tempPoint.offset(DOWN_RIGHT.x * (wordLength - 1), DOWN_RIGHT.y * (wordLength - 1));
                if (!(SelectionHelper.isInBounds(tempPoint, getSize())) || !matchesWordFrom(placement.getWord(), new Point(startPoint), DOWN_RIGHT)) {
                } else {
                    // there was at least one other placement, so we don't need to run the whole thing again
                    return true;
                }

                tempPoint.set(startPoint.x, startPoint.y);
                tempPoint.offset(LEFT.x * (wordLength - 1), LEFT.y * (wordLength - 1));
                if (!(SelectionHelper.isInBounds(tempPoint, getSize())) || !matchesWordFrom(placement.getWord(), new Point(startPoint), LEFT)) {
                } else {
                    // there was at least one other placement, so we don't need to run the whole thing again
                    return true;
                }

                tempPoint.set(startPoint.x, startPoint.y);
                tempPoint.offset(UP.x * (wordLength - 1), UP.y * (wordLength - 1));
                if (!(SelectionHelper.isInBounds(tempPoint, getSize())) || !matchesWordFrom(placement.getWord(), new Point(startPoint), UP)) {
                } else {
                    // there was at least one other placement, so we don't need to run the whole thing again
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Only unfound words, in placement order.
     */
    public List<String> getWords() {
        LinkedList<String> result = new LinkedList<>();
        for (PlacedWord placedWord:pendingWords){
            result.add(placedWord.getWord());
        }
        return result;
    }

    /**
     * Total of found and unfound words.
     */
    public int getWordCount(){
        return pendingWords.size()+foundWords.size();
    }

    /**
     * Builds a new PlacedWord for each found word from its text, start and end, in a new list.
     */
    public List<PlacedWord> getFoundWords() {
        List<PlacedWord> result = new LinkedList<>();
        for (PlacedWord placedWord:foundWords){
            result.add(new PlacedWord(placedWord.getWord(),placedWord.getStart(),placedWord.getEnd()));
        }
        return result;
    }

    public boolean hasUnfoundWords(){
        return pendingWords.size()!=0;
    }

    @Override
    public String toString() {
        // Rows end with a newline and cells within a row are joined by underscores; a size-2 grid
        // of AB over CD gives "A_B", newline, "C_D", newline, followed by each pending word's
        // toString.
        String ret="";
        for (int i=0;i<this.cells.length;i++){
            ret+=this.cells[i];
            if((i+1)%size==0){
                ret+="\n";
            }
            else{
                ret+="_";
            }
        }
        for (PlacedWord word: pendingWords){
            ret+=word.toString();
        }
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match WordGrid(Parcel): size, pending, found, cells, complete.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.size);
        dest.writeTypedList(this.pendingWords);
        dest.writeTypedList(this.foundWords);
        // Each cell goes out as a single byte, the low 8 bits of its char, and WordGrid(Parcel)
        // reads it back the same way; every cell must be non-null here, which fillEmptyCells
        // ensures for generated grids.
        for(Character cell:this.cells){
            dest.writeByte((byte)cell.charValue());
        }

        // Sent as the string "true" or "false" and read back with Boolean.valueOf.
        dest.writeString(Boolean.toString(this.complete));
    }

    public static final Parcelable.Creator<WordGrid> CREATOR = new GridCreator();
    static class GridCreator implements Parcelable.Creator<WordGrid> {
        @Override
        public WordGrid createFromParcel(Parcel in) {
            return new WordGrid(in);
        }

        @Override
        public WordGrid[] newArray(int size) {
            return new WordGrid[size];
        }
    }

    /**
     * Private, so only generate makes an empty grid; every cell starts null.
     */
    private WordGrid(Integer size) {
        this.size = size;
        cells=new Character[size*size];
    }

    /**
     * Sets the word's start so that its letter at index startPoint lands on position: for CAT with
     * startPoint 1 at (4,4) going right, start is (3,4), and canPlaceWord then sets end to (5,4)
     * and checks the fit.
     */
    private static boolean tryPlaceInDirection(PlacedWord word,WordGrid grid, int startPoint, Point position, Point direction) {
        word.getStart().x = position.x + ((-1 * direction.x) * startPoint);
        word.getStart().y = position.y + ((-1 * direction.y) * startPoint);
        return grid.canPlaceWord(word, direction);

    }

    /**
     * Reads fields in the order writeToParcel wrote them; size comes first because the cell array
     * is sized from it. positionsByLetter stays empty.
     */
    private WordGrid(Parcel src) {
        this.size = src.readInt();
        src.readTypedList(this.pendingWords, PlacedWord.CREATOR);
        src.readTypedList(this.foundWords, PlacedWord.CREATOR);
        cells=new Character[size*size];
        for (int i = 0; i < this.cells.length; i++) {
            this.cells[i] = (char)src.readByte();
        }

        this.complete = Boolean.valueOf(src.readString());
    }

    /**
     * Tries the eight directions in a fixed order and stops at the first fit, leaving the word's
     * start and end set for it.
     */
    private static boolean tryPlaceFromCell(PlacedWord word, WordGrid grid, int startPoint, Point cell) {
        return tryPlaceInDirection(word, grid, startPoint, cell, UP_LEFT)
                || tryPlaceInDirection(word, grid, startPoint, cell, DOWN_LEFT)
                || tryPlaceInDirection(word, grid, startPoint, cell, UP_RIGHT)
                || tryPlaceInDirection(word, grid, startPoint, cell, DOWN_RIGHT)
                || tryPlaceInDirection(word, grid, startPoint, cell, DOWN)
                || tryPlaceInDirection(word, grid, startPoint, cell, RIGHT)
                || tryPlaceInDirection(word, grid, startPoint, cell, UP)
                || tryPlaceInDirection(word, grid, startPoint, cell, LEFT);
    }

    /**
     * Builds up to three grids and keeps the last, even if it still has an alternative placement;
     * each attempt starts from an empty grid. Within an attempt, words are requested from
     * wordPicker with minWordLength and a shrinking maximum until maxWords slots are used.
     */
    public static WordGrid generate(WordPicker wordPicker, Integer maxWords, Integer minWordLength,int size) {
        int attempts=0;
        WordGrid grid;
        do {
            grid = new WordGrid(size);
            // No word may be longer than a grid side; each placement failure lowers this cap by
            // one.
            int maxLength=size;
            int count = 0;
            int duplicateCount=0;
            while (count<maxWords) {
                String word = wordPicker.pickWord(minWordLength,maxLength);
                // Stops when the picker returns null or the cap has shrunk to minWordLength.
                if (word == null || minWordLength ==maxLength) {
                    break;
                }
                // Compares only with pending words, but nothing is found during generation, so
                // this covers every word placed so far.
                if (grid.containsWord(word)) {
                    duplicateCount++;
                } else {
                    PlacedWord p = new PlacedWord(word,new Point(),new Point());
                    if (tryPlaceWord(p, grid)) {
                        grid.addWord(p);
                        count++;
                    }
                    else {
                        // A failed placement counts as a miss and also shortens later picks: with
                        // size 10 the cap goes from 10 to 9 after one failure.
                        duplicateCount++;
                        maxLength--;
                    }
                }

                // Every two misses, whether duplicates or unplaceable words and not necessarily in
                // a row, since the counter resets only here, use up one word slot, so the loop
                // ends even when nothing fits.
                int failedPicks = 2;
                if (duplicateCount == failedPicks) {
                    // skip this slot after two failed picks
                    count++;
                    duplicateCount=0;
                }
            }

            grid.fillEmptyCells();
            attempts++;
        } while (grid.hasAlternativePlacement() && attempts <= 2);
        return grid;
    }

    /**
     * Writes the letters from start toward end one unit step at a time; start and end must lie on
     * a straight line, as canPlaceWord sets them, or directionBetween returns null.
     */
    private void addWord(PlacedWord word) {
        pendingWords.add(word);
        Point currentPosition = new Point(word.getStart());
        Point direction = SelectionHelper.directionBetween(word.getStart(), word.getEnd());
        for (int count = 0; count < word.getWord().length(); count++) {
            putCell(currentPosition, word.getWord().charAt(count));
            currentPosition.offset(direction.x, direction.y);
        }

    }

    /**
     * No bounds check; callers pass points inside the grid.
     */
    public Character getCell(Point position) {
        return cells[position.x + (position.y * size)];
    }

    /**
     * Returns the stored list itself when the letter is indexed, so adding to it updates the
     * index; otherwise returns a new empty list that is not stored.
     */
    private LinkedList<Point> getCellsFor(char c) {
        LinkedList<Point> cellPoints = positionsByLetter.get(c);
        if (cellPoints == null) {
            cellPoints = new LinkedList<>();
        }
        return cellPoints;
    }

    public int getSize() {
        return size;
    }

    /**
     * Accepts a selection whose two ends equal a pending word's ends in either order, so selecting
     * backwards also counts. The word moves to foundWords and its text is returned; no match
     * returns null and changes nothing.
     */
    public final String markFound(Point start, Point end){
        for (int count = 0; count< pendingWords.size(); count++){
            PlacedWord placedWord = pendingWords.get(count);
            if ((placedWord.getStart().equals(start)&&placedWord.getEnd().equals(end))
                    ||
                (    (placedWord.getEnd().equals(start)&&placedWord.getStart().equals(end))   )
                    ){
                pendingWords.remove(count);
                foundWords.add(placedWord);
                return placedWord.getWord();
            }
        }
        return null;
    }

    /**
     * Recursive: compares the first letter, then steps startPosition and checks the rest, so the
     * caller's Point moves; the whole run must be in bounds and filled.
     */
    private boolean matchesWordFrom(String word, Point startPosition, Point direction) {
        if (word.charAt(0) != getCell(startPosition)) {
            return false;
        }
        if (word.length() == 1) {
            return true;
        } else {
            startPosition.offset(direction.x, direction.y);
        }
        return matchesWordFrom(
                word.substring(1),
                startPosition,
                direction);
    }

    /**
     * Adds the cell to the index only when it was empty, so a letter shared by crossing words is
     * listed once; the copy keeps the index apart from the caller's moving point.
     */
    private void putCell(Point c, Character letter) {
        int index = c.x + (c.y * size);
        if (cells[index] == null) {
            LinkedList<Point> positionsForLetter = getCellsFor(letter);
            positionsForLetter.add(new Point(c));
            positionsByLetter.put(letter, positionsForLetter);
        }
        cells[index] = letter;
    }

    /**
     * Stores the end as start + direction*(length-1) and accepts only if both ends are in bounds
     * and every cell on the way is empty or already holds the same letter. A rejected call can
     * still leave the end it computed in where.
     */
    private boolean canPlaceWord(PlacedWord where, Point direction) {
        if (!SelectionHelper.isInBounds(where.getStart(), size)) {
            return false;
        }
        where.getEnd().x = where.getStart().x + (direction.x * (where.getWord().length() - 1));
        where.getEnd().y = where.getStart().y + (direction.y * (where.getWord().length() - 1));
        if (!SelectionHelper.isInBounds(where.getEnd(), size)) {
            return false;
        }

        Point currentPosition = new Point(where.getStart());
        for (int count = 0; count < where.getWord().length(); count++) {
            if (!SelectionHelper.isInBounds(currentPosition, size)) {
                return false;
            }
            Character currentContent = getCell(currentPosition);
            if (currentContent != null && currentContent != where.getWord().charAt(count)) {
                return false;
            }
            currentPosition.offset(direction.x, direction.y);
        }
        return true;
    }

    /**
     * Exact string equality against pending words only.
     */
    private boolean containsWord(String word) {
        for (PlacedWord placedWord : pendingWords) {
            if (placedWord.getWord().equals(word)) {
                return true;
            }
        }
        return false;
    }
}
