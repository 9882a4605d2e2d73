/*
 * Runs one word search game screen: it builds the letter grid for a WordListController, shows a
 * running m:ss timer, and offers pause and new-game dialogs. The timer lives in static fields
 * shared by the activity and TimerTask: startTime marks the current session, TimerTask recomputes
 * sessionElapsed and totalTime every 100 ms, and pausing folds sessionElapsed into accumulatedTime
 * and stops the posts. Each restart path zeroes accumulatedTime, resets startTime and reposts the
 * task, usually alongside gameController.reset(). Lifecycle callbacks pause and resume both the
 * controller and the timer, leaving the timer alone while the pause dialog handles it.
 */
package com.norvato.wordsearch.Common;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.wordsearch.core.wordlist.WordGridHandler;
import app.wordlist.WordListAdapter;
import app.wordsearch.core.wordlist.WordListController;
import app.wordsearch.core.util.AppInitializer;
import app.wordsearch.core.util.GridIds;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.norvato.wordsearch.R;

import java.util.Arrays;
import java.util.List;

public class WordSearchActivity extends AppCompatActivity {
    /**
     * Created in onCreate; onPause, onResume and onSaveInstanceState all call it and rely on it
     * being set.
     */
    private WordListController gameController;
    private PopupWindow popupWindow;
    /**
     * Heights captured by measureLayouts once the window has focus; public static so other classes
     * can read them, and 0 until then.
     */
    public static int actionBarHeight = 0;
    public static int viewFlipperHeight = 0;
    CustomFontview categoryText;
    SettingsStore settings;
    Dialog pauseDialog;
    public static Animation fadeInAnimation;
    /**
     * Static so the static TimerTask can write to it; it points at the view of the most recently
     * created activity.
     */
    public static CustomFontview timerText;
    public static Handler timerHandler = new Handler();
    /**
     * Uptime in ms when the current timing session began; reset on every start, resume or restart.
     */
    public static long startTime = 0;
    /**
     * Milliseconds since startTime as of the last TimerTask tick.
     */
    public static long sessionElapsed = 0;
    /**
     * Time from earlier sessions of the same game, added to at each pause and zeroed on restart.
     */
    public static long accumulatedTime = 0;
    /**
     * One shared runnable, so removeCallbacks(timerTask) cancels every pending post of it.
     */
    public static Runnable timerTask = new TimerTask();
    public static long totalTime = 0;
    ImageView pauseButton, overflowButton;

    /**
     * Called from onWindowFocusChanged because views have a height only after layout; in onCreate
     * getHeight would still return 0.
     */
    private void measureLayouts() {
        RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.actionbar);

        actionBarHeight = actionBar.getHeight();

        RelativeLayout transitionLayout = (RelativeLayout) findViewById(R.id.ViewFlipper);

