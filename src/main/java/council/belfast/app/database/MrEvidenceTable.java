/*
 * Keeps the Evidence columns and most of its methods, but stores the rows in MR_Evidence. It has
 * no sync query or sync delete, and its existence check uses mrEvidenceByIdQuery.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.AppLog;

public class MrEvidenceTable {

	public static String tableName = "MR_Evidence";

	/**
	 * Has the same columns as the Evidence table, with no key constraint, so an evidence_id may
	 * repeat.
	 */
	private static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
			+ tableName
			+ "(evidence_id INTEGER  "
			+ ",evidence_date DATE, evidence_type TEXT "
			+ ",file_url TEXT "
			+ ", sync_status TEXT"
			+ ",report_id INTEGER "
			+ ", file_name TEXT "
			+ ", mime_type TEXT "
			+ ") ";

	public int updateById(SQLiteDatabase db, ContentValues values, String id) {
		return db.update(tableName, values, "evidence_id=?", new String[] { id });
	}

	public long insertEvidence(SQLiteDatabase db, ContentValues values) {
		// Returns the new row id, or -1 when the insert fails.
		return db.insert(tableName, "", values);
	}

	public void createTable(SQLiteDatabase db) {
		// The log text matches EvidenceTable's, but the class tag tells the two apart.
		AppLog.info(MrEvidenceTable.class, "Creating Evidence Table...");
		db.execSQL(createTableSql);
		AppLog.info(MrEvidenceTable.class, "Evidence Table created...");
	}

	/**
	 * Returns true when at least one MR_Evidence row has this id. The cursor is closed on both
	 * paths.
	 */
	public boolean hasEvidence(SQLiteDatabase db, String id) {
		Cursor c = db.rawQuery(DbConstants.mrEvidenceByIdQuery, new String[] { id });
		if (c.getCount() > 0) {
			c.close();
			return true;
		}
		c.close();
		return false;
	}

	public int deleteAll(SQLiteDatabase db)
	{
		return db.delete(tableName, null, null);
	}

}
