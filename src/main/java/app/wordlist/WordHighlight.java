package app.wordlist;

import com.norvato.wordsearch.Common.SettingsStore;
import com.norvato.wordsearch.R;

/**
 * Chooses the highlight behind found words by the selection-colour setting: "single" always takes
 * the stored colour, "word" gives each found word the next of the seven, "letter" each letter.
 */
public class WordHighlight {
    private static final int[] colors = {R.drawable.selected_g1, R.drawable.selected_g2, R.drawable.selected_g3,
            R.drawable.selected_g4, R.drawable.selected_g5, R.drawable.selected_g6, R.drawable.selected_g7};
    private static int next = 0;
    /**
     * The background of the word found last, which WordListAdapter puts behind it in the list.
     */
    public static int foundBackground = colors[0];

    /**
     * Returns one background per letter of a newly found word and makes the first of them
     * foundBackground. The stored colour runs "selectedg1" to "selectedg7".
     */
    public static int[] pick(SettingsStore settings, int length) {
        int[] backgrounds = new int[length];
        String selection = settings.getSelection();
        String color = settings.getColor();
        for (int i = 0; i < length; i++) {
            if (selection.equals("single")) {
                backgrounds[i] = colors[color.charAt(color.length() - 1) - '1'];
            } else if (selection.equals("letter") || i == 0) {
                backgrounds[i] = colors[next++ % colors.length];
            } else {
                backgrounds[i] = backgrounds[0];
            }
        }
        foundBackground = backgrounds[0];
        return backgrounds;
    }
}
