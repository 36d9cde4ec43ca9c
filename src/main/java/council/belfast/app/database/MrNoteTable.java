/*
 * Defines the MR_Note table and wraps inserts, updates by note_id, an existence check through
 * mrNoteByIdQuery, and deletion of all rows. The caller supplies the open database for every call.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.AppLog;

public class MrNoteTable {

	public static String tableName = "MR_Note";
	/**
	 * This create statement is public, unlike those in the other table classes. note_id has no
	 * primary key, so duplicate ids can be stored.
	 */
	public static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName
			+ "(note_id INTEGER " + ",created_on DATE " + ",note_matter TEXT "
			+ ",note_title TEXT" + "," + " note_type TEXT " + "," + "note_visibility TEXT "
			+ ", sync_status TEXT " + " , user_id INTEGER " + ",user_notes TEXT"
			+ ",report_id INTEGER "
			+ ")";

	/**
	 * Returns the number of rows changed, which is 0 when the note_id is absent.
	 */
	public int updateById(SQLiteDatabase db, ContentValues values, String id) {
		return db.update(tableName, values, "note_id=?", new String[] { id });
	}

	public long insertNote(SQLiteDatabase db, ContentValues values) {
		// Returns the new row id, or -1 when the insert fails.
		return db.insert(tableName, null, values);
	}

	public void createTable(SQLiteDatabase db) {
		AppLog.info(MrNoteTable.class, "Creating Note Table...");
		db.execSQL(createTableSql);
		AppLog.info(MrNoteTable.class, "Note Table created...");
	}

	/**
	 * Returns true when at least one note row has this id. The cursor is closed before either
	 * return.
	 */
	public boolean hasNote(SQLiteDatabase db, String id) {
		Cursor c = db.rawQuery(DbConstants.mrNoteByIdQuery, new String[] { id });
		if (c.getCount() > 0) {
			c.close();
			return true;
		}
		c.close();
		return false;
	}

	public int deleteAll(SQLiteDatabase db) {
		return db.delete(tableName, null, null);
	}
}
