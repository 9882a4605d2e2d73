/*
 * Pairs a word with the cells of its first and last letters, and writes it to a Parcel and reads
 * it back as one string followed by four ints.
 */
package app.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A word hidden in the grid, from its first letter's cell to its last.
 */
public class PlacedWord implements Parcelable {
    private final String word;
    /**
     * Only the references are final: getStart and getEnd hand out these same mutable Points, so a
     * caller that moves them moves this word's ends.
     */
    private final Point start;
    private final Point end;

    public PlacedWord(String word, Point start, Point end) {
        this.word = word;
        this.start = start;
        this.end = end;
    }

    public String getWord() {
        return word;
    }

    public Point getStart() {
        return start;
    }

    public Point getEnd() {
        return end;
    }

    @Override
    public String toString() {
        // E.g. the word CAT from (1,2) to (3,2) prints "CAT (1,2)-(3,2)" followed by a newline.
        return word + " (" + start.x + "," + start.y + ")-(" + end.x + "," + end.y + ")\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match createFromParcel: word, start, end.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
        dest.writeInt(start.x);
        dest.writeInt(start.y);
        dest.writeInt(end.x);
        dest.writeInt(end.y);
    }

    public static final Parcelable.Creator<PlacedWord> CREATOR = new Parcelable.Creator<PlacedWord>() {
        @Override
        public PlacedWord createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four reads land in start.x, start.y,
            // end.x and end.y, matching the write order.
            return new PlacedWord(in.readString(), new Point(in.readInt(), in.readInt()), new Point(in.readInt(), in.readInt()));
        }

        @Override
        public PlacedWord[] newArray(int size) {
            return new PlacedWord[size];
        }
    };
}
