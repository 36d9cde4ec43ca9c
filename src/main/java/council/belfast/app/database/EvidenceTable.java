/*
 * Defines the Evidence table. It offers inserts, updates by evidence_id, an existence check, a
 * query for rows whose sync_status is "1", and deletion of either those rows or every row.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.AppLog;

public class EvidenceTable {

	public static String tableName = "Evidence";

	/**
	 * evidence_id has no primary key or unique constraint, so duplicates can be stored.
	 * hasEvidence can report whether an id is already present.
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
		AppLog.info(EvidenceTable.class, "Creating Evidence Table...");
		db.execSQL(createTableSql);
		AppLog.info(EvidenceTable.class, "Evidence Table created...");
	}

	/**
	 * Returns true when at least one row matches, so duplicate ids also return true. The cursor is
	 * closed on both paths.
	 */
	public boolean hasEvidence(SQLiteDatabase db, String id) {
		Cursor c = db.rawQuery(DbConstants.evidenceByIdQuery, new String[] { id });
		if (c.getCount() > 0) {
			c.close();
			return true;
		}
		c.close();
		return false;
	}

	/**
	 * The caller owns the returned cursor and must close it. Only file_url, report_id and
	 * evidence_type are selected.
	 */
	public Cursor getPendingSync(SQLiteDatabase db) {
		return db.query(tableName, new String[] { "file_url", "report_id", "evidence_type" },
				"sync_status=?", new String[] { "1" }, null, null, null);
	}

	public int deleteSynced(SQLiteDatabase db) {
		
		
		// Deletes the rows that getPendingSync returns, since both filter on sync_status "1". The
		// count is logged and returned.
		int no=db.delete(tableName, "sync_status=?", new String[] { "1" });
		
		AppLog.error(EvidenceTable.class, "===deleted row count===="+no);
		return no;
	}
	
	public int deleteAll(SQLiteDatabase db)
	{
		return db.delete(tableName, null, null);
	}

}
