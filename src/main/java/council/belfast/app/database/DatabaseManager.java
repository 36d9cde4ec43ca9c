/*
 * Wraps one SQLite database file kept in the app's files directory and gives the rest of the app a
 * single entry point for inserts, updates, deletes and cursor queries over report, task, evidence,
 * note, answer, progress and tap-history tables. Callers first get the shared instance with a
 * Context, then open a readable or writable SQLiteDatabase and pass that handle into every other
 * method, so the caller owns and closes the database. Writes are routed by table name to a
 * per-table helper object created fresh on each call. Queries either bind arguments through
 * rawQuery or splice caller-supplied SQL fragments such as column names, sort directions and
 * comma-separated id lists into the statement text. Most returned cursors must be null-checked and
 * closed by the caller.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;

import council.belfast.app.fragments.ReportListFragment;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseManager {
    /**
     * Created lazily by getInstance and never cleared here. Because it is public, code that reads
     * it before the first getInstance call sees null.
     */
    public static DatabaseManager instance;
    /**
     * Shared by every caller and overwritten on each getInstance call, so the open methods always
     * resolve the files directory with the most recently supplied Context. It stays null until
     * getInstance has run once.
     */
    static Context context;

    private DatabaseManager() {
    }

    /**
     * Stores the given context every time, even when the instance already exists. Only the first
     * call creates the object, and later calls return that same object.
     */
    public static DatabaseManager getInstance(Context context) {
        DatabaseManager.context = context;
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    /**
     * Builds the database location from the files directory, a "/" separator and
     * DbConstants.dbFileName, and creates a new DbHelper on every call. The handle returned is not
     * cached, so each call opens it again and the caller decides when to close it.
     */
    public SQLiteDatabase openReadableDatabase() {
        //Make sure you're passing in the correct version of your database
        String dbPath = AppUtils.getFilesDirectory(context) + "/" + DbConstants.dbFileName;
        // Receives the full path rather than a bare file name, together with
        // DbConstants.dbVersion. This method and openWritableDatabase must build the same path and
        // pass the same version, or the two would work on different files or versions.
        DbHelper dbHelper = new DbHelper(context, dbPath, null, DbConstants.dbVersion);
        return dbHelper.getReadableDatabase();
    }

    /**
     * Uses the same path and version as openReadableDatabase but asks the helper for a writable
     * handle. The insert, update and delete methods below need a handle from here.
     */
    public SQLiteDatabase openWritableDatabase() {
        //Make sure you're passing in the correct version of your database
        String dbPath = AppUtils.getFilesDirectory(context) + "/" + DbConstants.dbFileName;
        DbHelper dbHelper = new DbHelper(context, dbPath, null, DbConstants.dbVersion);
        return dbHelper.getWritableDatabase();
    }

    /**
     * Forwards the numeric id to TaskTable.updateTaskById and returns whatever row count that
     * method reports.
     */
    public int updateTaskById(SQLiteDatabase sqLiteDatabase, ContentValues cv, int id) {
        TaskTable taskTable = new TaskTable();
        int updated = taskTable.updateTaskById(sqLiteDatabase, cv, id);
        return updated;
    }

    /**
     * Uses the same TaskTable.updateTask method that updateRow calls for "Task". TaskTable decides
     * how the string third argument is matched.
     */
    public int updateTaskByKey(SQLiteDatabase sqLiteDatabase, ContentValues cv, String id) {
        TaskTable taskTable = new TaskTable();
        int updated = taskTable.updateTask(sqLiteDatabase, cv, id);
        return updated;
    }

    /**
     * Chooses a table helper by name and returns that helper's insert result. If no branch
     * matches, it returns 0. The first seven names are compared case-sensitively, so "report"
     * inserts nothing, while "taphistory" still matches TapHistoryTable. The four MR names are
     * compared, ignoring case, against each class's tableName constant.
     */
    public long insertRow(SQLiteDatabase sqLiteDatabase, String tableName, ContentValues cv) {
        // Logs every insert at error level together with the table name, whatever the outcome.
        AppLog.error(getClass(), "============insert table =============" + tableName);
        // Stays 0 when tableName matches none of the branches below, so callers see 0 for an
        // unrecognised name.
        long insert = 0;
        // tableName must be non-null, because calling equals on a null reference throws
        // NullPointerException before any branch runs.
        if (tableName.equals("Report")) {
            ReportTable notesTable = new ReportTable();
            insert = notesTable.insertReport(sqLiteDatabase, cv);
        } else if (tableName.equals("Citizen")) {
            CitizenTable citizenTable = new CitizenTable();
            insert = citizenTable.insertCitizen(sqLiteDatabase, cv);
        } else if (tableName.equals("Task")) {
            TaskTable taskTable = new TaskTable();
            insert = taskTable.insertTask(sqLiteDatabase, cv);
        } else if (tableName.equals("Evidence")) {
            EvidenceTable evidenceTable = new EvidenceTable();
            insert = evidenceTable.insertEvidence(sqLiteDatabase, cv);
        } else if (tableName.equals("QuestionAnswer")) {
            QuestionAnswerTable evidenceTable = new QuestionAnswerTable();
            insert = evidenceTable.insertAnswer(sqLiteDatabase, cv);
        } else if (tableName.equals("Note")) {
            NoteTable noteTable = new NoteTable();
            insert = noteTable.insertNote(sqLiteDatabase, cv);
        } else if (tableName.equals("TaskProgress")) {
            TaskProgressTable taskProgressTable = new TaskProgressTable();
            insert = taskProgressTable.insertProgress(sqLiteDatabase, cv);
        } else if (tableName.equalsIgnoreCase("TapHistory")) {
            TapHistoryTable tapHistoryTable = new TapHistoryTable();
            insert = tapHistoryTable.insertTapHistory(sqLiteDatabase, cv);
        } else if (tableName.equalsIgnoreCase(MrReportTable.tableName)) {
            MrReportTable notesTable = new MrReportTable();
            insert = notesTable.insertReport(sqLiteDatabase, cv);
        } else if (tableName.equalsIgnoreCase(MrEvidenceTable.tableName)) {
            MrEvidenceTable evidenceTable = new MrEvidenceTable();
            insert = evidenceTable.insertEvidence(sqLiteDatabase, cv);
        } else if (tableName.equalsIgnoreCase(MrNoteTable.tableName)) {
            MrNoteTable notesTable = new MrNoteTable();
            insert = notesTable.insertNote(sqLiteDatabase, cv);
        } else if (tableName.equalsIgnoreCase(MrQuestionAnswerTable.tableName)) {
            MrQuestionAnswerTable answerTable = new MrQuestionAnswerTable();
            insert = answerTable.insertQna(sqLiteDatabase, cv);
        }
        return insert;
    }

    /**
     * Routes by name in the same way as insertRow and hands the where string unchanged to each
     * table's update method, which decides how to interpret it. An unmatched name returns 0. The
     * MR names here are literals, and only "MR_Report" ignores case. insertRow instead uses the
     * classes' tableName constants, so the two dispatchers must be kept in step when a name
     * changes.
     */
    public long updateRow(SQLiteDatabase sqLiteDatabase, String tableName, ContentValues cv, String where) {
        AppLog.error(getClass(), "================update table==============" + " " + tableName + " " + where);
        long update = 0;
        if (tableName.equals("Report")) {
            ReportTable notesTable = new ReportTable();
            update = notesTable.updateReport(sqLiteDatabase, cv, where);
        } else if (tableName.equals("Citizen")) {
            CitizenTable citizenTable = new CitizenTable();
            update = citizenTable.updateById(sqLiteDatabase, cv, where);
        } else if (tableName.equals("Task")) {
            TaskTable taskTable = new TaskTable();
            update = taskTable.updateTask(sqLiteDatabase, cv, where);
        } else if (tableName.equals("Evidence")) {
            EvidenceTable evidenceTable = new EvidenceTable();
            update = evidenceTable.updateById(sqLiteDatabase, cv, where);
        } else if (tableName.equals("QuestionAnswer")) {
            QuestionAnswerTable answerTable = new QuestionAnswerTable();
            update = answerTable.updateAnswer(sqLiteDatabase, cv, where);
        } else if (tableName.equals("Note")) {
            NoteTable noteTable = new NoteTable();
            update = noteTable.updateNote(sqLiteDatabase, cv, where);
        } else if (tableName.equals("TaskProgress")) {
            TaskProgressTable taskProgressTable = new TaskProgressTable();
            update = taskProgressTable.updateProgress(sqLiteDatabase, cv, where);
        } else if (tableName.equals("TapHistory")) {
            TapHistoryTable tapHistoryTable = new TapHistoryTable();
            update = tapHistoryTable.updateTapHistory(sqLiteDatabase, cv, where);
        } else if (tableName.equalsIgnoreCase("MR_Report")) {
            MrReportTable notesTable = new MrReportTable();
            update = notesTable.updateReport(sqLiteDatabase, cv, where);
        } else if (tableName.equals("MR_QuestionAnswer")) {
            MrQuestionAnswerTable questionAnswerTable = new MrQuestionAnswerTable();
            update = questionAnswerTable.updateById(sqLiteDatabase, cv, where);
        } else if (tableName.equals("MR_Evidence")) {
            MrEvidenceTable evidenceTable = new MrEvidenceTable();
            update = evidenceTable.updateById(sqLiteDatabase, cv, where);
        } else if (tableName.equals("MR_Note")) {
            MrNoteTable noteTable = new MrNoteTable();
            update = noteTable.updateById(sqLiteDatabase, cv, where);
        }
        return update;
    }

    /**
     * Only null falls back to the defaults: orderColumn becomes report_id and sortOrder becomes
     * ASC. Both are spliced into the SQL as text, because column names and ASC/DESC cannot be
     * bound as ? arguments. For example, (null, null, "false") yields "... WHERE is_final =
     * 'false'  ORDER BY report_id ASC". The method returns null if rawQuery throws.
     */
    public Cursor queryReportsOrdered(SQLiteDatabase mDb, String orderColumn, String sortOrder, String isFinal) {

        Cursor cursor = null;
        if (orderColumn == null) {
            orderColumn = "report_id";
        }
        if (sortOrder == null) {
            sortOrder = "ASC";
        }
        // Wraps isFinal in single quotes to form a SQL string literal. A null isFinal becomes the
        // text 'null' through string concatenation, not SQL NULL.
        String status = "'" + isFinal + "'";
        String qry = DbConstants.reportSummaryQuery + " WHERE is_final = " + status + "  ORDER BY " + orderColumn + " " + sortOrder;
        AppLog.error(getClass(), "Qyery:" + qry);
        try {
            cursor = mDb.rawQuery(DbConstants.allReportsQuery + " WHERE is_final = " + status + "  ORDER BY " + orderColumn + " " + sortOrder, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Runs DbConstants.allSyncQuery with no arguments. There is no try block, so SQL errors
     * propagate to the caller.
     */
    public Cursor queryAllReports(SQLiteDatabase mDb) {
        Cursor cursor = mDb.rawQuery(DbConstants.allSyncQuery, null);
        return cursor;
    }


    /**
     * Delegates to ReportTable.updateReport and returns its row count. The id string is
     * interpreted by ReportTable.
     */
    public int updateReport(SQLiteDatabase sqLiteDatabase, ContentValues cv, String id) {
        ReportTable reportTable = new ReportTable();
        int updated = reportTable.updateReport(sqLiteDatabase, cv, id);
        return updated;
    }

    /**
     * Same as updateReport but on the MR report table through MrReportTable.
     */
    public int updateMrReport(SQLiteDatabase sqLiteDatabase, ContentValues cv, String id) {
        MrReportTable mrReportTable = new MrReportTable();
        int updated = mrReportTable.updateReport(sqLiteDatabase, cv, id);
        return updated;
    }


    /**
     * rawQuery binds only strings, so reportId is converted with + "". The array order must match
     * the placeholder order in DbConstants.imageFilesByReportQuery: reportId first, then type.
     */
    public Cursor queryReportEntry(SQLiteDatabase mDb, int reportId, String type) {
        String[] params = new String[]{reportId + "", type};

        Cursor cursor = mDb.rawQuery(DbConstants.imageFilesByReportQuery, params);
        return cursor;
    }

    /**
     * Binds the decimal form of reportId as the only argument to
     * DbConstants.questionsByReportQuery.
     */
    public Cursor queryReportHistory(SQLiteDatabase mDb, int reportId) {
        AppLog.info(getClass(), "reportId" + reportId);
        String[] params = new String[]{reportId + ""};
        Cursor cursor = mDb.rawQuery(DbConstants.questionsByReportQuery, params);
        return cursor;
    }

    /**
     * Same single-argument binding, run against DbConstants.reportSummaryByIdQuery.
     */
    public Cursor queryReportDetails(SQLiteDatabase mDb, int reportId) {
        AppLog.info(getClass(), "reportId" + reportId);
        String[] params = new String[]{reportId + ""};
        Cursor cursor = mDb.rawQuery(DbConstants.reportSummaryByIdQuery, params);
        return cursor;
    }

    /**
     * Same single-argument binding, run against DbConstants.notesByReportQuery.
     */
    public Cursor getNotes(SQLiteDatabase mDb, int reportId) {
        AppLog.info(getClass(), "reportId" + reportId);
        String[] params = new String[]{reportId + ""};
        Cursor cursor = mDb.rawQuery(DbConstants.notesByReportQuery, params);
        return cursor;
    }

    /**
     * Runs DbConstants.mrNotesByReportQuery with reportId as the only bound argument.
     */
    public Cursor queryReportEvidence(SQLiteDatabase mDb, int reportId) {
        AppLog.info(getClass(), "reportId" + reportId);
        String[] params = new String[]{reportId + ""};
        Cursor cursor = mDb.rawQuery(DbConstants.mrNotesByReportQuery, params);
        return cursor;
    }

    /**
     * Runs DbConstants.mrQuestionsByReportQuery with reportId as the only bound argument.
     */
    public Cursor queryMrQuestions(SQLiteDatabase mDb, int reportId) {
        AppLog.info(getClass(), "reportId" + reportId);
        String[] params = new String[]{reportId + ""};
        Cursor cursor = mDb.rawQuery(DbConstants.mrQuestionsByReportQuery, params);
        return cursor;
    }

    /**
     * Runs DbConstants.reportByIdQuery, the same query queryMrReportById uses, so both return the
     * same rows for an id.
     */
    public Cursor queryReportRows(SQLiteDatabase mDb, int reportId) {
        AppLog.info(getClass(), "reportId" + reportId);
        String[] params = new String[]{reportId + ""};
        Cursor cursor = mDb.rawQuery(DbConstants.reportByIdQuery, params);
        return cursor;
    }

    /**
     * Selects a single caller-named column for every row of MrReportTable.tableName. The column
     * name is spliced in as text. If the column does not exist, rawQuery throws, the exception is
     * swallowed silently and null is returned, so null tells the caller the query failed.
     */
    public Cursor queryColumn(SQLiteDatabase mDb, String columnName) {
        Cursor cursor = null;
        try {
            cursor = mDb.rawQuery("SELECT " + columnName + " from " + MrReportTable.tableName, null);
        } catch (Exception e) {

        }
        return cursor;
    }

    /**
     * Binds reportId then type to DbConstants.otherFilesByReportQuery, in that placeholder order.
     */
    public Cursor queryReportStatus(SQLiteDatabase mDb, int reportId, String type) {
        String[] params = new String[]{reportId + "", type};

        Cursor cursor = mDb.rawQuery(DbConstants.otherFilesByReportQuery, params);
        return cursor;
    }

    /**
     * Returns TaskTable-style pending rows from EvidenceTable.getPendingSync. That method defines
     * which rows count as pending.
     */
    public Cursor queryEvidence(SQLiteDatabase database) {
        EvidenceTable evidenceTable = new EvidenceTable();
        return evidenceTable.getPendingSync(database);
    }

    /**
     * Removes every Evidence row through EvidenceTable.deleteAll, logs the count at error level
     * and returns it.
     */
    public int deleteEvidence(SQLiteDatabase database) {
        EvidenceTable evidenceTable = new EvidenceTable();
        int deleted = evidenceTable.deleteAll(database);
        AppLog.error(DatabaseManager.class, "===deleted Evidence row count====" + deleted);
        return deleted;
    }

    /**
     * Removes every TaskProgress row and returns the count that TaskProgressTable.deleteAll
     * reports.
     */
    public int deleteTaskProgress(SQLiteDatabase database) {
        TaskProgressTable evidenceTable = new TaskProgressTable();
        int deleted = evidenceTable.deleteAll(database);
        AppLog.error(DatabaseManager.class, "===deleted TaskProgress row count====" + deleted);
        return deleted;
    }


    /**
     * Binds reportId then type to DbConstants.mrOtherFilesByReportQuery.
     */
    public Cursor queryEvidenceByKey(SQLiteDatabase mDb, int reportId, String type) {

        String[] params = new String[]{reportId + "", type};

        Cursor cursor = mDb.rawQuery(DbConstants.mrOtherFilesByReportQuery, params);

        return cursor;
    }

    /**
     * taskId + "" turns a null taskId into the text "null", so the query is bound to that literal
     * string instead of failing on a null argument.
     */
    public Cursor queryEvidenceByTask(SQLiteDatabase mDb, String taskId) {

        String[] params = new String[]{taskId + ""};

        Cursor cursor = mDb.rawQuery(DbConstants.progressBySyncStatusQuery, params);

        return cursor;
    }

    /**
     * Binds type, with null converted to "null", as the only argument to
     * DbConstants.notesBySyncStatusQuery.
     */
    public Cursor queryByTaskKey(SQLiteDatabase mDb, String type) {
        String[] params = new String[]{type + ""};
        Cursor cursor = mDb.rawQuery(DbConstants.notesBySyncStatusQuery, params);
        return cursor;
    }


    /**
     * Binds type, with null converted to "null", as the only argument to
     * DbConstants.tasksBySyncStatusQuery.
     */
    public Cursor queryReportByKey(SQLiteDatabase mDb, String type) {
        String[] params = new String[]{type + ""};

        Cursor cursor = mDb.rawQuery(DbConstants.tasksBySyncStatusQuery, params);
        return cursor;
    }

    /**
     * Binds reportId then type to DbConstants.mrImageFilesByReportQuery.
     */
    public Cursor queryReportByIdAndKey(SQLiteDatabase mDb, int reportId, String type) {
        String[] params = new String[]{reportId + "", type};
        Cursor cursor = mDb.rawQuery(DbConstants.mrImageFilesByReportQuery, params);
        return cursor;
    }


    /**
     * Passes the coordinates, distance and status through as strings. Parsing and distance
     * filtering happen inside TaskTable.getTaskLocations.
     */
    public ArrayList<LatLng> getTaskLocations(SQLiteDatabase mDb, String latitude, String longitude, String distanceInMeters, String status) {
        TaskTable taskTable = new TaskTable();
        return taskTable.getTaskLocations(mDb, latitude, longitude, distanceInMeters, status);
    }

    /**
     * Same pass-through to ReportTable.getReportLocations, without a status filter.
     */
    public ArrayList<LatLng> getReportLocations(SQLiteDatabase mDb, String latitude, String longitude, String distanceInMeters) {
        ReportTable reportTable = new ReportTable();
        return reportTable.getReportLocations(mDb, latitude, longitude, distanceInMeters);
    }


    /**
     * reportId is an int, so the concatenated SQL only ever receives digits and an optional minus
     * sign. The result has one allow_note_add column, is empty when no MR report has that id, and
     * is null if the query throws.
     */
    public Cursor queryNoteAllowance(SQLiteDatabase mDb, int reportId) {
        Cursor cursor = null;
        try {
            String sql = "SELECT allow_note_add from " + MrReportTable.tableName + " WHERE report_id = " + reportId;
            cursor = mDb.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * taskIds must be a ready-made comma-separated list. For example, "12,15" gives "WHERE
     * r.task_id in ( 12,15 )   ORDER BY r.task_id ASC". orderColumn is prefixed with "r.", so it
     * must be a bare column name; an expression such as the CAST used elsewhere would produce
     * invalid SQL, and the method would return null.
     */
    public Cursor queryTasksByIds(SQLiteDatabase mDb, String orderColumn, String sortOrder, String taskIds) {

        Cursor cursor = null;
        if (orderColumn == null) {
            orderColumn = "task_id";
        }
        try {
            if (sortOrder == null) {
                sortOrder = "ASC";
            }
            String sql = DbConstants.allTasksQuery + " WHERE r.task_id in ( " + taskIds + " )   ORDER BY r." + orderColumn + " " + sortOrder;
            cursor = mDb.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Unlike queryTasksByIds, orderColumn gets no "r." prefix here, so an expression works. The
     * defaults give "ORDER BY task_id ASC". Errors leave the cursor null.
     */
    public Cursor queryTasksOrdered(SQLiteDatabase mDb, String orderColumn, String sortOrder) {

        Cursor cursor = null;
        if (orderColumn == null) {
            orderColumn = "task_id";
        }
        if (sortOrder == null) {
            sortOrder = "ASC";
        }
        String[] params = new String[]{""};
        try {
            cursor = mDb.rawQuery(DbConstants.allTasksQuery + " ORDER BY " + orderColumn + " " + sortOrder, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * statusens must already be a quoted, comma-separated list such as "'A','B'", because it is
     * spliced straight into NOT IN (...). The default order, CAST(task_id AS INTEGER) DESC, sorts
     * numerically, so "10" comes before "9". A plain text descending sort would put "9" first.
     */
    public Cursor queryOpenTasks(SQLiteDatabase mDb, String orderColumn, String sortOrder, String statusens, String isFinal) {

        Cursor cursor = null;
        if (orderColumn == null) {
            orderColumn = "CAST(task_id AS INTEGER)";
        }
        if (sortOrder == null) {
            sortOrder = "DESC";
        }

        // Logs the exact statement text that is executed on the next line.
        AppLog.error(getClass(), DbConstants.allTasksQuery + " WHERE status NOT IN (" + statusens + ")  and is_final = 'false' ORDER BY " + orderColumn + " " + sortOrder);
        try {
            cursor = mDb.rawQuery(DbConstants.allTasksQuery + " WHERE status NOT IN (" + statusens + ")  and is_final = 'false' ORDER BY " + orderColumn + " " + sortOrder, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }


    /**
     * Adds a report_id filter to the open-task query. There is no try block here, so a malformed
     * statusens or orderColumn throws to the caller instead of returning null.
     */
    public Cursor queryTasksForReport(SQLiteDatabase mDb, String orderColumn, String sortOrder, String statusens, String isFinal, int selectedReportId, int selectedTaskId) {

        if (orderColumn == null) {
            orderColumn = "CAST(task_id AS INTEGER)";
        }
        if (sortOrder == null) {
            sortOrder = "DESC";
        }

        String[] params = new String[]{statusens, isFinal};
        AppLog.info(getClass(), "taskId" + selectedTaskId);
        String[] params1 = new String[]{selectedReportId + ""};

        // For example, statusens "'A'" with report 7 and the defaults gives "... WHERE status NOT
        // IN ('A')  and is_final = 'false' and report_id = 7 ORDER BY CAST(task_id AS INTEGER)
        // DESC".
        String qry = DbConstants.allTasksQuery + " WHERE status NOT IN (" + statusens + ")  and is_final = 'false' and report_id = " + selectedReportId + " ORDER BY " + orderColumn + " " + sortOrder;
        Cursor cursor = mDb.rawQuery(qry, null);

        return cursor;
    }


    /**
     * Reads report_id from ReportTable.tableName for rows whose is_final text equals 'true'. The
     * method returns null if the query throws.
     */
    public Cursor queryFinalMrReportIds(SQLiteDatabase mDb, String orderColumn, String sortOrder) {
        Cursor cursor = null;
        try {
            String sql = "SELECT report_id from " + ReportTable.tableName + " WHERE is_final = 'true' ";

            cursor = mDb.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return cursor;
    }

    /**
     * Returns every report_id in ReportTable.tableName. Exceptions are swallowed silently, leaving
     * null.
     */
    public Cursor queryMrReportIds(SQLiteDatabase mDb, String orderColumn, String sortOrder) {
        Cursor cursor = null;
        try {
            String sql = "SELECT report_id from " + ReportTable.tableName;

            cursor = mDb.rawQuery(sql, null);
        } catch (Exception e) {

        }


        return cursor;
    }

    /**
     * Returns every task_id in TaskTable.tableName. Failures yield null with nothing logged.
     */
    public Cursor queryTaskIds(SQLiteDatabase mDb, String orderColumn, String sortOrder) {

        Cursor cursor = null;
        try {
            String sql = "SELECT task_id from " + TaskTable.tableName;

            cursor = mDb.rawQuery(sql, null);
        } catch (Exception e) {

        }


        return cursor;
    }

    /**
     * statusens is spliced into NOT IN (...) and must already be a quoted, comma-separated list. A
     * bad list makes the method return null silently.
     */
    public Cursor queryTaskIdsNotIn(SQLiteDatabase mDb, String orderColumn, String sortOrder, String statusens) {

        Cursor cursor = null;
        try {
            String sql = "SELECT task_id from " + TaskTable.tableName + " WHERE status NOT IN (" + statusens + ")";

            cursor = mDb.rawQuery(sql, null);
        } catch (Exception e) {

        }


        return cursor;
    }

    /**
     * Both null and "" fall back to report_id and ASC. The CASE term sorts rows whose order column
     * is NULL after all others whatever the direction; for example, priorities 2, NULL, 1 with
     * DESC come out as 2, 1, NULL. The report_id as _id alias provides the _id column that Android
     * CursorAdapter requires.
     */
    public Cursor queryMrReports(SQLiteDatabase mDb, String orderColumn, String sortOrder, String isFinal) {

        Cursor cursor = null;
        if (orderColumn == null) {
            orderColumn = "report_id";
        }
        if (sortOrder == null) {
            sortOrder = "ASC";
        }
        if (orderColumn != null && orderColumn.equals("")) {
            orderColumn = "report_id";
        }
        if (sortOrder != null && sortOrder.equals("")) {
            sortOrder = "ASC";
        }

        // Quotes isFinal as a SQL string literal in the same way as queryReportsOrdered, so null
        // becomes 'null'.
        String status = "'" + isFinal + "'";
        String query = "SELECT  " +
                "r.delete_flag ,r.report_sub_date, " +
                "r.report_id, " +
                "r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence " +
                ", r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id" +
                " FROM MR_Report r" +
                "   " +
                "WHERE r.is_final = " + status +
                "  ORDER BY  (CASE WHEN " + orderColumn + " is NULL then 1 else 0 END), " + orderColumn + " " + sortOrder;

        try {
            cursor = mDb.rawQuery(query, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Chooses the SELECT by testing only whether the static ReportListFragment.priorityCaseClause
     * is empty. Its text is never placed into the SQL. If that field is null, isEmpty throws, the
     * exception is caught, and the method returns null. orderColumn is given an "r." prefix, so it
     * must be a bare column name.
     */
    public Cursor queryReportsByFinal(SQLiteDatabase mDb, String orderColumn, String sortOrder, String isFinal) {

        Cursor cursor = null;
        if (orderColumn == null) {
            orderColumn = "report_id";
        }
        if (sortOrder == null) {
            sortOrder = "ASC";
        }
        if (orderColumn != null && orderColumn.equals("")) {
            orderColumn = "report_id";
        }
        if (sortOrder != null && sortOrder.equals("")) {
            sortOrder = "ASC";
        }

        String status = "'" + isFinal + "'";
        String qry = DbConstants.reportSummaryQuery + " WHERE r.is_final = " + status + " ORDER BY r." + orderColumn + " " + sortOrder;
        AppLog.error(getClass(), "Qyery:" + qry);
        // Logs the same statement that the non-empty-clause branch runs.
        AppLog.error(getClass(), "Query:::::>>>" + DbConstants.reportSummaryQuery + " WHERE r.is_final = " + status + "  ORDER BY  (CASE WHEN r." + orderColumn + " is NULL then 1 else 0 END), r." + orderColumn + " " + sortOrder);
        try {
            String priorityClause = ReportListFragment.priorityCaseClause;
            if (!priorityClause.isEmpty()) {
                // When the clause is non-empty, the full DbConstants.reportSummaryQuery column set
                // is used, with NULL order values placed last.
                cursor = mDb.rawQuery(DbConstants.reportSummaryQuery + " WHERE r.is_final = " + status + "  ORDER BY  (CASE WHEN r." + orderColumn + " is NULL then 1 else 0 END), r." + orderColumn + " " + sortOrder, null);
            } else {
                // When the clause is empty, the method selects a narrower fixed column list from
                // Report, with the same WHERE and NULL-last ordering.
                cursor = mDb.rawQuery("SELECT r.report_id, " +
                        "r.incident_latitude,r.is_final, " +
                        "r.incident_longitude, r.priority " +
                        ",r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status" +
                        " FROM Report r" +
                        "   " +
                        "WHERE r.is_final = " + status + "  ORDER BY  (CASE WHEN r." + orderColumn + " is NULL then 1 else 0 END), r." + orderColumn + " " + sortOrder, null);

            }
        } catch (Exception e) {
            e.printStackTrace();
            cursor = null;
        }


        return cursor;
    }


    /**
     * Binds reportId as the only argument to DbConstants.incidentSummaryByIdQuery.
     */
    public Cursor queryReportNotes(SQLiteDatabase mDb, int reportId) {

        AppLog.info(getClass(), "reportId" + reportId);
        String[] params = new String[]{reportId + ""};
        Cursor cursor = mDb.rawQuery(DbConstants.incidentSummaryByIdQuery, params);
        return cursor;
    }


    /**
     * key is a complete SQL condition inserted after WHERE, for example "r.is_final = 'true'". An
     * empty key leaves "WHERE" followed directly by ORDER BY, which fails to parse and returns
     * null. orderColumn gets no "r." prefix, as in queryMrReports.
     */
    public Cursor queryMrReportsWhere(SQLiteDatabase mDb, String orderColumn, String key, String sortOrder) {

        Cursor cursor = null;
        if (orderColumn == null) {
            orderColumn = "report_id";
        }
        if (sortOrder == null) {
            sortOrder = "ASC";
        }
        if (orderColumn != null && orderColumn.equals("")) {
            orderColumn = "report_id";
        }
        if (sortOrder != null && sortOrder.equals("")) {
            sortOrder = "ASC";
        }


        String query = "SELECT  " +
                "r.delete_flag ,r.report_sub_date, " +
                "r.report_id, " +
                "r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence " +
                ", r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id" +
                " FROM MR_Report r" +
                "   " +
                "WHERE " + key +
                "  ORDER BY  (CASE WHEN " + orderColumn + " is NULL then 1 else 0 END), " + orderColumn + " " + sortOrder;

        try {
            cursor = mDb.rawQuery(query, null);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return cursor;
    }


    /**
     * Returns the same rows as queryReportRows for the same id, because both run
     * DbConstants.reportByIdQuery.
     */
    public Cursor queryMrReportById(SQLiteDatabase mDb, int reportId) {

        String[] params = new String[]{reportId + ""};
        Cursor cursor = mDb.rawQuery(DbConstants.reportByIdQuery, params);
        return cursor;
    }

    /**
     * Returns every column of the MR_Report row or rows with that report_id. The id is bound
     * rather than concatenated.
     */
    public Cursor queryMrReportRaw(SQLiteDatabase mDb, int reportId) {

        String where = "report_id = ? ";
        String[] params = new String[]{reportId + ""};

        Cursor cursor = mDb.rawQuery("SELECT * from MR_Report where " + where, params);
        return cursor;
    }

    /**
     * Binds reportId then type to DbConstants.taskFinalByIdQuery.
     */
    public Cursor queryMrReportByKey(SQLiteDatabase mDb, int reportId, String type) {

        String[] params = new String[]{reportId + "", type};

        Cursor cursor = mDb.rawQuery(DbConstants.taskFinalByIdQuery, params);
        return cursor;
    }

    // Tries each searchable column in turn until one of them matches; filter is the caller's extra
    // condition, e.g. "category_name IN ('Graffiti')", or "" for none.
    public Cursor searchMrReports(SQLiteDatabase mDb, String key, String filter) {
        // The key is bound as a LIKE pattern, and no wildcards are added, so the caller must
        // supply % itself. For example, "'%12%'" becomes %12%. filter, by contrast, is raw SQL
        // appended after AND. A null filter throws at isEmpty on the next line.
        String[] args = new String[]{likePattern(key)};
        // An empty filter appends only spaces, so each WHERE clause ends after its LIKE test.
        String and = filter.isEmpty() ? "  " : " AND " + filter;
        Cursor cursor = mDb.rawQuery("SELECT  " +
                "r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence " +
                ", r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id" +
                " FROM MR_Report r" +
                "   WHERE r.report_id like ?" +
                and, args);
        // getCount runs the query. An empty result is closed before the next column is tried, so
        // only one cursor is ever left open.
        if (cursor != null && cursor.getCount() == 0) {
            cursor.close();
            cursor = mDb.rawQuery("SELECT  " +
                    "r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence " +
                    ", r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id" +
                    " FROM MR_Report r" +
                    "   WHERE r.status like ?" +
                    and, args);
        }
        // The third attempt matches on category_name.
        if (cursor != null && cursor.getCount() == 0) {
            cursor.close();
            cursor = mDb.rawQuery("SELECT  " +
                    "r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence " +
                    ", r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id" +
                    " FROM MR_Report r" +
                    "   WHERE r.category_name like ?" +
                    and, args);
        }
        // The fourth attempt matches on incident_location.
        if (cursor != null && cursor.getCount() == 0) {
            cursor.close();
            cursor = mDb.rawQuery("SELECT  " +
                    "r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence " +
                    ", r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id" +
                    " FROM MR_Report r" +
                    "   WHERE r.incident_location like ?" +
                    and, args);
        }
        // The fifth attempt matches on priority.
        if (cursor != null && cursor.getCount() == 0) {
            cursor.close();
            cursor = mDb.rawQuery("SELECT  " +
                    "r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence " +
                    ", r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id" +
                    " FROM MR_Report r" +
                    "   WHERE r.priority like ?" +
                    and, args);
        }

        // The last attempt matches on disp_report_id.
        if (cursor != null && cursor.getCount() == 0) {
            cursor.close();
            cursor = mDb.rawQuery("SELECT  " +
                    "r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence " +
                    ", r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id" +
                    " FROM MR_Report r" +
                    "   WHERE r.disp_report_id like ?" +
                    and, args);
        }

        // Returns the first non-empty result in the order report_id, status, category_name,
        // incident_location, priority, disp_report_id; later columns are never consulted once one
        // matches. If every attempt is empty, the open empty disp_report_id cursor is returned,
        // and the caller must close it.
        return cursor;
    }

    // Accepts the search key either as a plain pattern or as a quoted SQL string literal.
    private static String likePattern(String key) {
        // Returning "" instead of null matters because rawQuery rejects a null selection argument
        // with IllegalArgumentException.
        if (key == null) {
            return "";
        }
        // Removes the outer quotes and collapses doubled quotes, so "'it''s'" becomes it's and
        // "'%12%'" becomes %12%. A lone "'" has length 1, so it is returned unchanged.
        if (key.length() >= 2 && key.startsWith("'") && key.endsWith("'")) {
            return key.substring(1, key.length() - 1).replace("''", "'");
        }
        return key;
    }

    /**
     * Removes all rows through ReportTable.deleteAll. The deleted count is discarded.
     */
    public void clearReports(SQLiteDatabase mDb) {
        ReportTable reportTable = new ReportTable();
        reportTable.deleteAll(mDb);
    }

    /**
     * Removes all rows through TaskTable.deleteAll without logging, unlike logDeletedTaskCount.
     */
    public void clearTasks(SQLiteDatabase mDb) {
        TaskTable reportTable = new TaskTable();
        reportTable.deleteAll(mDb);
    }

    /**
     * reportIds must be a comma-separated list ready for IN (...), for example "3,5". execSQL
     * returns no rows, so the method returns null in every case. Failures are only printed, so
     * callers cannot tell whether anything was deleted.
     */
    public Cursor deleteReports(SQLiteDatabase mDb, String reportIds, String status) {
        Cursor cursor = null;
        try {
            String sql = "DELETE  from " + ReportTable.tableName + " WHERE report_id in (" + reportIds + ")";
            mDb.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Same pattern for TaskTable by task_id. It always returns null, and failures are only
     * printed.
     */
    public Cursor deleteTasks(SQLiteDatabase mDb, String taskIds, String status) {
        Cursor cursor = null;
        try {
            String sql = "DELETE  from " + TaskTable.tableName + " WHERE task_id in (" + taskIds + ")";
            mDb.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Only null gets a default. An empty orderColumn produces "ORDER BY r. ASC", which throws and
     * makes the method return null. For example, reportIds "3,5" with the defaults gives "WHERE
     * r.report_id in ( 3,5 )  ORDER BY r.report_id ASC".
     */
    public Cursor queryAllReportsj(SQLiteDatabase mDb, String orderColumn, String sortOrder, String reportIds) {

        Cursor cursor = null;
        if (orderColumn == null) {
            orderColumn = "report_id";
        }
        if (sortOrder == null) {
            sortOrder = "ASC";
        }
        AppLog.error(getClass(), "args:" + reportIds);
        try {
            cursor = mDb.rawQuery(DbConstants.reportSummaryQuery + " WHERE r.report_id in ( " + reportIds + " )  ORDER BY r." + orderColumn + " " + sortOrder, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Both values are bound. status is compared with the is_final text, so it must be written the
     * way it is stored, for example "true".
     */
    public Cursor queryReportWithFinal(SQLiteDatabase mDb, int reportId, String status) {

        String qry = "SELECT  r.report_id as _id,r.priority , r.is_final,r.incident_location,r.category_name,r.status FROM Report r" +
            "  where r.report_id = ? " +
            " and r.is_final = ?";
        AppLog.error(getClass(), qry);
        Cursor cursor = mDb.rawQuery(qry, new String[]{reportId + "", status});
        return cursor;
    }

    /**
     * Returns every TaskProgressTable column for the given task_id. A null taskId makes rawQuery
     * throw IllegalArgumentException, which is caught, so the method returns null.
     */
    public Cursor queryTaskProgress(SQLiteDatabase mDb, String orderColumn, String sortOrder, String taskId) {

        Cursor cursor = null;

        String selection = "task_id = ? ";
        String[] params = new String[]{taskId};

        try {
            cursor = mDb.rawQuery("SELECT * FROM " + TaskProgressTable.tableName + " where " + selection, params);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return cursor;
    }

    /**
     * Deletes every row through NoteTable.deleteAll before logging the count. The log entry is
     * tagged with ReportTable.class.
     */
    public void logDeletedNoteCount(SQLiteDatabase database) {
        NoteTable noteTable = new NoteTable();
        int deleted = noteTable.deleteAll(database);
        AppLog.error(ReportTable.class, "===deleted row count====" + deleted);
    }

    /**
     * Deletes every task row, the same effect as clearTasks, and also logs the count under the
     * ReportTable.class tag.
     */
    public void logDeletedTaskCount(SQLiteDatabase database) {
        TaskTable reportTable = new TaskTable();
        int deleted = reportTable.deleteAll(database);
        AppLog.error(ReportTable.class, "===deleted row count====" + deleted);
    }

    /**
     * Copies the first row of DbConstants.taskByIdQuery into a map keyed by upper-cased column
     * names, so "actual_end" is stored as "ACTUAL_END". The query must return every listed column,
     * because getColumnIndex gives -1 for a missing one and getString(-1) throws. Values may be
     * null where the column is SQL NULL.
     */
    public HashMap<String, String> getTaskDetails(SQLiteDatabase mDb, String taskId) {
        HashMap<String, String> taskDetails = new HashMap<>();
        String[] params = new String[]{taskId + ""};
        String qry = DbConstants.taskByIdQuery;
        Cursor cursor = mDb.rawQuery(qry, params);
        // On a fresh cursor, moveToNext moves to the first row. If there are no rows, the map is
        // returned empty, and any further rows are ignored.
        if (cursor.moveToNext()) {
            taskDetails.put("actual_end".toUpperCase(), cursor.getString(cursor.getColumnIndex("actual_end")));
            taskDetails.put("actual_start".toUpperCase(), cursor.getString(cursor.getColumnIndex("actual_start")));
            taskDetails.put("address".toUpperCase(), cursor.getString(cursor.getColumnIndex("address")));
            taskDetails.put("contact_name".toUpperCase(), cursor.getString(cursor.getColumnIndex("contact_name")));
            taskDetails.put("contact_phone".toUpperCase(), cursor.getString(cursor.getColumnIndex("contact_phone")));
            taskDetails.put("contributor".toUpperCase(), cursor.getString(cursor.getColumnIndex("contributor")));
            taskDetails.put("contributor_type".toUpperCase(), cursor.getString(cursor.getColumnIndex("contributor_type")));
            taskDetails.put("created_by".toUpperCase(), cursor.getString(cursor.getColumnIndex("created_by")));
            taskDetails.put("created_on".toUpperCase(), cursor.getString(cursor.getColumnIndex("created_on")));
            taskDetails.put("disp_seq".toUpperCase(), cursor.getString(cursor.getColumnIndex("disp_seq")));
            taskDetails.put("latitude".toUpperCase(), cursor.getString(cursor.getColumnIndex("latitude")));
            taskDetails.put("longitude".toUpperCase(), cursor.getString(cursor.getColumnIndex("longitude")));
            taskDetails.put("owner".toUpperCase(), cursor.getString(cursor.getColumnIndex("owner")));
            taskDetails.put("owner_type".toUpperCase(), cursor.getString(cursor.getColumnIndex("owner_type")));
            taskDetails.put("per_complete".toUpperCase(), cursor.getString(cursor.getColumnIndex("per_complete")));
            taskDetails.put("planned_end".toUpperCase(), cursor.getString(cursor.getColumnIndex("planned_end")));
            taskDetails.put("planned_start".toUpperCase(), cursor.getString(cursor.getColumnIndex("planned_start")));
            taskDetails.put("priority".toUpperCase(), cursor.getString(cursor.getColumnIndex("priority")));
            taskDetails.put("report_id".toUpperCase(), cursor.getString(cursor.getColumnIndex("report_id")));
            taskDetails.put("scheduled_end".toUpperCase(), cursor.getString(cursor.getColumnIndex("scheduled_end")));
            taskDetails.put("scheduled_start".toUpperCase(), cursor.getString(cursor.getColumnIndex("scheduled_start")));
            taskDetails.put("status".toUpperCase(), cursor.getString(cursor.getColumnIndex("status")));
            taskDetails.put("subject".toUpperCase(), cursor.getString(cursor.getColumnIndex("subject")));
            taskDetails.put("sync_status".toUpperCase(), cursor.getString(cursor.getColumnIndex("sync_status")));
            taskDetails.put("task_id".toUpperCase(), cursor.getString(cursor.getColumnIndex("task_id")));
            taskDetails.put("task_description".toUpperCase(), cursor.getString(cursor.getColumnIndex("task_description")));
            taskDetails.put("type".toUpperCase(), cursor.getString(cursor.getColumnIndex("type")));
            taskDetails.put("updated_by".toUpperCase(), cursor.getString(cursor.getColumnIndex("updated_by")));
            taskDetails.put("updated_on".toUpperCase(), cursor.getString(cursor.getColumnIndex("updated_on")));
            taskDetails.put("user_confirmation".toUpperCase(), cursor.getString(cursor.getColumnIndex("user_confirmation")));
            taskDetails.put("form_id".toUpperCase(), cursor.getString(cursor.getColumnIndex("form_id")));
            taskDetails.put("category_id".toUpperCase(), cursor.getString(cursor.getColumnIndex("category_id")));
            taskDetails.put("lifecycle_id".toUpperCase(), cursor.getString(cursor.getColumnIndex("lifecycle_id")));


        }
        return taskDetails;
    }


    /**
     * Deletes every TapHistoryTable row and logs the count at error level.
     */
    public void logTaskDeleted(SQLiteDatabase mDb, String[] paramas) {
        TapHistoryTable tapHistoryTable = new TapHistoryTable();
        int x = tapHistoryTable.deleteAll(mDb);

        AppLog.error(getClass(), "==========is task id deleted======" + x);
    }


}
