/*
 * Drives the custom word list screen, the category list, the game screen and the records screen
 * through Robolectric, then checks what they stored in the word database, the high score database
 * and SettingsStore. Each test builds its activities with setup() and acts by clicking views by
 * id. It then reads results back from the stores or from the latest dialog and toast. The
 * assertions expect every store to start empty in each test; for example, the "1 / 20" count
 * depends on it.
 */
package com.norvato.wordsearch.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.CatRecordDatabase;
import app.db.HighScoreDatabase;
import app.model.HighScoreEntry;
import app.model.WordItem;

import com.norvato.wordsearch.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomListTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The test reads the word list through this instance to check what the screen stored or
     * deleted.
     */
    private final CatRecordDatabase list = new CatRecordDatabase(app);
    /**
     * Read after clicks to check the unlock, custom list and custom title values that the screens
     * set.
     */
    private final SettingsStore settings = new SettingsStore(app);
    /**
     * Twenty distinct words with no spaces, so each add is accepted; twenty is the count that the
     * checkmark dialog names as the unlock goal.
     */
    private static final List<String> WORDS = Arrays.asList("OCEAN", "RIVER", "CLOUD", "STORM", "FROST", "FLOOD", "OZONE",
            "SOLAR", "WINDY", "EARTH", "PLANT", "GREEN", "WATER", "HEAT", "RAIN", "SNOW", "TREE", "LEAF", "SEED", "SOIL");

    /**
     * One add attempt, just as a user makes it: the screen checks both fields and saves only when
     * Addbtn is clicked.
     */
    private static void add(CustomCategory screen, String title, String item) {
        ((EditText) screen.findViewById(R.id.editTittle)).setText(title);
        ((EditText) screen.findViewById(R.id.edititem)).setText(item);
        screen.findViewById(R.id.Addbtn).performClick();
    }

    /**
     * Reads whichever dialog opened last, so call it right after the click that opens the expected
     * dialog.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notifytxt)).getText().toString();
    }

    @Test
    public void itemsAreAddedCheckedDeletedAndUnlockedAtTwenty() {
        CustomCategory screen = Robolectric.buildActivity(CustomCategory.class).setup().get();
        // An empty title refuses the add and sets the title field's error; an empty item does the
        // same on the item field.
        add(screen, "", "ice");
        assertEquals(app.getString(R.string.error_tittle), ((EditText) screen.findViewById(R.id.editTittle)).getError().toString());
        add(screen, "Weather", "");
        assertEquals(app.getString(R.string.error_item), ((EditText) screen.findViewById(R.id.edititem)).getError().toString());
        // "ice cream" and "icecream" count as one item because the space is dropped, so the second
        // add gives the samedata toast.
        add(screen, "Weather", "ice cream");
        add(screen, "Weather", "icecream");
        assertEquals(app.getString(R.string.samedata), ShadowToast.getTextOfLatestToast());
        add(screen, "Weather", "hail");
        add(screen, "Weather", "sleet");
        // The stored forms appear in add order, with the space already removed.
        assertEquals(Arrays.asList("icecream", "hail", "sleet"), MainActivity.savedTitles);

        RecyclerView preview = screen.findViewById(R.id.previewCategory);
        // Measuring and laying out the list by hand makes it bind its rows, so that
        // findViewHolderForAdapterPosition(0) returns a holder.
        preview.measure(0, 0);
        preview.layout(0, 0, 1000, 1000);
        assertEquals(3, preview.getAdapter().getItemCount());
        // Row 0 holds "icecream", the first saved item, and its delete icon removes it from the
        // database.
        preview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteitemSingle).performClick();
        assertFalse(list.containsItem("icecream"));
        ((EditText) screen.findViewById(R.id.deleteitem)).setText("hail");
        screen.findViewById(R.id.deletebtn).performClick();
        assertFalse(list.containsItem("hail"));
        // "sea ice" is saved as "seaice". Typing "sea ice" in the delete field still removes it,
        // so the delete path drops the space as well.
        add(screen, "Weather", "sea ice");
        ((EditText) screen.findViewById(R.id.deleteitem)).setText("sea ice");
        screen.findViewById(R.id.deletebtn).performClick();
        assertFalse(list.containsItem("seaice"));

        // Only "sleet" remains, because icecream and hail were deleted and seaice was added and
        // then deleted. So the dialog shows 1 of 20 and the list stays locked.
        screen.findViewById(R.id.checkmark).performClick();
        assertTrue(dialogText().endsWith("Currently : 1 / 20"));
        assertFalse(settings.getUnlock());
        // Adding twenty more gives 1 + 20 = 21 items, which reaches the threshold, so the next
        // checkmark unlocks the list.
        for (String word : WORDS) {
            add(screen, "Weather", word);
        }
        screen.findViewById(R.id.checkmark).performClick();
        assertEquals(app.getString(R.string.cat_add), dialogText());
        assertTrue(settings.getUnlock());

        screen.findViewById(R.id.customText).performClick();
        assertTrue(settings.getCustomList());
        // Confirming the delete dialog empties the table and locks the list again; moveToFirst is
        // false only on an empty cursor.
        screen.findViewById(R.id.deletedatac).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogdelete).performClick();
        assertFalse(list.getAll().moveToFirst());
        assertFalse(settings.getUnlock());
    }

    /**
     * A list left below twenty items is not kept: pressing back clears both the saved words and
     * the custom title.
     */
    @Test
    public void backWithTheListLockedWipesIt() {
        CustomCategory screen = Robolectric.buildActivity(CustomCategory.class).setup().get();
        add(screen, "Weather", "sleet");
        screen.onBackPressed();
        assertFalse(list.containsItem("sleet"));
        assertEquals("", settings.getCustomTitle());
    }

    @Test
    public void theUnlockedListIsWhatTheCustomCategoryAndTheTogglePlay() {
        // The words go straight into the database and the unlock flag is set, so the custom
        // category is ready without using the list screen.
        for (String word : WORDS) {
            list.insertCat(new WordItem(word));
        }
        settings.setUnlock(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = main.findViewById(R.id.CatagoryList);
        // Row 10 may not be bound yet; scrolling to it and running the main looper for 100 ms lets
        // the list lay it out before its holder is read.
        categories.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        categories.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        WordSearchActivity game = Robolectric.buildActivity(WordSearchActivity.class, intent).setup().get();
        // containsAll alone passes on an empty grid, so the next line also requires at least one
        // word.
        assertTrue(WORDS.containsAll(listed(game)));
        assertFalse(listed(game).isEmpty());

        // With the custom list flag set, the test expects even category 1 to draw its words from
        // the custom list.
        settings.setCustomList(true);
        game = Robolectric.buildActivity(WordSearchActivity.class, new Intent().putExtra("Catagory", 1)).setup().get();
        assertTrue(WORDS.containsAll(listed(game)));
    }

    /**
     * Copies every item of the grid's adapter so the shown words can be compared with WORDS.
     */
    private static List<Object> listed(WordSearchActivity game) {
        Adapter words = ((GridView) game.findViewById(R.id.wordlist_grid)).getAdapter();
        List<Object> listed = new ArrayList<>();
        for (int i = 0; i < words.getCount(); i++) {
            listed.add(words.getItem(i));
        }
        return listed;
    }

    @Test
    public void recordsListTheSavedScoresAndTheDeleteIconClearsThem() {
        // With no records, the empty-state text is visible.
        RecordActivity empty = Robolectric.buildActivity(RecordActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nodatatxt).getVisibility());

        // The third argument shows in timetxt and the fourth in nametxt, as the row asserts below
        // check.
        new HighScoreDatabase(app).insertScore(new HighScoreEntry("Amazon Fire", "7x7", "1:05", "1234"));
        // A new activity is built because the first one read the table while it was still empty.
        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView scores = screen.findViewById(R.id.scorelist);
        View row = scores.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Amazon Fire", ((TextView) row.findViewById(R.id.cattxt)).getText().toString());
        assertEquals("7x7", ((TextView) row.findViewById(R.id.deftxt)).getText().toString());
        assertEquals("1234", ((TextView) row.findViewById(R.id.nametxt)).getText().toString());
        assertEquals("1:05", ((TextView) row.findViewById(R.id.timetxt)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.nodatatxt).getVisibility());

        screen.findViewById(R.id.deleteRecord).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deleteprogress).getVisibility());
        // The progress view shows first. Running the main looper for one second lets the deletion
        // finish, hide the progress view and show the empty-state text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, screen.findViewById(R.id.deleteprogress).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nodatatxt).getVisibility());
        assertFalse(new HighScoreDatabase(app).getAll().moveToFirst());
    }
}
