/*
 * Defines the MR_QuestionAnswer table and wraps inserts, updates by qa_id, an existence check
 * through mrQnaByIdQuery, and deletion of all rows. mrQuestionsByReportQuery in DbConstants reads
 * this table by report_id.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.AppLog;

public class MrQuestionAnswerTable {

	public static String tableName = "MR_QuestionAnswer";

	/**
	 * qa_id has no key constraint, so the same id can appear more than once. A row links to its
	 * report only through report_id.
	 */
	private static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
			+ tableName
			+ "(qa_id INTEGER  "
			+ ",question TEXT " + ",answer TEXT "
			+ ", report_id INTEGER "
			+ ") ";

	public int updateById(SQLiteDatabase db, ContentValues values, String id) {
		return db.update(tableName, values, "qa_id=?", new String[] { id });
	}

	/**
	 * Logs every insert before running it, and returns the new row id or -1 when the insert fails.
	 */
	public long insertQna(SQLiteDatabase db, ContentValues values) {

		AppLog.info(MrQuestionAnswerTable.class, "insert into QuestionAnswers  Table...");
		return db.insert(tableName, null, values);
	}

	public void createTable(SQLiteDatabase db) {
		AppLog.info(MrQuestionAnswerTable.class, "Creating QuestionAnswers  Table...");
		db.execSQL(createTableSql);
		AppLog.info(MrQuestionAnswerTable.class, "QuestionAnswers Table created...");
	}

	/**
	 * Returns true when at least one row has this qa_id. The cursor is closed on both paths.
	 */
	public boolean hasQna(SQLiteDatabase db, String id) {
		Cursor c = db.rawQuery(DbConstants.mrQnaByIdQuery, new String[] { id });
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
