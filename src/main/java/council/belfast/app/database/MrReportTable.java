/*
 * Wraps the MR_Report SQLite table. createTable defines its schema, insertReport and updateReport
 * write rows supplied as ContentValues, hasReport tests whether an id is present, and deleteAll
 * empties the table. Every method takes the caller's open SQLiteDatabase, so the class keeps no
 * connection state of its own. createTable has to run before the other methods can find the table.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.AppLog;

public class MrReportTable {

    public static String tableName="MR_Report";

    /**
     * No column is a primary key or unique, so the same report_id can be inserted more than once.
     * IF NOT EXISTS turns later calls into no-ops, and an existing table keeps its older column
     * set.
     */
    private static final String createTableSql="CREATE TABLE IF NOT EXISTS "+tableName+"( report_id INTEGER , category_id INTEGER, category_name TEXT,client_id INTEGER, council_id INTEGER , council_name TEXT, council_rate INTEGER , created_on DATE ,incident_name TEXT , incident_location TEXT , incident_latitude TEXT , incident_longitude TEXT , allow_note_add TEXT , incident_date DATETIME ,incident_submission_date DATETIME ,incident_ownrer_user_id TEXT,priority INTEGER ,reject_comment TEXT,report_close_date DATE , report_date DATE , report_sub_date DATETIME ,reported_from TEXT , status INTEGER ,sync_status TEXT,test_report INTEGER, updated_by TEXT ,updated_on DATE , user_id INTEGER , ward_id INTEGER , ward_name TEXT,created_by TEXT  , lifecycle_id INTEGER  , is_final TEXT , delete_flag INTEGER ,evidence TEXT ,disp_report_id TEXT ) ";

    private static final String selectLocationSql=" SELECT incident_latitude , incident_longitude FROM "+tableName+" ";

    /**
     * Only the columns present in cv are changed. The return value is the number of rows whose
     * report_id equals rid, and is zero when none match.
     */
    public int updateReport(SQLiteDatabase db, ContentValues cv, String rid){
        String where = "report_id=?";
        String[] whereArgs = { rid };
        int count = db.update(tableName,cv,where,whereArgs);
        return count;
    }

    /**
     * Returns the new rowid, or -1 when SQLite rejects the row.
     */
    public long insertReport(SQLiteDatabase db , ContentValues values){
        AppLog.info(MrReportTable.class,"ReportTable Data inserting....");
        return db.insert(tableName,null,values);
    }


    public void createTable(SQLiteDatabase db){
        AppLog.info(MrReportTable.class,"Creating Report Table....");
        db.execSQL(createTableSql);
        AppLog.info(MrReportTable.class,"Report Table Created");
    }

    /**
     * Returns true when DbConstants.incidentByReportQuery, bound with rid as its only argument,
     * yields at least one row. The cursor is closed on both branches.
     */
    public boolean hasReport(SQLiteDatabase db , String rid){
        String argumentSql[] = {rid};
        boolean isReport=true;
        Cursor c = db.rawQuery(DbConstants.incidentByReportQuery,argumentSql);
        if (c.getCount()>0){
            c.close();
        }else{
            isReport=false;
            c.close();
        }
        return isReport;
    }

    public int deleteAll(SQLiteDatabase sqLiteDatabase){
        return sqLiteDatabase.delete(tableName, null,null);
    }


}
