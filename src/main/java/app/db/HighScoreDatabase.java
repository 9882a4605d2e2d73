package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.WordClue;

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
        // Any version change discards all stored scores before recreating the table.
        db.execSQL("DROP TABLE IF EXISTS ListTable");
        onCreate(db);
    }

    public boolean insertScore(WordClue wordClue) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Fields are stored in this fixed order; Id takes getAnswer, so a repeated value fails the
        // insert and returns false.
        contentValues.put("Id", wordClue.getAnswer());
        contentValues.put("NAME", wordClue.getHint());
        contentValues.put("TIME", wordClue.getTheme());
        contentValues.put("DIFFICULTY", wordClue.getClue());
        contentValues.put("CATEGORY", wordClue.getWord());

        long result = db.insert("ListTable", null, contentValues);
        return result != -1;
    }

    public Cursor getAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The caller owns the returned cursor and must close it.
        Cursor cursor = db.rawQuery("select * from ListTable", null);
        return cursor;
    }

    public void clear() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ListTable", null, null);
    }
}
