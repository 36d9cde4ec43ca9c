/*
 * Wraps the Note SQLite table. Each method receives the caller's open database: createTable
 * defines the schema, and insertNote, updateNote and hasNote work on single notes keyed by
 * note_id. deleteSynced and deleteAll remove rows, returning how many went.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.AppLog;

public class NoteTable {

    public static String tableName="Note";

    /**
     * note_id has no key or unique constraint, so duplicates are possible. report_id stores the
     * owning report's id as a plain integer with no foreign-key rule.
     */
    public static final String createTableSql="CREATE TABLE IF NOT EXISTS "+tableName+"(note_id INTEGER ,created_on DATE ,note_matter TEXT ,note_title TEXT, note_type TEXT ,note_visibility TEXT , sync_status TEXT  , user_id INTEGER ,user_notes TEXT,report_id INTEGER )";

    public int updateNote(SQLiteDatabase db, ContentValues cv, String nid){
        String where = "note_id=?";
        String[] whereArgs = { nid };
        int count = db.update(tableName,cv,where,whereArgs);
        return count;
    }

    public long insertNote(SQLiteDatabase db , ContentValues values){
        return db.insert(tableName,null,values);
    }


    public void createTable(SQLiteDatabase db){
        AppLog.info(NoteTable.class,"Creating Note Table...");
        db.execSQL(createTableSql);
        AppLog.info(NoteTable.class,"Note Table created...");
    }

    /**
     * Returns true when DbConstants.noteByIdQuery, bound with nid as its only argument, returns
     * any row. The cursor is closed either way.
     */
    public boolean hasNote(SQLiteDatabase db , String nid){
        String argumentSql[] = {nid};
        boolean isNote=true;
        Cursor c = db.rawQuery(DbConstants.noteByIdQuery,argumentSql);
        if (c.getCount()>0){
            c.close();
        }else{
            isNote=false;
            c.close();
        }
        return isNote;
    }

    /**
     * Deletes only the rows whose sync_status equals the text "1". The count is logged at error
     * level and then returned.
     */
    public int deleteSynced(SQLiteDatabase sqLiteDatabase){
        String[] argumentsSql = { "1" };
        int deletedRowCount= sqLiteDatabase.delete(tableName, "sync_status=?", argumentsSql);
        AppLog.error(NoteTable.class,"===deleted row count===="+deletedRowCount);
        return deletedRowCount;
    }

    public int deleteAll(SQLiteDatabase sqLiteDatabase){
        return sqLiteDatabase.delete(tableName, null,null);
    }

}
