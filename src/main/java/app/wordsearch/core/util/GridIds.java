package app.wordsearch.core.util;

import android.graphics.Point;

public class GridIds {
    /**
     * Row-major and one-based, so every cell of a size × size grid gets its own positive id;
     * e.g. (2,1) on size 5 gives 8.
     */
    public static int computeId(Point position, int size) {
        return 1 + position.x + position.y * size;
    }
}