        viewFlipperHeight = transitionLayout.getHeight();

    }

    public void showPauseDialog() {

        // Kept in pauseDialog so onPause and onResume can see whether it is showing and leave the
        // timer alone.
        final Dialog dialog = pauseDialog = new Dialog(this, R.style.WideDialog);
        // Not cancelable, so the dialog closes only through one of its three buttons, and each of
        // them restarts the timer.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_pause);

        final CustomFontview restartbtn = (CustomFontview) dialog.findViewById(R.id.restartbtn);
        final CustomFontview resumebtn = (CustomFontview) dialog.findViewById(R.id.resumebtn);
        final CustomFontview homebtn = (CustomFontview) dialog.findViewById(R.id.homebtn);

        restartbtn.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Restart: new game, timer zeroed and restarted from
                                              // now, and the shared found-word list emptied so the
                                              // new game begins with no words recorded as found.
                                              getGameController().reset();
                                              timerText.setText("0:00");
                                              dialog.dismiss();
                                              timerHandler.removeCallbacks(timerTask);
                                              accumulatedTime = 0;
                                              startTime = SystemClock.uptimeMillis();
                                              timerHandler.postDelayed(timerTask, 0);
                                              WordListAdapter.foundWords.clear();
                                          }
                                      }
        );

        resumebtn.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // Resume keeps accumulatedTime, folded in when
                                             // pausing, and starts a new session from now; e.g. 40
                                             // s before pausing plus 5 s after resuming shows
                                             // 0:45.
                                             startTime = SystemClock.uptimeMillis();
                                             timerHandler.postDelayed(timerTask, 0);
                                             gameController.resume();
                                             dialog.dismiss();
                                         }
                                     }
        );

        homebtn.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           timerText.setText("0:00");
                                           dialog.dismiss();
                                           // Resets the static timer state before finishing, since
                                           // those fields outlive this activity instance.
                                           timerHandler.removeCallbacks(timerTask);
                                           accumulatedTime = 0;
                                           startTime = SystemClock.uptimeMillis();
                                           timerHandler.postDelayed(timerTask, 0);
                                           finish();
                                       }
                                   }
        );


        dialog.show();
    }

    public WordListController getGameController() {
        return gameController;
    }

    /**
     * Same timer reset as the restart path, then closes popupWindow and resets the game; the View
     * parameter fits a layout onClick handler.
     */
    public void clickOne(View view) {

        timerText.setText("0:00");
        timerHandler.removeCallbacks(timerTask);
        accumulatedTime = 0;
        startTime = SystemClock.uptimeMillis();
        timerHandler.postDelayed(timerTask, 0);
        popupWindow.dismiss();
        gameController.reset();

    }


    public void setupGrid() {

        gameController.setStatus(null);

        // Get Rows and Columns to be set up
        int rows = gameController.getCount();
        // The grid is square: the controller's count gives both rows and columns.
        int columns = rows;

        WordGridHandler gridHandler = gameController.getGridHandler();

        CustomFontview[][] grid;

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.gridTable);

        // Rebuilds only when the row count changed, so repeated calls with the same size keep the
        // existing cells.
        if (viewGroup.getChildCount() != rows) {

            // The touch listener and keep-screen-on flag are attached only when the container has
            // no rows yet; later rebuilds keep them.
            if (viewGroup.getChildCount() == 0) {

                viewGroup.setKeepScreenOn(true);
                viewGroup.setOnTouchListener(gridHandler);

            }

            gridHandler.reset();

            viewGroup.removeAllViews();

            Point pnt = new Point();

            // A fresh row array is handed to the grid handler and the loop below fills it, so the
            // handler sees each cell as it is created.
            gridHandler.setGridView(new CustomFontview[rows][]);
            grid = gridHandler.getGridView();

            // Setup grid
            for (pnt.y = 0; pnt.y < rows; pnt.y++) {

                // Inflate row and get Row View
                getLayoutInflater().inflate(R.layout.grid_row, viewGroup, true);
                // inflate with attachToRoot true returns the parent, not the new row, so the row
                // is fetched as the parent's child at index y.
                ViewGroup rowViewGroup = (ViewGroup) viewGroup.getChildAt(pnt.y);

                // Setup row
                grid[pnt.y] = new CustomFontview[columns];
                for (pnt.x = 0; pnt.x < columns; pnt.x++) {

                    // Inflate text_view and get reference to it
                    getLayoutInflater().inflate(R.layout.grid_text_view, rowViewGroup, true);
                    // Likewise the new cell is the row's child at index x.
                    CustomFontview textView = (CustomFontview) rowViewGroup.getChildAt(pnt.x);

                    // Setup text_view
                    textView.setId(GridIds.computeId(pnt, gameController.getCount()));
                    // Each cell gets an id from GridIds for its point and the grid size, plus the
                    // handler as key listener, and is stored at grid[y][x].
                    textView.setOnKeyListener(gridHandler);
                    grid[pnt.y][pnt.x] = textView;

                }

            }

            // Schedule a re-layout of the grid
            viewGroup.requestLayout();

        }
    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.wordsearch_main);

        categoryText = findViewById(R.id.catagorytxt);

        MainActivity.isGameOpen = true;

        new AppInitializer(getApplicationContext());

        settings = new SettingsStore(this.getApplicationContext());

        setStatusBarColor("#b4b3b2");

        pauseDialog = new Dialog(this);
        pauseDialog.requestWindowFeature((Window.FEATURE_NO_TITLE));

        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);

        // Get and set up fields
        int categoryIndex = getIntent().getIntExtra("Catagory", 0);

        timerText = findViewById(R.id.timervalue_txt);

        pauseButton = findViewById(R.id.pause_btn);

        // The "Catagory" extra indexes this array and defaults to 0; an index outside the array
        // throws when the controller is created below.
        List<String> categoriesList = Arrays.asList(getResources().getStringArray(R.array.categories_list_values));

        // Setup timer
        startTime = SystemClock.uptimeMillis();
        timerHandler.postDelayed(timerTask, 0);


        // Pause button listener
        pauseButton.setOnClickListener(new PauseClickListener());

        timerText.setText("0:00");
        // Drops the post made just above so only one TimerTask chain runs, then starts a clean
        // session at 0:00.
        timerHandler.removeCallbacks(timerTask);
        accumulatedTime = 0;
        startTime = SystemClock.uptimeMillis();
        timerHandler.postDelayed(timerTask, 0);

        // Overflow button listener
        overflowButton = (ImageView) findViewById(R.id.ic_overflow_icon);

        overflowButton.setOnClickListener(new OverflowClickListener());


        // Create game controller
        gameController = new WordListController(this, categoriesList.get(categoryIndex));
        // Receives savedInstanceState, which is null on a first launch and holds what
        // onSaveInstanceState stored after recreation.
        gameController.restoreState(savedInstanceState);

        // Underscores in the stored category become spaces for display, e.g. "Sea_Life" shows "Sea
        // Life".
        categoryText.setText(settings.getCategory().replaceAll("_", " "));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If the pause dialog is showing, its button already folded sessionElapsed in and stopped
        // the timer, so adding it again would count that session twice.
        if (!(pauseDialog.isShowing())) {
            accumulatedTime += sessionElapsed;
            timerHandler.removeCallbacks(timerTask);
        }
        gameController.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A game in progress resumes with a fresh timer session starting now, unless the pause
        // screen is open, whose resume button does that. Otherwise the controller starts a game.
        if (gameController.isPlaying()) {

            if (!(pauseDialog.isShowing())) {
                gameController.resume();
                startTime = SystemClock.uptimeMillis();
                timerHandler.postDelayed(timerTask, 0);
            }
        } else {
            gameController.start();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the controller's state goes into the bundle; the timer fields are static and are
        // not saved here.
        gameController.saveState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Measure layout sizes
        measureLayouts();

    }

    void setStatusBarColor(final String color) {
        // Setting the status bar color needs API 21; older devices keep the default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    public void showNewGameDialog() {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_new_game);

        final Button newgamebtn = (Button) dialog.findViewById(R.id.newgamebtn);
        final Button closebtn = (Button) dialog.findViewById(R.id.closebtn);

        newgamebtn.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              getGameController().reset();
                                              timerText.setText("0:00");
                                              dialog.dismiss();
                                              timerHandler.removeCallbacks(timerTask);
                                              accumulatedTime = 0;
                                              startTime = SystemClock.uptimeMillis();
                                              timerHandler.postDelayed(timerTask, 0);
                                              WordListAdapter.foundWords.clear();
                                          }
                                      }
        );

        closebtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Close stores newGame as true; after that the
                                            // overflow button resets the game at once without
                                            // showing this dialog.
                                            WordSearchActivity.this.settings.setNewGame(true);
                                            dialog.dismiss();
                                        }
                                    }
        );
        dialog.show();
    }

    public void animateView(Techniques animation, View view, long duration) {
        YoYo.with(animation)
                .duration(duration)
                .playOn(view);
    }

    /**
     * Formats totalTime as m:ss, e.g. 125400 ms → 125 s → "2:05". It reposts itself every 100 ms
     * and keeps running until removeCallbacks.
     */
    static class TimerTask implements Runnable {
        @Override
        public void run() {
            // Uses uptimeMillis, the same clock startTime was read from.
            sessionElapsed = SystemClock.uptimeMillis() - startTime;
            totalTime = accumulatedTime + sessionElapsed;
            int secs = (int) (totalTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            String s = String.format("%02d", secs);
            timerText.setText("" + mins + ":" + s);
            timerHandler.postDelayed(this, 100);
        }
    }

    class OverflowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            animateView(Techniques.RubberBand, overflowButton, 700);

            // Runs 600 ms later, so most of the 700 ms animation plays before the game resets or
            // the dialog opens.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The new-game dialog's close button sets this true; while it is false the
                    // overflow button shows that dialog instead of resetting directly.
                    boolean newgame = settings.getNewGame();
                    if (!newgame) {

                        showNewGameDialog();

                    } else {

                        getGameController().reset();
                        timerText.setText("0:00");
                        timerHandler.removeCallbacks(timerTask);
                        accumulatedTime = 0;
                        startTime = SystemClock.uptimeMillis();
                        timerHandler.postDelayed(timerTask, 0);
                        WordListAdapter.foundWords.clear();
                    }
                }
            }, 600);
        }
    }

    class PauseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            animateView(Techniques.RubberBand, pauseButton, 700);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Folds the session into accumulatedTime; sessionElapsed comes from the last
                    // tick, so it trails the clock by up to about 100 ms.
                    accumulatedTime += sessionElapsed;
                    timerHandler.removeCallbacks(timerTask);
                    gameController.pause();
                    showPauseDialog();

                }
            }, 600);
        }
    }


}
