/*
 * Three cell states that travel through a Parcel as their ordinal int and are rebuilt by indexing
 * values(), so reordering or inserting constants changes what already-written ordinals decode to.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum CellState implements Parcelable {
    FOUND,
    SELECTED,
    NORMAL;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<CellState> CREATOR = new CellStateCreator();
    static class CellStateCreator implements Parcelable.Creator<CellState> {
        @Override
        public CellState createFromParcel(Parcel in) {
            // Index 0 is FOUND, 1 SELECTED, 2 NORMAL.
            return CellState.values()[in.readInt()];
        }

        @Override
        public CellState[] newArray(int size) {
            return new CellState[size];
        }
    }
}
