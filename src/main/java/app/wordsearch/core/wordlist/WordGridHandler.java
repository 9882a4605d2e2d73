/*
 * Keeps two pieces of state: the open selection in a SelectionHelper and a per-cell table of found
 * backgrounds. Touch and key events move the selection's ends, and endSelection checks the ends
 * against the controller's grid with markFound. A match reports the word to the callback and
 * finishes the controller once no word is pending. paint redraws every cell from the selection and
 * the table. setGridView then reset must run before any event or showFound, because only reset
 * allocates foundBackgrounds.
 */
package app.wordsearch.core.wordlist;

import android.graphics.Color;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.model.CellState;
import app.model.GamePrefs;
import app.model.PlacedWord;
import app.model.SelectionHelper;
import app.wordlist.WordHighlight;
import app.wordlist.WordListAdapter;
import app.wordlist.WordListCallback;

import com.norvato.wordsearch.Common.CustomFontview;
import com.norvato.wordsearch.Common.SettingsStore;
import com.norvato.wordsearch.R;

import java.util.List;

/**
 * Turns touches on the grid table, and Enter or D-pad centre on a cell, into selections. In drag
 * mode a selection runs from the touched letter to the one released on; otherwise a tap marks the
 * first letter and a second tap the last.
 */
public class WordGridHandler implements View.OnTouchListener, View.OnKeyListener {
    private final WordListController controller;
    private final WordListCallback callback;
    private final SettingsStore settings;
    private final GamePrefs gamePrefs;
    private final SelectionHelper selection = new SelectionHelper();
    /**
     * Indexed [y][x]; the code treats it as square and uses gridView.length for both sides.
     */
    private CustomFontview[][] gridView;
    /**
     * The highlight of each found cell, 0 for a cell in no found word.
     */
    private int[][] foundBackgrounds;
    /**
     * When false, touches are not consumed and Enter or centre presses are consumed but ignored.
     */
    boolean enabled = true;

    WordGridHandler(WordListController controller, WordListCallback callback, SettingsStore settings, GamePrefs gamePrefs) {
        this.controller = controller;
        this.callback = callback;
        this.settings = settings;
        this.gamePrefs = gamePrefs;
    }

    /**
     * Forgets the selection and every found cell.
     */
    public void reset() {
        selection.clearSelection();
        if (gridView != null) {
            // A fresh array is all zeros, so every cell paints as NORMAL until words are marked
            // again.
            foundBackgrounds = new int[gridView.length][gridView.length];
            paint();
        }
    }

    public void setGridView(CustomFontview[][] gridView) {
        this.gridView = gridView;
    }

    public CustomFontview[][] getGridView() {
        return gridView;
    }

    /**
     * Marks the cells of words already found, each in the background the word list gave it.
     */
    void showFound(List<PlacedWord> words) {
        for (PlacedWord word : words) {
            // The map is keyed by the word. A word with no stored background gets new ones from
            // pick, which moves WordHighlight's colour rotation on.
            Integer background = WordListAdapter.foundWords.get(word.getWord());
            // A one-element array is enough here, because markCells reuses the last background for
            // every remaining letter.
            markCells(word.getStart(), word.getEnd(), background != null ? new int[]{background}
                    : WordHighlight.pick(settings, word.getWord().length()));
        }
        paint();
    }

