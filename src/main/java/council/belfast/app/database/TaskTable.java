/*
 * Wraps the Task SQLite table and reads task map points from it. updateTasksExcept and
 * getTaskLocations turn comma-separated lists into bound NOT IN parameters through splitIds and
 * placeholders. getTaskLocations also passes its ORDER BY expression through isOrderExpression,
 * which accepts only a real column, optionally wrapped in CAST(... AS INTEGER). Each method works
 * on the database passed in by the caller.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import council.belfast.app.utils.AppLog;

public class TaskTable {

    public static String tableName="Task";

    /**
     * task_id is not a key, and latitude and longitude are stored as TEXT. SQLite converts them
     * when they are read with getDouble.
     */
    private static final String createTableSql="CREATE TABLE IF NOT EXISTS "+tableName+"(task_id INTEGER, task_description TEXT ,type INTEGER , actual_start DATE ,actual_end DATE, address TEXT ,contributor TEXT, contributor_type TEXT,disp_seq INTEGER , latitude TEXT,longitude TEXT,owner TEXT , owner_type TEXT,per_complete INTEGER, planned_start DATE , planned_end DATE, priority INTEGER, scheduled_start DATE,scheduled_end DATE,status INTEGER ,subject TEXT,sync_status TEXT, user_confirmation INTEGER, created_by TEXT , created_on DATE, updated_by TEXT, updated_on DATE, contact_name TEXT, contact_phone TEXT, report_id INTEGER, signature TEXT, form_id INTEGER, category_id INTEGER , lifecycle_id INTEGER  , is_final TEXT )";

    private static final String selectLocationSql=" SELECT latitude , longitude FROM "+tableName+" ";

    /**
     * Converts the int id to its decimal text before binding. For example, 42 becomes "42", so the
     * clause behaves like updateTask with the string id.
     */
    public int updateTaskById(SQLiteDatabase db, ContentValues cv, int _tid){
        String where = "task_id=?";
        String[] whereArgs = { _tid+"" };
        int count = db.update(tableName,cv,where,whereArgs);
        return count;
    }

    public int updateTask(SQLiteDatabase db, ContentValues cv, String tid){
        String where = "task_id=?";
        String[] whereArgs = { tid };
        int count = db.update(tableName,cv,where,whereArgs);
        return count;
    }

    public long insertTask(SQLiteDatabase db , ContentValues values){

        return db.insert(tableName,null,values);
    }

    /**
     * Returns coordinates of tasks whose is_final text is 'false' and whose status is not listed
     * in status. For example, "3,4" excludes statuses 3 and 4, while null or "" excludes nothing,
     * because NOT IN () is true in SQLite.
     */
    public ArrayList<LatLng> getTaskLocations(SQLiteDatabase db,String orderBy,String sort,String status,String _final) {
        // The default sorts task ids numerically through CAST. Plain text ordering would put "10"
        // before "9".
        if(orderBy == null)
            orderBy = "CAST(task_id AS INTEGER)";
        if(sort == null)
            sort = "DESC";
        // Null, empty or unknown expressions all fall back to the numeric task_id order. An empty
        // sort is not ASC or DESC, so it becomes DESC below.
        if (!isOrderExpression(db, orderBy.trim())) {
            orderBy = "CAST(task_id AS INTEGER)";
        }
        sort = sort.trim();
        if (!sort.equalsIgnoreCase("ASC") && !sort.equalsIgnoreCase("DESC")) {
            sort = "DESC";
        }
        String[] statusArgs = splitIds(status);
        ArrayList<LatLng> locationArray=new ArrayList<>();
        // Only the status values are bound. orderBy and sort reach the SQL text only after passing
        // the checks above.
        Cursor cursor = db.rawQuery(selectLocationSql+" WHERE status NOT IN ("+placeholders(statusArgs.length)+")  and is_final = 'false' ORDER BY "+orderBy.trim()+" "+sort, statusArgs);

        if (cursor!=null){
            while (cursor.moveToNext()){
                double lattude=cursor.getDouble(cursor.getColumnIndex("latitude"));
                double longitude=cursor.getDouble(cursor.getColumnIndex("longitude"));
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
        AppLog.info(TaskTable.class,"Creating Task Table...");
        db.execSQL(createTableSql);
        AppLog.info(TaskTable.class,"Task Table created...");
    }

    /**
     * Returns true when DbConstants.taskDetailQuery, bound with _id, returns any row. The cursor
     * is closed either way.
     */
    public boolean hasTask(SQLiteDatabase db , String _id){
        String argumentSql[] = {_id};
        boolean isTask=true;
        Cursor c = db.rawQuery(DbConstants.taskDetailQuery,argumentSql);
        if (c.getCount()>0){
            c.close();
        }else{
            isTask=false;
            c.close();
        }
        return isTask;
    }

    /**
     * Deletes the rows whose sync_status text is "1", logs the count and returns it.
     */
    public int deleteSynced(SQLiteDatabase sqLiteDatabase){
        ContentValues cv = new ContentValues();
        cv.put("sync_status","0");
        String[] argumentsSql = { "1" };
        int deletedRowCount= sqLiteDatabase.delete(tableName, "sync_status=?", argumentsSql);
        AppLog.error(TaskTable.class,"===deleted row count===="+deletedRowCount);
        return deletedRowCount;
    }

    /**
     * For example, tids "7,9" updates every task except 7 and 9. An empty or null list updates
     * every task.
     */
    public int updateTasksExcept(SQLiteDatabase db, ContentValues cv, String tids){
        String[] whereArgs = splitIds(tids);
        String where = "task_id NOT IN ("+placeholders(whereArgs.length)+")";
        int count = db.update(tableName,cv,where,whereArgs);
        return count;
    }

    /**
     * Null gives an empty array, and blank pieces are dropped. For example, "5, ,6" gives
     * {"5","6"}.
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
     * Produces count question marks joined by commas, for example 2 gives "?,?". Zero gives an
     * empty string.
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
     * Strips a CAST(... AS INTEGER) wrapper in any letter case, then checks the inner name against
     * the table's columns. For example, "CAST(task_id AS INTEGER)" has 24 characters, and
     * substring(5, 12) yields "task_id".
     */
    private static boolean isOrderExpression(SQLiteDatabase db, String orderBy){
        String column = orderBy;
        String upper = orderBy.toUpperCase();
        if (upper.startsWith("CAST(") && upper.endsWith(" AS INTEGER)")) {
            column = orderBy.substring(5, orderBy.length() - 12).trim();
        }
        // A LIMIT 0 query returns the column names without reading any row.
        Cursor c = db.rawQuery("SELECT * FROM "+tableName+" LIMIT 0", null);
        try {
            for (String name : c.getColumnNames()) {
                if (name.equalsIgnoreCase(column)) {
                    return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }

    /**
     * Deletes the tasks whose is_final column holds the text "true" and returns the count after
     * logging it.
     */
    public int deleteFinal(SQLiteDatabase sqLiteDatabase){
        ContentValues cv = new ContentValues();
        cv.put("sync_status","0");
        String[] argumentsSql = { "true" };
        int deletedRowCount= sqLiteDatabase.delete(tableName, "is_final=?", argumentsSql);
        AppLog.error(TaskTable.class,"===deleted row count===="+deletedRowCount);
        return deletedRowCount;
    }

    public int deleteAll(SQLiteDatabase sqLiteDatabase){
        return sqLiteDatabase.delete(tableName, null,null);
    }
}
