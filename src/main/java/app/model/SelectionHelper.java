/*
 * Tracks the start and end cell views of a drag selection and supplies static grid geometry: a
 * bounds check, truncated Euclidean distance and the unit step along a straight line. WordGrid
 * uses isInBounds and directionBetween when placing and writing words.
 */
package app.model;

import android.graphics.Point;

import com.norvato.wordsearch.Common.CustomFontview;

public class SelectionHelper {
    private CustomFontview start = null;
    private CustomFontview end = null;

    public SelectionHelper() {
    }

    /**
     * Valid coordinates run from 0 to size-1 on both axes, so size 10 rejects (10, 3).
     */
    public static boolean isInBounds(Point position, int size) {
        return position.x >= 0
                && position.x < size
                && position.y >= 0
                && position.y < size;
    }

    /**
     * Truncates toward zero: (0,0) to (3,4) gives 5, but (0,0) to (1,1) gives 1.
     */
    public static int distance(Point a, Point b) {
       return (int) Math.sqrt(
                Math.pow(b.x - a.x, 2) + Math.pow(b.y - a.y,2));
    }


    /**
     * Both ends must be set; a start alone is not a selection.
     */
    public boolean hasSelection() {
        return start != null && end != null;
    }

    public void clearSelection() {
        start = end = null;
    }

    /**
     * Returns the unit step from start to end when they share a row, a column or a 45° diagonal,
     * else null; (2,2) to (5,5) gives (1,1), (2,2) to (5,4) gives null, and equal points give
     * (0,0).
     */
    public static Point directionBetween(Point start, Point end) {
        if ((end == null) || (start==null)) {
            return null;
        }
        Point direction = new Point();
        direction.x = end.x - start.x;
       direction.y = end.y - start.y;
        if (  !((Math.abs(direction.x) == Math.abs(direction.y)) )
                &&                (!(direction.x == 0 || direction.y == 0))){
            return null;
        }
        if (direction.x !=0) {
            direction.x = direction.x / Math.abs(direction.x);
        }

        if(direction.y==0) {
            return direction;
        }
        else {
            direction.y = direction.y / Math.abs(direction.y);
            return direction;
        }
    }

    public CustomFontview getEnd() {
        return end;
    }

    public void setEnd(CustomFontview end) {
        this.end = end;
    }

    public CustomFontview getStart() {

        return start;
    }

    public void setStart(CustomFontview start) {

        this.start = start;
    }
}