    @Override
    public boolean onTouch(View table, MotionEvent event) {
        if (!enabled) {
            return false;
        }
        // The event's coordinates are relative to the table; casting to int truncates them.
        CustomFontview cell = cellAt((ViewGroup) table, (int) event.getX(), (int) event.getY());
        // Tap mode acts only on ACTION_UP but still returns true for the other events, so later
        // events of the gesture keep arriving.
        if (!gamePrefs.isDragMode()) {
            if (event.getAction() == MotionEvent.ACTION_UP && cell != null) {
                tap(cell);
            }
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (cell != null) {
                    // Setting both ends to the touched cell paints a one-cell selection at once.
                    selection.setStart(cell);
                    selection.setEnd(cell);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving over a gap gives a null cell, so the end stays on the last letter
                // touched.
                if (cell != null && selection.getStart() != null) {
                    selection.setEnd(cell);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (cell != null && selection.getStart() != null) {
                    selection.setEnd(cell);
                }
                // endSelection paints by itself, so this case returns before the paint below.
                endSelection();
                return true;
            default:
                // Any other action, such as a cancel, drops the selection.
                selection.clearSelection();
        }
        paint();
        return true;
    }

    @Override
    public boolean onKey(View cell, int keyCode, KeyEvent event) {
        // Other keys return false so that they still get their default handling.
        if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            return false;
        }
        // Only the key's ACTION_UP acts, so one press taps once.
        if (enabled && event.getAction() == KeyEvent.ACTION_UP) {
            tap((CustomFontview) cell);
        }
        return true;
    }

    private void tap(CustomFontview cell) {
        // The first tap sets both ends; the second tap sets the end and closes the selection.
        if (selection.getStart() == null) {
            selection.setStart(cell);
            selection.setEnd(cell);
            paint();
        } else {
            selection.setEnd(cell);
            endSelection();
        }
    }

    /**
     * Asks the word list for a word between the selection's ends; a found word keeps its cells
     * highlighted, anything else just clears.
     */
    private void endSelection() {
        if (selection.hasSelection()) {
            Point start = positionOf(selection.getStart());
            Point end = positionOf(selection.getEnd());
            // markFound is asked only when directionBetween gives a direction; a null direction
            // leaves word null and the selection simply clears.
            String word = SelectionHelper.directionBetween(start, end) == null ? null
                    : controller.getGrid().markFound(start, end);
            if (word != null) {
                markCells(start, end, WordHighlight.pick(settings, word.length()));
                callback.markFound(word);
                // Checked after each match, so finish runs when the last pending word has just
                // been marked.
                if (!controller.getGrid().hasUnfoundWords()) {
                    controller.finish();
                }
            }
        }
        selection.clearSelection();
        paint();
    }

    /**
     * Letter i takes backgrounds[i], and the last entry is reused past the array's end; e.g. one
     * background for a five-letter word fills all five cells.
     */
    private void markCells(Point start, Point end, int... backgrounds) {
        Point direction = SelectionHelper.directionBetween(start, end);
        Point position = new Point(start);
        for (int i = 0; i < letters(start, end); i++) {
            foundBackgrounds[position.y][position.x] = backgrounds[Math.min(i, backgrounds.length - 1)];
            position.offset(direction.x, direction.y);
        }
    }

    /**
     * Cells on a straight line from start to end, both included.
     */
    private static int letters(Point start, Point end) {
        // The larger of the two axis distances plus one; e.g. (1,1) to (4,4) gives 4, and (2,0) to
        // (2,5) gives 6.
        return Math.max(Math.abs(end.x - start.x), Math.abs(end.y - start.y)) + 1;
    }

    /**
     * Redraws every cell: the open selection's line SELECTED, found cells FOUND, others NORMAL.
     */
    private void paint() {
        Point start = positionOf(selection.getStart());
        Point end = positionOf(selection.getEnd());
        Point direction = SelectionHelper.directionBetween(start, end);
        for (int y = 0; y < gridView.length; y++) {
            for (int x = 0; x < gridView.length; x++) {
                CellState state = foundBackgrounds[y][x] != 0 ? CellState.FOUND : CellState.NORMAL;
                // Without a direction no cell is drawn as selected.
                if (direction != null) {
                    // A cell lies on the selection when it equals start plus step times direction;
                    // e.g. start (1,1), direction (1,1), cell (3,3) gives step 2 and matches.
                    // Keeping step below the letter count stops the line at the end cell.
                    int step = Math.max(Math.abs(x - start.x), Math.abs(y - start.y));
                    if (step < letters(start, end) && x == start.x + direction.x * step && y == start.y + direction.y * step) {
                        // SELECTED replaces FOUND, so a selection crossing a found word shows the
                        // accent colour.
                        state = CellState.SELECTED;
                    }
                }
                CustomFontview cell = gridView[y][x];
                switch (state) {
                    case SELECTED:
                        cell.setBackgroundResource(R.color.colorAccent);
                        cell.setTextColor(Color.WHITE);
                        break;
                    case FOUND:
                        // The table holds drawable resource ids from WordHighlight.
                        cell.setBackgroundResource(foundBackgrounds[y][x]);
                        cell.setTextColor(Color.WHITE);
                        break;
                    default:
                        cell.setBackgroundColor(Color.TRANSPARENT);
                        cell.setTextColor(Color.BLACK);
                }
            }
        }
    }

    private Point positionOf(CustomFontview cell) {
        // Compares view references; a null cell skips the scan and yields null.
        for (int y = 0; cell != null && y < gridView.length; y++) {
            for (int x = 0; x < gridView.length; x++) {
                if (gridView[y][x] == cell) {
                    return new Point(x, y);
                }
            }
        }
        return null;
    }

    /**
     * The cell under a point of the table, or null between or outside cells.
     */
    private CustomFontview cellAt(ViewGroup table, int x, int y) {
        for (int row = 0; row < table.getChildCount(); row++) {
            ViewGroup rowView = (ViewGroup) table.getChildAt(row);
            // Row bounds are in table coordinates, while each cell's bounds are relative to its
            // row, hence the row's left is added to them.
            if (y >= rowView.getTop() && y < rowView.getBottom()) {
                for (int column = 0; column < rowView.getChildCount(); column++) {
                    View cell = rowView.getChildAt(column);
                    if (x >= rowView.getLeft() + cell.getLeft() && x < rowView.getLeft() + cell.getRight()) {
                        return (CustomFontview) cell;
                    }
                }
            }
        }
        return null;
    }
}
