/*
 * Drives MainActivity through Robolectric: its category list, coin gate, drawer entries, setting
 * dialogs, music, reward and purchase dialogs, banner ads and exit dialog. Each test first seeds
 * SettingsStore or the word database, because the activity reads them when it opens. It then
 * clicks views and checks the intent that was started, the latest dialog or toast, or the stored
 * settings. The click helper idles the main looper for 700 ms after each click, and row scrolls a
 * category into view before reading its holder. The next helper takes the next started intent,
 * which is null when nothing was started.
 */
package com.norvato.wordsearch.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.WordItem;
import app.db.CatRecordDatabase;

import com.norvato.wordsearch.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private SettingsStore settings;

    @Before
    public void setUp() {
        // A new store for each test; values written here before open() are what the activity
        // starts with.
        settings = new SettingsStore(app);
    }

    /**
     * Creates, starts and resumes a new activity. Settings are read at that point, so a later
     * change needs another open(), as the music and reward tests do.
     */
    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks a view whose action waits for its animation, and lets that wait pass.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static int textColor(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Scrolls first and idles for 100 ms, because a row that is not laid out has no view holder
     * and the call would fail.
     */
    private static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.CatagoryList);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoriesAndCoinsShowAndAGameStartsOnlyWithThirtyCoins() {
        MainActivity activity = open();
        // Eleven rows; row 10 is the custom category used by the next test.
        assertEquals(11, ((RecyclerView) activity.findViewById(R.id.CatagoryList)).getAdapter().getItemCount());
        // The expected coin count on a fresh start is 90.
        assertEquals("90", ((TextView) activity.findViewById(R.id.coinvalue)).getText().toString());

        click(activity.findViewById(R.id.startimg));
        assertEquals(0, next(activity).getIntExtra("Catagory", -1));
        // A row sends its position plus one as the category: row 2 sends 3, and row 10 sends 11 in
        // the next test.
        row(activity, 2).performClick();
        Intent game = next(activity);
        assertEquals(WordSearchActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(3, game.getIntExtra("Catagory", -1));

        // At 29 coins, one short of thirty, no game starts and the coin dialog offers the reward
        // button instead.
        settings.setCoin(29);
        click(activity.findViewById(R.id.startimg));
        assertNull(next(activity));
        assertTrue(dialog().findViewById(R.id.btn_reward).isShown());
    }

    @Test
    public void customRowNeedsTheUnlockedListAndItsDialogLeadsToTheListScreen() {
        MainActivity activity = open();
        // While the custom list is locked, the custom row starts nothing and shows the no_custom
        // message.
        row(activity, 10).performClick();
        assertNull(next(activity));
        assertEquals(app.getString(R.string.no_custom), ((TextView) dialog().findViewById(R.id.notifytxt)).getText().toString());

        click(dialog().findViewById(R.id.makeonebtn));
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The test answers the permission request itself with request code 10. A denial only shows
        // a toast.
        activity.onRequestPermissionsResult(10, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please grant the Permission", ShadowToast.getTextOfLatestToast());
        // After the drawer's custom list entry is clicked, a grant for the same request code opens
        // CustomCategory.
        click(activity.findViewById(R.id.customListLinear));
        activity.onRequestPermissionsResult(10, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CustomCategory.class.getName(), next(activity).getComponent().getClassName());

        // Once the list is unlocked, the same row starts category 11.
        settings.setUnlock(true);
        row(activity, 10).performClick();
        assertEquals(11, next(activity).getIntExtra("Catagory", -1));
    }

    @Test
    public void savedListAsksToClearItAndShareSendsTheShareIntent() {
        // A saved word and a granted storage permission make the custom list entry ask to clear
        // the list instead of opening the screen.
        new CatRecordDatabase(app).insertCat(new WordItem("FOREST"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = open();

        click(activity.findViewById(R.id.customListLinear));
        assertNull(next(activity));
        dialog().findViewById(R.id.dialogdelete).performClick();
        assertFalse(new CatRecordDatabase(app).getAll().moveToFirst());

        // Share wraps an ACTION_SEND intent in a chooser, so the send intent is read from
        // EXTRA_INTENT.
        click(activity.findViewById(R.id.shareLinear));
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        click(activity.findViewById(R.id.rateusLinear));
        assertEquals("market://details?id=com.norvato.wordsearch", next(activity).getDataString());
        click(activity.findViewById(R.id.databaseLinear));
        assertEquals(RecordActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void drawerDialogsStoreAndMarkTheirChoices() {
        // Seeded values let the dialogs be checked for marking the current choice in the accent
        // color.
        settings.setLevel(9);
        settings.setSelection("letter");
        MainActivity activity = open();
        int accent = app.getColor(R.color.colorAccent);

        click(activity.findViewById(R.id.difficultyLinear));
        // The test expects stored level 9 to be marked on level_five, and leveltwolinear to store
        // 6.
        assertEquals(accent, textColor(dialog(), R.id.level_five));
        dialog().findViewById(R.id.leveltwolinear).performClick();
        assertEquals(6, settings.getLevel());

        click(activity.findViewById(R.id.themeLinear));
        dialog().findViewById(R.id.turtheme).performClick();
        assertEquals("TURQUOISE", settings.getTheme());

        click(activity.findViewById(R.id.selectionColorLinear));
        assertEquals(accent, textColor(dialog(), R.id.lettercolortxt));
        // The choice that is not selected is shown in lightgray.
        assertEquals(app.getColor(R.color.lightgray), textColor(dialog(), R.id.wordclortxt));
        dialog().findViewById(R.id.singlecolortxt).performClick();
        assertEquals("single", settings.getSelection());
        dialog().findViewById(R.id.selectedg3).performClick();
        assertEquals("selectedg3", settings.getColor());

        click(activity.findViewById(R.id.musicLinear));
        // Random music turns music on with single tune off, and NoMusic turns music off.
        dialog().findViewById(R.id.RandomMusicrtxt).performClick();
        assertTrue(settings.getMusicBoolean());
        assertFalse(settings.getSingleTune());
        dialog().findViewById(R.id.NoMusicbtn).performClick();
        assertFalse(settings.getMusicBoolean());
        // The single-tune choice is checked only after okbtn is clicked.
        dialog().findViewById(R.id.singleMusicrtxt).performClick();
        dialog().findViewById(R.id.okbtn).performClick();
        assertTrue(settings.getSingleTune());
    }

    @Test
    public void musicStartsTheChosenNoteAndTheNoteDialogSoundsEachNote() {
        settings.setMusicBoolean(true);
        settings.setSingleTune(true);
        settings.setMusic("note3");
        MainActivity activity = open();
        // Reaches the activity's private musicPlayer and its SoundPool by reflection, so these
        // field names must match the activity's code or getField fails.
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "musicPlayer"), "soundPool"));
        // SoundPool loads are asynchronous. Reporting the load as done lets the player play the
        // stored note, which the test expects to be pianoc for note3.
        pool.notifyResourceLoaded(R.raw.pianoc, true);
        assertTrue(pool.wasResourcePlayed(R.raw.pianoc));

        activity.showSingleMusicDialog();
        // Picking note10 stores it and plays painog once its load is reported.
        dialog().findViewById(R.id.note10).performClick();
        pool.notifyResourceLoaded(R.raw.painog, true);
        assertEquals("note10", settings.getMusic());
        assertTrue(pool.wasResourcePlayed(R.raw.painog));

        // With music off, a new activity loads no sounds, which shows as an empty soundIds map.
        settings.setMusicBoolean(false);
        activity = open();
        assertEquals(0, ((SparseIntArray) ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "musicPlayer"), "soundIds")).size());
    }

    @Test
    public void rewardAdGivesNinetyCoinsOnlineAndBuyingIsNotReady() {
        settings.setCoin(10);
        MainActivity activity = open();
        click(activity.findViewById(R.id.startimg));
        // The billing client never becomes ready here, so buying only shows the not-ready toast.
        dialog().findViewById(R.id.btn_buy).performClick();
        assertEquals("Billing client is not ready", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.startimg));
        dialog().findViewById(R.id.btn_reward).performClick();
        // The rewarded ad's callbacks are posted to the main looper; idling runs them, and
        // completion adds 90 coins: 10 + 90 = 100.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, settings.getCoin());

        // With no active network, the reward click shows the no-connection dialog instead of an
        // ad, and the coins stay at 10.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        settings.setCoin(10);
        activity = open();
        click(activity.findViewById(R.id.startimg));
        dialog().findViewById(R.id.btn_reward).performClick();
        assertEquals("No Internet Connection", ((TextView) dialog().findViewById(R.id.allAppName)).getText().toString());
        assertEquals(10, settings.getCoin());
    }

    @Test
    public void adsLoadOnlyWithoutAPurchaseAndBackAsksBeforeExit() {
        // Without a purchase, one banner view is added to banner_container; with the purchase set
        // there is none, and coins read 999.
        assertEquals(1, ((ViewGroup) open().findViewById(R.id.banner_container)).getChildCount());
        settings.setPurchase(true);
        MainActivity activity = open();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());
        assertEquals(999, settings.getCoin());

        // Back opens the exit dialog first, and the activity finishes only when dialog_cancel is
        // clicked.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        dialog().findViewById(R.id.dialog_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
