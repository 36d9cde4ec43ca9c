/*
 * Wraps the TapHistory SQLite table, where each insert records one tap event with its type,
 * timestamps, position and user, council and language context. Rows are updated by tap_id or all
 * deleted at once.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.AppLog;

public class TapHistoryTable {

    public static String tableName="TapHistory";

    /**
     * tap_id is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases the rowid. SQLite assigns it on
     * insert, and values are never reused, even after deleteAll.
     */
    private static final String createTableSql="CREATE TABLE IF NOT EXISTS "+tableName+"(tap_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT,type_pk INTEGER,start_ts TEXT , end_ts TEXT , lattitude TEXT, longitude  TEXT, zip_version INTEGER, user_id INTEGER, council_id INTEGER, active_time INTEGER,lang_code TEXT ,test_mode INTEGER)";


    public int updateTapHistory(SQLiteDatabase db, ContentValues cv, String tapId){
        String where = "tap_id=?";
        String[] whereArgs = { tapId };
        int count = db.update(tableName,cv,where,whereArgs);
        return count;
    }

    /**
     * Leave tap_id out of values. The returned rowid is then the new tap_id, or -1 on failure.
     */
    public long insertTapHistory(SQLiteDatabase db , ContentValues values){

        return db.insert(tableName,null,values);
    }
    public void createTable(SQLiteDatabase db){
        AppLog.info(CitizenTable.class,"Creating Tap History  Table...");
        db.execSQL(createTableSql);
        AppLog.info(CitizenTable.class,"Tap History Table created...");
    }

    public int deleteAll(SQLiteDatabase sqLiteDatabase){
        return sqLiteDatabase.delete(tableName, null,null);
    }
}
