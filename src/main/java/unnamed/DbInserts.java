package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Chained inserts: each call writes one row and hands back the values to fill for the next one.
 */
public class DbInserts {
    public static ContentValues insertAndNext(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
        // The result of insert (-1 on failure) is ignored. The next values start empty and are not
        // copied.
        db.insert(table, nullColumnHack, values);
        return new ContentValues();
    }
}
