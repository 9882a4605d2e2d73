package app.wordsearch.core.util;

import android.content.Context;

/**
 * Made by each screen at start with the application context; it holds that context and has no
 * other work.
 */
public class AppInitializer {
    private final Context context;

    public AppInitializer(Context context) {
        this.context = context;
    }
}
