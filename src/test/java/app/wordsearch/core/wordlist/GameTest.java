/*
 * Robolectric tests that play WordSearchActivity through real touch and key events and check the
 * grid, the word list, the timer, scoring and saved state. Each test sets SettingsStore values
 * first, then opens the activity, so the controller reads those values when it deals. The helpers
 * build on each other: words parses the grid's text form to find word ends, touch hits a cell's
 * centre, drag turns three touches into one gesture, and findOne uses both to find the next word.
 * WordListAdapter.foundWords is static and shared by every activity, so setUp clears it before
 * each test.
 */
package app.wordsearch.core.wordlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import app.db.HighScoreDatabase;
import app.model.CellState;
import app.model.WordGrid;
import app.wordlist.WordHighlight;
import app.wordlist.WordListAdapter;

import com.norvato.wordsearch.Common.MainActivity;
import com.norvato.wordsearch.Common.SettingsStore;
import com.norvato.wordsearch.Common.WordSearchActivity;
import com.norvato.wordsearch.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private SettingsStore settings;

    @Before
    public void setUp() {
        // Built over the application context, so values written here are what the activity's own
        // SettingsStore reads once it opens.
        settings = new SettingsStore(app);
        // The map is static and outlives each activity, so without this a word found in one test
        // would still count in the next.
        WordListAdapter.foundWords.clear();
    }

    private ActivityController<WordSearchActivity> open(int category) {
        // The category goes in as an int extra under the key "Catagory"; index 1 gives "Amazon
        // Fire" and 0 is stored as "RANDOM".
        Intent intent = new Intent(app, WordSearchActivity.class).putExtra("Catagory", category);
        // setup runs the activity up to resumed and visible, so the game has been dealt and
        // charged before any assertion.
        return Robolectric.buildActivity(WordSearchActivity.class, intent).setup();
    }

    /**
     * The pending words with their ends, read from WordGrid.toString: "WORD (x,y)-(x,y)".
     */
    private static Matcher words(WordGrid grid) {
        // Group 1 is the word, groups 2 and 3 its start x and y, groups 4 and 5 its end x and y.
        return Pattern.compile("([A-Z]+) \\((\\d+),(\\d+)\\)-\\((\\d+),(\\d+)\\)").matcher(grid.toString());
    }

    private static void touch(WordSearchActivity activity, int action, int x, int y) {
        // Child y of the table is row y, and child x of that row is column x.
        ViewGroup table = activity.findViewById(R.id.gridTable);
        ViewGroup row = (ViewGroup) table.getChildAt(y);
        View cell = row.getChildAt(x);
        // Coordinates are relative to the table: row offset plus cell offset plus half the cell,
        // so a row at top 40 with a cell at left 80 and width 40 gives x 100. The event goes to
        // the table, so its own touch handling must map the point back to the cell.
        table.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                row.getLeft() + cell.getLeft() + cell.getWidth() / 2f, row.getTop() + cell.getTop() + cell.getHeight() / 2f, 0));
    }

    private static void drag(WordSearchActivity activity, int x1, int y1, int x2, int y2) {
        touch(activity, MotionEvent.ACTION_DOWN, x1, y1);
        touch(activity, MotionEvent.ACTION_MOVE, x2, y2);
        touch(activity, MotionEvent.ACTION_UP, x2, y2);
        // Runs work posted to the main looper, such as a finish or list update, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags over the next pending word from its last letter to its first; returns the word.
     */
    private static String findOne(WordSearchActivity activity) {
        Matcher m = words(activity.getGameController().getGrid());
        assertTrue(m.find());
        // Start and end are passed swapped, so every word found through this helper is dragged
        // backwards and a reversed drag must also count.
        drag(activity, Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        return m.group(1);
    }

    private static TextView cell(WordSearchActivity activity, int x, int y) {
        // The view array is indexed row first, so y comes before x.
        return activity.getGameController().getGridHandler().getGridView()[y][x];
    }

    @Test
    public void newGameDealsTheCategoryWordsAtTheChosenSizeAndCharges() {
        // The level is the grid's side length, so 9 gives a 9x9 grid and 9 table rows.
        settings.setLevel(9);
        WordSearchActivity activity = open(1).get();
        WordGrid grid = activity.getGameController().getGrid();

        assertEquals(9, grid.getSize());
        assertEquals(9, ((ViewGroup) activity.findViewById(R.id.gridTable)).getChildCount());
        assertTrue(grid.getWordCount() > 0);
        // Category 1 must draw all its words from the AMAZON_FIRE string array.
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.AMAZON_FIRE)).containsAll(grid.getWords()));
        assertEquals(grid.getWordCount(), ((GridView) activity.findViewById(R.id.wordlist_grid)).getAdapter().getCount());
        // Point(4, 2) is x 4, y 2, which cell() reads as row 2, column 4.
        assertEquals(String.valueOf(grid.getCell(new Point(4, 2))), cell(activity, 4, 2).getText().toString());
        assertEquals("Amazon Fire", ((TextView) activity.findViewById(R.id.catagorytxt)).getText().toString());
        // Opening charges GAME_COST once, and 60 is the balance left after that single charge.
        assertEquals(60, settings.getCoin());
        // start raises this static flag so the main screen reloads its coin count.
        assertTrue(MainActivity.shouldRefreshCoins);
    }

    @Test
    public void dragOverAWordMarksItFoundAndDragOverNoWordClears() {
        // Single selection with colour selectedg4 must map every found word to the selected_g4
        // drawable.
        settings.setSelection("single");
        settings.setColor("selectedg4");
        WordSearchActivity activity = open(2).get();
        Matcher m = words(activity.getGameController().getGrid());
        assertTrue(m.find());
        // The word's first cell is read now, because findOne below marks the word found and it no
        // longer shows in the text form.
        int x = Integer.parseInt(m.group(2));
        int y = Integer.parseInt(m.group(3));

        String word = findOne(activity);

        assertEquals(Integer.valueOf(R.drawable.selected_g4), WordListAdapter.foundWords.get(word));
        assertEquals(1, activity.getGameController().getGrid().getFoundWords().size());
        // The found counter must show 1 after one word.
        assertEquals("1", ((TextView) activity.findViewById(R.id.foundcount_txt)).getText().toString());
        assertEquals(R.drawable.selected_g4, shadowOf(cell(activity, x, y).getBackground()).getCreatedFromResId());

        // a knight's move is no line, so nothing is found and no cell stays selected
        drag(activity, 0, 0, 1, 2);
        assertEquals(1, WordListAdapter.foundWords.size());
        // colorAccent would mean a cell was left highlighted after the failed drag.
        assertNotEquals(R.color.colorAccent, shadowOf(cell(activity, 1, 2).getBackground()).getCreatedFromResId());
    }

    @Test
    public void tapModeTakesTheFirstLetterThenTheLastAndEnterActsAsATap() {
        // Touch mode lives in the default shared preferences under prefs_touch_mode, not in
        // SettingsStore.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.prefs_touch_mode), "TAP").commit();
        WordSearchActivity activity = open(3).get();
        Matcher m = words(activity.getGameController().getGrid());
        assertTrue(m.find());

        // In tap mode a lone ACTION_UP is a tap; this one picks the first letter only, so nothing
        // is found yet.
        touch(activity, MotionEvent.ACTION_UP, Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        assertTrue(WordListAdapter.foundWords.isEmpty());
        TextView last = cell(activity, Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)));
        // Enter on the last letter's cell stands in for the second tap and completes the word.
        last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        assertTrue(WordListAdapter.foundWords.containsKey(m.group(1)));
    }

    @Test
    public void findingTheLastWordStopsTheTimerAndSavesTheScore() {
        WordSearchActivity activity = open(0).get();
        // 3.5 seconds of ticks must read as 0:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("0:03", WordSearchActivity.timerText.getText().toString());
        WordGrid grid = activity.getGameController().getGrid();
        // Each pass finds the first word still pending, so the word count sets exactly how many
        // passes end the game.
        for (int left = grid.getWordCount(); left > 0; left--) {
            findOne(activity);
        }
        // Five more idle seconds must leave the clock at 0:03, which shows finish removed the
        // timer callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals("0:03", WordSearchActivity.timerText.getText().toString());
        assertFalse(activity.getGameController().isPlaying());
        Cursor rows = new HighScoreDatabase(app).getAll();
        assertTrue(rows.moveToFirst());
        // Column 4 holds the category, column 2 the time and column 1 the score.
        assertEquals("RANDOM", rows.getString(4));
        assertEquals("0:03", rows.getString(2));
        // The status line must show the same score that was stored.
        assertEquals("Score: " + rows.getString(1), ((TextView) activity.findViewById(R.id.status_txt)).getText().toString());
    }

    @Test
    public void recreateKeepsTheGridAndItsFoundWordsWithoutChargingAgain() {
        ActivityController<WordSearchActivity> controller = open(4);
        WordGrid grid = controller.get().getGameController().getGrid();
        // the letters come first in toString, two characters a cell
        String letters = grid.toString().substring(0, 2 * grid.getSize() * grid.getSize());
        String word = findOne(controller.get());

        // recreate destroys and rebuilds the activity, so the game comes back only through
        // saveState and restoreState.
        controller.recreate();

        WordSearchActivity activity = controller.get();
        assertTrue(activity.getGameController().getGrid().toString().startsWith(letters));
        Point start = activity.getGameController().getGrid().getFoundWords().get(0).getStart();
        // The found word's first cell must again show the drawable stored for that word in
        // foundWords.
        assertEquals((int) WordListAdapter.foundWords.get(word), shadowOf(cell(activity, start.x, start.y).getBackground()).getCreatedFromResId());
        assertTrue(activity.getGameController().isPlaying());
        // Still 60, so the restored game did not pay GAME_COST a second time.
        assertEquals(60, settings.getCoin());

        // CellState is Parcelable; FOUND written and read back must come out as the same constant.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(CellState.FOUND, 0);
        parcel.setDataPosition(0);
        assertEquals(CellState.FOUND, parcel.readParcelable(CellState.class.getClassLoader()));
    }

    @Test
    public void pausedGridIgnoresDragsAndTheDialogsButtonsWork() {
        ActivityController<WordSearchActivity> controller = open(5);
        WordSearchActivity activity = controller.get();
        // The clock runs 3.5 seconds, then the pause dialog gets 700 ms to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        activity.findViewById(R.id.pause_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // the background, while paused, neither counts the paused time twice nor restarts the clock
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // 0:04 after five more seconds means the clock stood still while paused.
        assertEquals("0:04", WordSearchActivity.timerText.getText().toString());
        String before = activity.getGameController().getGrid().toString();
        // The grid is disabled while paused, so this drag finds nothing.
        findOne(activity);
        assertTrue(WordListAdapter.foundWords.isEmpty());

        ShadowDialog.getLatestDialog().findViewById(R.id.resumebtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // 300 ms after resuming is under a tick, so the clock still reads 0:04.
        assertEquals("0:04", WordSearchActivity.timerText.getText().toString());
        findOne(activity);
        assertEquals(1, WordListAdapter.foundWords.size());

        activity.findViewById(R.id.pause_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Restart deals a fresh grid and clears found words, and the new grid must then accept
        // finds.
        ShadowDialog.getLatestDialog().findViewById(R.id.restartbtn).performClick();
        assertNotEquals(before, activity.getGameController().getGrid().toString());
        assertTrue(WordListAdapter.foundWords.isEmpty());
        findOne(activity);
        assertEquals(1, WordListAdapter.foundWords.size());

        activity.findViewById(R.id.ic_overflow_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // New game from the overflow dialog must also clear found words.
        ShadowDialog.getLatestDialog().findViewById(R.id.newgamebtn).performClick();
        assertTrue(WordListAdapter.foundWords.isEmpty());

        activity.onBackPressed();
        // Back must start MainActivity and finish this screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSmallerNewGridShowsOnlyItsOwnWords() {
        // The first grid is 11x11; the level drops to 5 before the next deal.
        settings.setLevel(11);
        WordSearchActivity activity = open(6).get();
        settings.setLevel(5);
        activity.findViewById(R.id.ic_overflow_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        ShadowDialog.getLatestDialog().findViewById(R.id.newgamebtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The list must hold only the new grid's words, not rows left from the larger one.
        assertEquals(activity.getGameController().getGrid().getWordCount(), ((GridView) activity.findViewById(R.id.wordlist_grid)).getCount());
    }

    @Test
    public void aGridIsDealtAgainWhileAWordReadsAnotherWay() {
        // every cell of a 2x2 grid holding only AA is an A, so AA also reads from another cell;
        // the word lands at random, so it is dealt many times
        for (int run = 0; run < 50; run++) {
            // An array so the lambda can count its calls, since it may only capture effectively
            // final locals.
            int[] picks = {0};
            WordGrid.generate((min, max) -> {
                picks[0]++;
                return "AA";
            }, 1, 1, 2);
            // Every one of the 50 deals must ask the source for a word exactly 3 times.
            assertEquals(3, picks[0]);
        }
    }

    @Test
    public void highlightFollowsTheSelectionSetting() {
        settings.setSelection("single");
        settings.setColor("selectedg7");
        // In single mode selectedg7 gives selected_g7; index 2 is the third of the 3 entries asked
        // for.
        assertEquals(R.drawable.selected_g7, WordHighlight.pick(settings, 3)[2]);

        settings.setSelection("word");
        int[] word = WordHighlight.pick(settings, 3);
        // In word mode all entries share one colour, and the next call must pick a different one.
        assertEquals(word[0], word[2]);
        assertNotEquals(word[0], WordHighlight.pick(settings, 3)[0]);

        settings.setSelection("letter");
        int[] letters = WordHighlight.pick(settings, 3);
        // In letter mode neighbouring entries differ, and the first must match
        // WordHighlight.foundBackground.
        assertNotEquals(letters[0], letters[1]);
        assertEquals(letters[0], WordHighlight.foundBackground);
    }
}
