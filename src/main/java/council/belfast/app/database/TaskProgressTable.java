/*
 * Wraps the TaskProgress SQLite table of progress entries tied to a task_id. Each method takes the
 * caller's open database. Entries are inserted, updated or checked by progress_id, and removed
 * either all at once or only when marked synced.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.AppLog;

public class TaskProgressTable {

    public static String tableName="TaskProgress";

    /**
     * progress_id has no unique constraint, so hasProgress before insertProgress is the only way
     * to avoid duplicate ids.
     */
    private static final String createTableSql="CREATE TABLE IF NOT EXISTS "+tableName+"(progress_id INTEGER , task_id INTEGER,progress TEXT,created_by TEXT , created_on DATE , sync_status TEXT ) ";


    public int updateProgress(SQLiteDatabase db, ContentValues cv, String pid){
        String where = "progress_id=?";
        String[] whereArgs = { pid };
        int count = db.update(tableName,cv,where,whereArgs);
        return count;
    }

    public long insertProgress(SQLiteDatabase db , ContentValues values){

        return db.insert(tableName,null,values);
    }
    public void createTable(SQLiteDatabase db){
        AppLog.info(CitizenTable.class,"Creating Task Progress Table...");
        db.execSQL(createTableSql);
        AppLog.info(CitizenTable.class,"Task Progress Table created...");
    }

    /**
     * Returns true when DbConstants.progressByIdQuery, bound with pid, returns at least one row.
     * The cursor is closed on both branches.
     */
    public boolean hasProgress(SQLiteDatabase db , String pid){
        String argumentSql[] = {pid};
        boolean isProgress=true;
        Cursor c = db.rawQuery(DbConstants.progressByIdQuery,argumentSql);
        if (c.getCount()>0){
            c.close();
        }else{
            isProgress=false;
            c.close();
        }
        return isProgress;
    }

    public int deleteAll(SQLiteDatabase sqLiteDatabase){
        return sqLiteDatabase.delete(tableName, null,null);
    }

    /**
     * Removes only the rows whose sync_status text is "1". The count is logged, then returned.
     */
    public int deleteSynced(SQLiteDatabase sqLiteDatabase){
        String[] argumentsSql = { "1" };
        int deletedRowCount= sqLiteDatabase.delete(tableName, "sync_status=?", argumentsSql);
        AppLog.error(EvidenceTable.class,"===deleted row count===="+deletedRowCount);
        return deletedRowCount;
    }
}
