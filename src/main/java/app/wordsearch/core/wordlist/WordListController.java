package app.wordsearch.core.wordlist;

import android.graphics.Point;
import android.os.Bundle;
import android.widget.GridView;

import app.db.HighScoreDatabase;
import app.model.GamePrefs;
import app.model.GameScore;
import app.model.HighScoreEntry;
import app.model.Theme;
import app.model.WordGrid;
import app.wordlist.WordListAdapter;
import app.wordsearch.words.WordListSelector;

import com.norvato.wordsearch.Common.CustomFontview;
import com.norvato.wordsearch.Common.MainActivity;
import com.norvato.wordsearch.Common.SettingsStore;
import com.norvato.wordsearch.Common.WordSearchActivity;
import com.norvato.wordsearch.R;

import java.util.HashMap;

/**
 * Runs one game screen: deals the grid for the category, shows it with its word list, and scores
 * the game when the last word is found.
 */
public class WordListController {
    /**
     * What a new game costs; MainActivity lets one start only with at least this many coins.
     */
    public static final int GAME_COST = 30;
    private final WordSearchActivity activity;
    private final String category;
    private final SettingsStore settings;
    private final WordListSelector selector;
    private final WordListAdapter wordListAdapter;
    private final WordGridHandler gridHandler;
    private WordGrid grid;

    public WordListController(WordSearchActivity activity, String category) {
        this.activity = activity;
        this.category = category;
        settings = new SettingsStore(activity);
        settings.setCategory(category);
        selector = new WordListSelector(activity);
        wordListAdapter = new WordListAdapter((GridView) activity.findViewById(R.id.wordlist_grid),
                (CustomFontview) activity.findViewById(R.id.status_txt), activity,
                (CustomFontview) activity.findViewById(R.id.wordcount_txt),
                (CustomFontview) activity.findViewById(R.id.foundcount_txt));
        gridHandler = new WordGridHandler(this, wordListAdapter, settings, new GamePrefs(activity));
    }

    /**
     * Begins a new game, which costs GAME_COST coins.
     */
    public void start() {
        settings.setCoin(settings.getCoin() - GAME_COST);
        MainActivity.shouldRefreshCoins = true;
        reset();
    }

    /**
     * Deals a new grid of the stored level's size for the same category.
     */
    public void reset() {
        int size = settings.getLevel();
        grid = WordGrid.generate(selector.select(category), size, 3, size);
        WordListAdapter.foundWords.clear();
        show();
    }

    public void pause() {
        gridHandler.enabled = false;
    }

    public void resume() {
        gridHandler.enabled = true;
    }

    public boolean isPlaying() {
        return grid != null && grid.hasUnfoundWords();
    }

    public int getCount() {
        return grid.getSize();
    }

    public WordGridHandler getGridHandler() {
        return gridHandler;
    }

    public void setStatus(CharSequence status) {
        wordListAdapter.setStatus(status);
    }

    public void saveState(Bundle outState) {
        outState.putParcelable("wordList", grid);
        outState.putSerializable("foundWords", new HashMap<>(WordListAdapter.foundWords));
    }

    /**
     * Shows the saved game again, found words included; null does nothing.
     */
    @SuppressWarnings("unchecked")
    public void restoreState(Bundle savedState) {
        if (savedState == null || !savedState.containsKey("wordList")) {
            return;
        }
        grid = savedState.getParcelable("wordList");
        WordListAdapter.foundWords.clear();
        WordListAdapter.foundWords.putAll((HashMap<String, Integer>) savedState.getSerializable("foundWords"));
        show();
    }

    WordGrid getGrid() {
        return grid;
    }

    /**
     * Builds the cells, writes each letter, colours the grid by theme and lists the words.
     */
    private void show() {
        activity.setupGrid();
        gridHandler.reset();
        CustomFontview[][] cells = gridHandler.getGridView();
        Point position = new Point();
        for (position.y = 0; position.y < grid.getSize(); position.y++) {
            for (position.x = 0; position.x < grid.getSize(); position.x++) {
                cells[position.y][position.x].setText(String.valueOf(grid.getCell(position)));
            }
        }
        gridHandler.showFound(grid.getFoundWords());
        Theme theme = Theme.valueOf(settings.getTheme());
        activity.findViewById(R.id.gridTable).setBackgroundResource(theme.color);
        wordListAdapter.setWords(grid);
        wordListAdapter.setTheme(theme);
        resume();
    }

    /**
     * Stops the timer after one last tick, then saves and shows the score.
     */
    void finish() {
        WordSearchActivity.timerTask.run();
        WordSearchActivity.timerHandler.removeCallbacks(WordSearchActivity.timerTask);
        pause();
        GameScore score = new GameScore(WordSearchActivity.totalTime, grid.getSize(), category, grid.getWordCount());
        String time = WordSearchActivity.timerText.getText().toString();
        new HighScoreDatabase(activity).insertScore(new HighScoreEntry(category.replace('_', ' '),
                grid.getSize() + "x" + grid.getSize(), time, String.valueOf(score.getScore())));
        setStatus("Score: " + score.getScore());
    }
}
