/*
 * Wraps the Report SQLite table and reads incident map points from it. updateReportsExcept turns a
 * comma-separated id list into bound NOT IN parameters through splitIds and placeholders.
 * getReportLocations checks the requested sort column against the live schema with isColumn before
 * placing it in ORDER BY. Rows are removed in bulk by deleteAll, or only where is_final is "true"
 * by deleteFinal.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import council.belfast.app.utils.AppLog;

public class ReportTable {

    public static String tableName="Report";

    /**
     * Neither report_id nor any other column is unique, so duplicates can exist. Updates by
     * report_id then touch every copy.
     */
    private static final String createTableSql="CREATE TABLE IF NOT EXISTS "+tableName+"( report_id INTEGER , category_id INTEGER, category_name TEXT,client_id INTEGER, council_id INTEGER , council_name TEXT, council_rate INTEGER , created_on DATE ,incident_name TEXT , incident_location TEXT , incident_latitude TEXT , incident_longitude TEXT ,incident_submission_date DATE ,incident_ownrer_user_id TEXT,priority INTEGER ,reject_comment TEXT,report_close_date DATE , report_date DATE , report_sub_date DATE ,reported_from TEXT , status INTEGER ,sync_status TEXT,test_report INTEGER, updated_by TEXT ,updated_on DATE , user_id INTEGER , ward_id INTEGER , ward_name TEXT,created_by TEXT  , lifecycle_id INTEGER  , is_final TEXT) ";

    private static final String selectLocationSql=" SELECT incident_latitude , incident_longitude FROM "+tableName+" ";

    public int updateReport(SQLiteDatabase db, ContentValues cv, String rid){
        String where = "report_id=?";
        String[] whereArgs = { rid };
        int count = db.update(tableName,cv,where,whereArgs);
        return count;
    }


    /**
     * For example, rids "12, 15,," becomes {"12","15"} and the clause "report_id NOT IN (?,?)".
     * With null or empty rids the list is empty, and SQLite treats NOT IN () as true for every
     * row, so cv is applied to all reports.
     */
    public int updateReportsExcept(SQLiteDatabase db, ContentValues cv, String rids){
        String[] whereArgs = splitIds(rids);
        String where = "report_id NOT IN ("+placeholders(whereArgs.length)+")";
        int count = db.update(tableName,cv,where,whereArgs);
        return count;
    }

    /**
     * Splits on commas, trims each piece and drops empty pieces. For example, " 3,,4 " gives
     * {"3","4"}, and null gives an empty array.
     */
    private static String[] splitIds(String ids){
        ArrayList<String> list = new ArrayList<>();
        if (ids != null) {
            for (String id : ids.split(",")) {
                String value = id.trim();
                if (!value.isEmpty()) {
                    list.add(value);
                }
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * Builds one "?" per value, separated by commas: 3 gives "?,?,?" and 0 gives "".
     */
    private static String placeholders(int count){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append("?");
        }
        return sb.toString();
    }

    /**
     * Reads column names from a LIMIT 0 query, so no rows are fetched, and compares them
     * case-insensitively. This keeps ORDER BY limited to real columns, because column names cannot
     * be bound as parameters.
     */
    private static boolean isColumn(SQLiteDatabase db, String name){
        Cursor c = db.rawQuery("SELECT * FROM "+tableName+" LIMIT 0", null);
        try {
            for (String column : c.getColumnNames()) {
                if (column.equalsIgnoreCase(name)) {
                    return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }


    public long insertReport(SQLiteDatabase db , ContentValues values){
        AppLog.info(ReportTable.class,"ReportTable Data inserting....");
        return db.insert(tableName,null,values);
    }

    /**
     * Returns the latitude and longitude of reports whose is_final text equals _final, ordered by
     * a checked column and direction.
     */
    public ArrayList<LatLng> getReportLocations(SQLiteDatabase db,String orderBy,String sort,String _final) {
        // A null orderBy becomes report_id and a null sort becomes DESC. An empty orderBy also
        // becomes report_id, but an empty sort becomes ASC.
        if(orderBy == null)
            orderBy = "report_id";
        if(sort == null)
            sort = "DESC";
        if(orderBy!=null){
            if (orderBy.equals("")){
                orderBy ="report_id";
            }
        }
        if(sort!=null){
            if (sort.equals("")){
                sort ="ASC";
            }
        }
        orderBy = orderBy.trim();
        // An unknown name, such as "foo", falls back to report_id.
        if (!isColumn(db, orderBy)) {
            orderBy = "report_id";
        }
        sort = sort.trim();
        // Any direction other than ASC or DESC, in any letter case, is replaced by DESC.
        if (!sort.equalsIgnoreCase("ASC") && !sort.equalsIgnoreCase("DESC")) {
            sort = "DESC";
        }
        ArrayList<LatLng> locationArray=new ArrayList<>();
        // String.valueOf turns a null _final into the text "null", which only matches rows holding
        // that exact text.
        String statusStr=String.valueOf(_final);
        Cursor cursor = db.rawQuery(selectLocationSql+"WHERE is_final =\t\t\t\t\t\t\t ? ORDER BY "+orderBy+" "+sort, new String[]{statusStr});

        if (cursor!=null){
            while (cursor.moveToNext()){
                double lattude=cursor.getDouble(cursor.getColumnIndex("incident_latitude"));
                double longitude=cursor.getDouble(cursor.getColumnIndex("incident_longitude"));
                // skip rows without a stored location
                if(lattude!=0.000000){
                    locationArray.add(new LatLng(lattude, longitude));
                }

            }
            cursor.close();
        }
        return locationArray;
    }

    public void createTable(SQLiteDatabase db){
        AppLog.info(ReportTable.class,"Creating Report Table....");
        db.execSQL(createTableSql);
        AppLog.info(ReportTable.class,"Report Table Created");
    }

    /**
     * Returns true when DbConstants.reportDetailQuery, bound with rid, returns any row.
     */
    public boolean hasReport(SQLiteDatabase db , String rid){
        String argumentSql[] = {rid};
        boolean isReport=true;
        Cursor c = db.rawQuery(DbConstants.reportDetailQuery,argumentSql);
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

    /**
     * Deletes the rows whose is_final column holds the text "true" and returns how many were
     * removed.
     */
    public int deleteFinal(SQLiteDatabase sqLiteDatabase){
        String argumentSql[] = {"true"};
        return sqLiteDatabase.delete(tableName, "is_final=?", argumentSql);
    }


}
