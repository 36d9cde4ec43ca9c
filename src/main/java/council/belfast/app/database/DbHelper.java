package council.belfast.app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import council.belfast.app.utils.AppLog;

public class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		AppLog.error(DbHelper.class, "--Creating MobileWorker Tables...--");

		// onCreate runs only when no database exists yet. An existing install gets only onUpgrade,
		// so a table added here also needs an upgrade step to reach those installs.
		new ReportTable().createTable(db);

		new EvidenceTable().createTable(db);

		new NoteTable().createTable(db);

		new CitizenTable().createTable(db);

		new TaskTable().createTable(db);

		new QuestionAnswerTable().createTable(db);

		new TaskProgressTable().createTable(db);

		new TapHistoryTable().createTable(db);
		
		new MrReportTable().createTable(db);

		new MrEvidenceTable().createTable(db);

		new MrNoteTable().createTable(db);

		new MrQuestionAnswerTable().createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int i, int i2) {
		AppLog.error(getClass(), "OldVersion:"+i);
		AppLog.error(getClass(), "newVersion:"+i2);
		
		// Any version increase runs this single ALTER. SQLite rejects ADD COLUMN when the column
		// already exists, so it only runs when the column is missing.
		if(i2>i && !hasColumn(db, MrReportTable.tableName, "disp_report_id"))
		{
			
			// DEFAULT 0 fills the new column in every row that already exists.
			db.execSQL("ALTER TABLE "+MrReportTable.tableName+ " ADD COLUMN disp_report_id TEXT DEFAULT 0");
		}

	}

	private static boolean hasColumn(SQLiteDatabase db, String table, String column) {
		Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
		try {
			int nameIndex = cursor.getColumnIndex("name");
			// Each row describes one column. The loop returns at the first name that matches
			// ignoring case, and the finally block closes the cursor whichever way the method
			// exits.
			while (cursor.moveToNext()) {
				if (column.equalsIgnoreCase(cursor.getString(nameIndex))) {
					return true;
				}
			}
			return false;
		} finally {
			cursor.close();
		}
	}

}
