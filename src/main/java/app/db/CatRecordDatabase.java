/*
 * Stores a flat list of text items in one SQLite table inside CatRecord.db; the SQLiteOpenHelper
 * base opens or creates the file on the first getWritableDatabase or getReadableDatabase call.
 * Callers insert items with their own id, read all rows back through a cursor, test membership
 * with a count query, and delete either by exact text or everything at once.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.WordItem;

public class CatRecordDatabase extends SQLiteOpenHelper {


    public CatRecordDatabase(Context context) {
        super(context, "CatRecord.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ListTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, ITEM TEXT) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and rebuilds it empty, so stored items are lost
        // rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS ListTable");
        onCreate(db);
    }

    public boolean insertCat(WordItem model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // The id becomes the primary key, replacing autoincrement, so a repeated id fails the
        // insert and returns false.
        contentValues.put("Id", model.getId());
        contentValues.put("ITEM", model.getWord());

        long result = db.insert("ListTable", null, contentValues);
        return result != -1;
    }

    public Cursor getAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The cursor is returned open, so closing it falls to the caller; its columns are Id then
        // ITEM.
        Cursor cursor = db.rawQuery("select * from ListTable", null);
        return cursor;
    }

    public int deleteByItem(String item) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns how many rows matched the text exactly: every duplicate is removed, and 0 means
        // nothing matched.
        return db.delete("ListTable", "ITEM=?", new String[]{item});

    }

    public void clear() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ListTable", null, null);
    }

    public boolean containsItem(String key) {
        SQLiteDatabase db = this.getReadableDatabase();
        // SQLite table names are case-insensitive, so Listtable reaches ListTable; count(*) with
        // no GROUP BY yields exactly one row, so any count of 1 or more returns true, e.g. two
        // duplicates still give true.
        try (Cursor cursor = db.rawQuery("select count(*) from Listtable WHERE ITEM=?", new String[]{String.valueOf(key)})) {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) == 0) {
                    return false;
                }
                return true;
            }
            return false;
        }
    }
}
