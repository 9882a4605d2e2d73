/*
 * Keeps high-score rows with NAME, TIME, DIFFICULTY and CATEGORY text columns in one SQLite table
 * inside HighScore.db, opened on first use by the SQLiteOpenHelper base. Entries go in one at a
 * time with a caller-supplied id, come back together through a cursor, and are wiped with clear.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.HighScoreEntry;

public class HighScoreDatabase extends SQLiteOpenHelper {

    public HighScoreDatabase(Context context) {
        super(context, "HighScore.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ListTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT , TIME TEXT , DIFFICULTY TEXT , CATEGORY TEXT) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change discards every stored score and recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS ListTable");
        onCreate(db);
    }

    public boolean insertScore(HighScoreEntry entry) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Fields are stored in this fixed order; Id takes getId, so a repeated value fails the
        // insert and returns false.
        contentValues.put("Id", entry.getId());
        contentValues.put("NAME", entry.getScore());
        contentValues.put("TIME", entry.getTime());
        contentValues.put("DIFFICULTY", entry.getDifficulty());
        contentValues.put("CATEGORY", entry.getCategory());

        long result = db.insert("ListTable", null, contentValues);
        return result != -1;
    }

    /**
     * The query has no ORDER BY, so row order is not fixed; the cursor is returned open for the
     * caller to close.
     */
    public Cursor getAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from ListTable", null);
        return cursor;
    }

    public void clear() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row but keeps the table itself.
        db.delete("ListTable", null, null);
    }
}
