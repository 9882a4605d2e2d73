package app.wordlist;

import app.model.Theme;
import app.model.WordGrid;

public interface WordListCallback {

    /**
     * Supplies the full list of words to show.
     */
    public void setWords(WordGrid data);

    /**
     * @param status short status message to display.
     *               Can be null, to hide the status.
     */
    public void setStatus(CharSequence status);

    /**
     * Mark a word as found, highlighting it in the list.
     *
     * @param word word to mark.
     */
    public void markFound(String word);

    /**
     * Requests a redraw for the given theme.
     */
    void setTheme(Theme theme);
}
