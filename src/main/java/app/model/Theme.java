package app.model;

import com.norvato.wordsearch.R;

/**
 * Game themes, stored by name; each gives the grid its background colour.
 */
public enum Theme {
    PLAIN(R.color.theme_plain),
    TURQUOISE(R.color.theme_turquoise),
    AMETHYST(R.color.theme_amethyst),
    RED(R.color.theme_red),
    BROWN(R.color.theme_brown);

    public final int color;

    Theme(int color) {
        this.color = color;
    }
}
