/*
 * Creates the Citizen SQLite table and wraps inserts, updates by user_id, and deletion of all
 * rows. The caller supplies and owns the open database.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.AppLog;

public class CitizenTable {

	public static String tableName = "Citizen";
	
	/**
	 * The table has no primary key or unique constraint. Several rows may share a user_id, and
	 * updateById then changes all of them.
	 */
	private static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
			+ tableName
			+ "("
			+ "user_id INTEGER"
			+ " , firstname TEXT"
			+ ","
			+ "lastname TEXT"
			+ ","
			+ "email TEXT"
			+ " , mobile TEXT"
			+ " ,title TEXT," + " address TEXT," + " home_phone TEXT,"
			+ "updated_on DATE) ";

	/**
	 * Returns the number of rows changed, which is 0 when no row has that user_id.
	 */
	public int updateById(SQLiteDatabase db, ContentValues values, String id) {
		return db.update(tableName, values, "user_id=?", new String[] { id });
	}

	public long insertCitizen(SQLiteDatabase db, ContentValues values) {
		// Returns the new row id, or -1 when the insert fails.
		return db.insert(tableName, null, values);
	}

	public void createTable(SQLiteDatabase db) {
		AppLog.info(CitizenTable.class, "Creating Citizen Table...");
		db.execSQL(createTableSql);
		AppLog.info(CitizenTable.class, "Citizen Table created...");
	}

	public int deleteAll(SQLiteDatabase db) {
		return db.delete(tableName, null, null);
	}

}
