/*
 * Shows a pull-to-refresh list of either reports or tasks read from the local SQLite database,
 * chosen by the static selectedSegment, and submits saved survey forms together with their
 * evidence files. onCreate turns the lookup values into finalTaskStatusCodes and
 * priorityCaseClause. onCreateView wires the segment tabs, the drawer buttons and the uploader.
 * onResume starts RefreshTask on the first run in the process and MobileWorkerLoadTask otherwise.
 * Loads go through buildItemsFromCursor or setItemList, which refill the static displayedItems,
 * and updateReportList shows the result. Form submission is a chain over pendingSurveyForms
 * through submitSingleReport, onUploadSuccess and advanceReportSubmission, ending in
 * EvidenceUploadTask.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.markupartist.android.widget.PullToRefreshListView;

import council.belfast.app.ItemActionListener;
import council.belfast.app.MCSApplication;
import council.belfast.app.config.PrefKeys;
import council.belfast.app.database.DatabaseManager;
import council.belfast.app.mobileWorker.pojos.CursorDataHolder;
import council.belfast.app.mobileWorker.pojos.MWParams;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM_;
import council.belfast.app.mobileWorker.pojos.Task;
import council.belfast.app.pojos.ANSWER;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.EvidenceImagePaths;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.QUESTION;
import council.belfast.app.pojos.REPORT_DATA;
import council.belfast.app.pojos.ROOT_REPORT_DATA;
import council.belfast.app.pojos.SURVEY_FORM_POJO;
import council.belfast.app.pojos.SurveyFormsData;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.SwipeDismissTouchListener;
import council.belfast.app.utils.ThemeLoader;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.belfast.app.utils.WebServiceClient;
import council.plymouth.mobile.android.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportListFragment extends android.support.v4.app.ListFragment implements View.OnClickListener,
        ItemActionListener {

    /**
     * Static, so it holds whichever activity attached last, across fragment instances;
     * uploadEvidence uses it to resolve the files directory for TASK_SIGN paths.
     */
    static Context currentActivity;
    /** The host activity. */
    android.support.v4.app.FragmentActivity hostActivity;
    /**
     * Static, so the chosen tab outlives the fragment and is seen by every instance. "Reports",
     * matched ignoring case, selects reports; onClick sets "Tasks" for the other tab, and the load
     * methods treat any value other than Reports as the task list.
     */
    public static String selectedSegment = "Reports";
    /** The search field. */
    public EditText searchField;
    /** The rootview. */
    static View rootView;
    /** The Report segment. */
    TextView reportsSegment;
    /** The Task Segment. */
    TextView tasksSegment;
    /** The Report List adapter. */
    public static MobileWorkerListAdapter reportAdapter;
    /** The pull to refresh list. */
    PullToRefreshListView listView;

    static int uploadCount = 0;
    /**
     * Number of local evidence files of the form being submitted, set in submitSingleReport;
     * onUploadSuccess ends the form when a callback index equals it, then resets it to 0.
     */
    static int pendingUploadCount = 0;
    /** The sort param. */
    private SUB_PARAM_ sortParam;

    String draftReportIsPrimary;
    /**
     * Question id of the image-picker field of the form being uploaded; onUploadSuccess uses it as
     * the id of the question it appends to that form's report data.
     */
    private String draftImagePickerId;
    /**
     * Index into pendingSurveyForms and pendingReportData of the form in progress;
     * advanceReportSubmission moves it forward one form at a time and onUploadSuccess reads it to
     * find the form to extend.
     */
    private int currentReportIndex;
    /**
     * Created in onCreateView with this fragment; uploadEvidence sends files through it and
     * onUploadSuccess resets its counter when a batch of uploads is done.
     */
    WebServiceClient evidenceUploader;
    private ROOT_REPORT_DATA rootReportData;
    /**
     * Static and shared: buildItemsFromCursor and setItemList clear and refill it and return this
     * same object, so each load replaces what an earlier caller received. finalizeReportAt,
     * finalizeTaskAt, openItemDetail and the map view all index into it, so their positions must
     * come from the last load.
     */
    static ArrayList<CursorDataHolder> displayedItems = new ArrayList<CursorDataHolder>();
    TEXT_MESSAGES messages;
    SharedPreferences prefs;

    /** The right menu button. */
    ImageView rightMenuButton;
    /** The left menu button. */
    private ImageView leftMenuButton;
    private CLIENT client;

    /** The drawer layout. */
    private DrawerLayout drawerLayout;
    /**
     * Loaded in onCreateView; onItemAction indexes its MW_INCIDENT_SORT sub-params by right-drawer
     * position and its MW_INCIDENT_SIDEBAR sub-params by left-drawer position, so both lists must
     * line up with the drawer rows.
     */
    private MWParams params;
    /** The side bar param. */
    private SUB_PARAM sidebarParam;

    /**
     * Stays null unless the client params carry APPLY_BRAND_COLOUR.
     */
    private String brandColour;
    /**
     * Set in onCreate; lookupReportStatus reloads it from the lookup file when it is null, while
     * the task status lookups and the priority clause use it as it stands.
     */
    private LookupValues lookupValues;
    private CLIENT_PARAMS clientParams;
    // Survey forms variables
    ArrayList<SURVEY_FORM_POJO> surveyForms = new ArrayList<SURVEY_FORM_POJO>();
    /**
     * All saved forms of the current user; reportDataLists holds the report data of each form at
     * the same index.
     */
    private ArrayList<HashMap<String, String>> savedSurveyForms = new ArrayList<HashMap<String, String>>();

    /**
     * onUploadSuccess drops a trailing ':' from it, stores the rest as the image-picker answer
     * value and clears it; advanceReportSubmission also clears it between forms.
     */
    StringBuffer answerBuffer = new StringBuffer();
    /**
     * Static; outside form submission, an upload callback whose index equals this value counts as
     * the last one, which resets it to 0 and starts a sync.
     */
    static int lastUploadIndex = 0;
    private ArrayList<ArrayList<REPORT_DATA>> reportDataLists = new ArrayList<ArrayList<REPORT_DATA>>();
    /**
     * Subset of savedSurveyForms flagged IS_UPDATED "1"; pendingReportData keeps the matching
     * report data at the same index, so the two lists must always be changed together.
     */
    private ArrayList<HashMap<String, String>> pendingSurveyForms = new ArrayList<HashMap<String, String>>();
    private ArrayList<ArrayList<REPORT_DATA>> pendingReportData = new ArrayList<ArrayList<REPORT_DATA>>();

    /**
     * '#'-separated evidence paths of the current form, appended in submitSingleReport, so it must
     * be empty before each form; advanceReportSubmission and onUploadSuccess clear it.
     */
    private StringBuffer evidencePathBuffer = new StringBuffer();

    // Variable to hold Latidude and longitude
    Double latitude = null;
    /**
     * Together with latitude, the coordinates of the item last bound in bindItemButtons; both keep
     * their old values when the bound item has no coordinates.
     */
    Double longitude = null;

    /**
     * Passed to the uploader by uploadEvidence; onUploadSuccess trims a trailing ':' from it when
     * the last non-form upload reports back.
     */
    private StringBuffer fileUrlBuffer = new StringBuffer();
    ArrayList<String> pendingFilePaths = new ArrayList<String>();

    /** Priority CASE clause built from the lookup values. */
    public static String priorityCaseClause = "";
    int selectedIndex = -2;
    /**
     * Copy of the list last passed to updateReportList; onListItemClick and bindItemButtons index
     * into it, so it stays fixed while later loads refill displayedItems.
     */
    ArrayList<CursorDataHolder> reportItems = new ArrayList<CursorDataHolder>();
    /**
     * Together with sortOrder, empty until a sort item is picked; the report queries and the
     * in-memory sort in buildItemsFromCursor read both.
     */
    private String sortColumn = "";
    private String sortOrder = "";
    /** This variable is to contain final task status codes */
    private String finalTaskStatusCodes = "";
    /**
     * '#'-terminated file URLs returned during form uploads; onUploadSuccess writes them into the
     * matching saved form's draft_evidance_paths and then clears the buffer.
     */
    private StringBuffer serverFileUrls = new StringBuffer();
    /**
     * P_TASK_ID of the form being uploaded, used by onUploadSuccess to find the saved form to
     * update; reset to "" once that form is stored.
     */
    private String draftTaskId = "";
    /**
     * True from the start of loadSurveyFormsAndSync until the last form is handed to
     * EvidenceUploadTask; it decides which branch of onUploadSuccess handles an upload callback.
     */
    boolean uploadingEvidence;
    DialogInterface.OnClickListener loginDialogListener = new DismissAndHomeListener(this);
    /**
     * Filled in cursor order while displayedItems is re-sorted after each row, so the same index
     * in the two lists need not refer to the same task.
     */
    ArrayList<Task> tasks = new ArrayList<>();


    /**
     * Marks the listed reports as final, flags that a sync is required and
     * reloads the list.
     */
    @SuppressWarnings("unchecked")
    final void markReportsFinalAndSync() {

        // get already existing Instance of DatabaseManger
        DatabaseManager manager = DatabaseManager.getInstance(hostActivity);
        // Open a database connection ( if already exits returns the handle to
        // it)
        SQLiteDatabase database = manager.openWritableDatabase();

        // Every report id this query returns is flagged final; an empty result changes nothing in
        // the table, but the sync flag is still set and the list still reloaded.
        Cursor cursorReports = manager.queryMrReportIds(database, null, null);

        AppLog.info(getClass(), "Count" + cursorReports.getColumnCount());

        // Each row is updated on its own through the same writable handle, keyed by the report_id
        // column read as a string.
        if (cursorReports != null && cursorReports.moveToFirst()) {
            do {
                ContentValues contentValues = new ContentValues();
                contentValues.put("is_final", "true");

                manager.updateReport(
                        database,
                        contentValues,
                        cursorReports.getString(cursorReports
                                .getColumnIndex("report_id")));

            } while (cursorReports.moveToNext());
        }
        database.close();

        // set the sync is required as true
        Editor editor = PreferenceManager.getDefaultSharedPreferences(
                hostActivity).edit();
        // Written to the default shared preferences, which is the same store the prefs field
        // reads.
        editor.putBoolean("pref_is_sync_required", true);

        editor.commit();

        // The list queries in this class select is_final "false", so the reports flagged above
        // drop out of the next load.
        new MobileWorkerLoadTask(this).execute();
    }

    /**
     * Marks the open tasks as final, stores their ids as rejected, flags that
     * a sync is required and reloads the list.
     */
    @SuppressWarnings("unchecked")
    final void markTasksFinalAndSync() {

        // get already existing Instance of DatabaseManger
        DatabaseManager manager = DatabaseManager.getInstance(hostActivity);
        // Open a database connection ( if already exits returns the handle to
        // it)
        SQLiteDatabase database = manager.openWritableDatabase();

        // Task ids are fetched with finalTaskStatusCodes as the status list to leave out; prefs
        // must already be set by onCreateView, since the loop reads it.
        Cursor cursorTasks = manager.queryTaskIdsNotIn(database, null, null,
                finalTaskStatusCodes);

        AppLog.info(getClass(), "Count" + cursorTasks.getColumnCount());

        if (cursorTasks != null && cursorTasks.moveToFirst()) {
            do {
                ContentValues contentValues = new ContentValues();
                contentValues.put("is_final", "true");

                // task_id is read as a string and parsed, so the column must hold a number; a
                // failed parse throws NumberFormatException and ends the loop.
                manager.updateTaskById(
                        database,
                        contentValues,
                        Integer.parseInt(cursorTasks.getString(cursorTasks
                                .getColumnIndex("task_id"))));

                // append the task id to the rejected task ids
                String taskIdsString = prefs.getString(
                        "pref_reject_task_ids", "");
                // pref_reject_task_ids is a comma list: empty becomes "12", then "12,15". It is
                // read and committed once per row, so each row sees the id added before it;
                // getRejectedTaskIds parses it back.
                if (taskIdsString.isEmpty()) {
                    Editor editor = prefs.edit();
                    editor.putString(
                            "pref_reject_task_ids",
                            cursorTasks.getString(cursorTasks
                                    .getColumnIndex("task_id")));

                    editor.commit();
                } else {
                    Editor editor = prefs.edit();
                    editor.putString(
                            "pref_reject_task_ids",
                            taskIdsString
                                    + ","
                                    + cursorTasks.getString(cursorTasks
                                    .getColumnIndex("task_id")));

                    editor.commit();
                }

            } while (cursorTasks.moveToNext());
        }
        database.close();

        // set the sync is required as true
        Editor editor = PreferenceManager.getDefaultSharedPreferences(
                hostActivity).edit();
        // Same flag as in markReportsFinalAndSync; the reload afterwards drops the finalized
        // tasks, since the task loads select is_final "false".
        editor.putBoolean("pref_is_sync_required", true);

        editor.commit();

        new MobileWorkerLoadTask(this).execute();
    }

    /**
     * Loads the non-final reports or tasks of the selected segment, or the
     * autoroute selection when one is set.
     *
     * @return the array list
     */
    @SuppressWarnings("unchecked")
    final ArrayList<CursorDataHolder> loadDisplayedItems() {
        // Holds the cursor of the latest looked-up autoroute id; holderFromCursor closes each
        // cursor after reading it.
        Cursor singleRecord = null;
        // get already existing Instance of DatabaseManger
        DatabaseManager manager = DatabaseManager.getInstance(hostActivity);
        // Open a database connection ( if already exits returns the handle to
        // it)
        SQLiteDatabase database = manager.openReadableDatabase();

        ArrayList<CursorDataHolder> mCursorDataList = new ArrayList<CursorDataHolder>();
        // Reports: the autoroute ids are used only when the flag is set and the id list is
        // non-empty; otherwise all non-final reports are loaded in the current sort order.
        if (selectedSegment.equalsIgnoreCase("Reports")) {

            if (prefs.getBoolean("is_autoroute_selected", false)
                    && !prefs.getString("autoroute_report_ids", "")
                    .equalsIgnoreCase("")) {
                AppLog.error(getClass(), "------Pref is true---------");
                if (!prefs.getString("autoroute_report_ids", "")
                        .equalsIgnoreCase("")) {
                    ArrayList<CursorDataHolder> objectvalue = new ArrayList<CursorDataHolder>();
                    // A list with a comma is split, for example "7,9," gives ["7", "9"] because
                    // split drops trailing empty strings; a single id without a comma is parsed
                    // whole.
                    if (prefs.getString("autoroute_report_ids", "")
                            .contains(",")) {
                        String temparray[] = prefs.getString("autoroute_report_ids", "").split(",");

                        for (int i = 0; i < temparray.length; i++) {
                            AppLog.error(getClass(), "Autoroute id:"
                                    + temparray[i]);

                            if (temparray[i] != null && !temparray[i].equals("")) {
                                // Each id is looked up with is_final "false", so an id with no
                                // matching non-final report yields a holder with nothing set,
                                // which is still added.
                                singleRecord = manager.queryReportWithFinal(database, Integer.parseInt(temparray[i]), "false");
                            }
                            CursorDataHolder mCursorDataHolder = holderFromCursor(singleRecord);
                            objectvalue.add(mCursorDataHolder);
                        }
                    } else {

                        if (!prefs.getString("autoroute_report_ids", "")
                                .equals("")) {

                            singleRecord = manager
                                    .queryReportWithFinal(database, Integer
                                                    .parseInt(prefs.getString(
                                                            "autoroute_report_ids", "")),
                                            "false");
                            CursorDataHolder mCursorDataHolder = holderFromCursor(singleRecord);
                            objectvalue.add(mCursorDataHolder);
                        }
                    }

                    // setItemList refills the static displayedItems with these holders and returns
                    // it; addAll copies the entries, so the result does not change with later
                    // loads.
                    mCursorDataList.addAll(setItemList(objectvalue));
                }

            } else {
                Cursor cursorReport = manager.queryReportsByFinal(database,
                        sortColumn, sortOrder, "false");
                AppLog.info(getClass(), "Count"
                        + cursorReport.getCount());
                mCursorDataList.addAll(buildItemsFromCursor(cursorReport));
            }

        } else {
            // Tasks follow the same rule with autoroute_task_ids, looked up through
            // queryMrReportByKey.
            if (prefs.getBoolean("is_autoroute_selected", false) && !prefs.getString("autoroute_task_ids", "").equalsIgnoreCase("")) {
                AppLog.error(getClass(), "------Pref is true---------");
                if (!prefs.getString("autoroute_task_ids", "").equalsIgnoreCase("")) {
                    ArrayList<CursorDataHolder> objectvalue = new ArrayList<CursorDataHolder>();
                    if (prefs.getString("autoroute_task_ids", "").contains(",")) {

                        String temparray[] = prefs.getString("autoroute_task_ids", "").split(",");

                        for (int i = 0; i < temparray.length; i++) {
                            AppLog.error(getClass(), "Autoroute id:"
                                    + temparray[i]);
                            if (!temparray[i].equals("")) {
                                singleRecord = manager.queryMrReportByKey(database, Integer.parseInt(temparray[i]), "false");

                            }
                            CursorDataHolder mCursorDataHolder = holderFromCursor(singleRecord);
                            // Only holders with a task id are kept, which drops ids whose lookup
                            // found no row, since holderFromCursor sets nothing for an empty
                            // cursor.
                            if (mCursorDataHolder.getMw_taskID() != null) {
                                objectvalue.add(mCursorDataHolder);
                            }
                        }
                    } else {
                        if (!prefs.getString("autoroute_task_ids", "").equals("")) {
                            singleRecord = manager
                                    .queryMrReportByKey(
                                            database,
                                            Integer.parseInt(prefs
                                                    .getString(
                                                            "autoroute_task_ids",
                                                            "")),
                                            "false");
                            CursorDataHolder mCursorDataHolder = holderFromCursor(singleRecord);
                            if (mCursorDataHolder.getMw_taskID() != null) {
                                objectvalue.add(mCursorDataHolder);
                            }
                        }

                    }
                    mCursorDataList.addAll(setItemList(objectvalue));
                } else {
                    Cursor cursorTask = manager.queryOpenTasks(database, null, null, finalTaskStatusCodes, "false");
                    AppLog.info(getClass(), "Count" + cursorTask.getCount());
                    mCursorDataList.addAll(buildItemsFromCursor(cursorTask));
                }
            } else {
                AppLog.error(getClass(),
                        "-------------------Task Segment-------------" + finalTaskStatusCodes);
                // Without autoroute, the non-final tasks are loaded, with finalTaskStatusCodes
                // handed to the query.
                Cursor cursorTask = manager.queryOpenTasks(database, null, null, finalTaskStatusCodes, "false");
                AppLog.info(getClass(), "Count" + cursorTask.getCount());
                mCursorDataList.addAll(buildItemsFromCursor(cursorTask));
            }
        }
        database.close();
        // The returned list is a fresh copy, unlike the static list the build helpers hand back.
        return mCursorDataList;
    }

    /**
     * Sync and wait.
     */
    final void syncAndWait() {

        try {

            // get() waits on the calling thread until the sync task finishes; interruption and
            // task failure are only printed, so the method returns normally either way.
            MobileWorkerSyncTask syncTask = new MobileWorkerSyncTask(this);

            syncTask.executeOnExecutor(MobileWorkerSyncTask.THREAD_POOL_EXECUTOR);

            final MobileWorkerSyncTask task = syncTask;
            task.get();

        } catch (InterruptedException e) {

            e.printStackTrace();
        } catch (ExecutionException e) {

            e.printStackTrace();
        }
    }

    /**
     * A pull-to-refresh given up for lack of network: the list is loaded again from the local
     * database, as RefreshTask does when it finds no network.
     */
    void onRefreshAborted() {
        new MobileWorkerLoadTask(this).execute();
    }

    /**
     * Refresh list after sync.
     */
    final void refreshListAfterSync() {

        // get already existing Instance of DatabaseManger
        DatabaseManager manager = DatabaseManager.getInstance(hostActivity);
        // Open a database connection ( if already exits returns the handle to
        // it)
        SQLiteDatabase database = manager.openReadableDatabase();
        AppLog.error(
                getClass(),
                "===============================refreshListAfterSync===============================================");
        // now reset the autoroute preferences as false and empty
        Editor editor = prefs.edit();
        // Clearing the autoroute flag and both id lists makes the full lists show after a sync,
        // both here and in later loads.
        editor.putBoolean("is_autoroute_selected", false);
        editor.putString("autoroute_report_ids", "");
        editor.putString("autoroute_task_ids", "");
        editor.commit();

        // Based on the segment load corresponding items
        if (selectedSegment.equalsIgnoreCase("Reports")) {
            // Reloads the non-final rows of the current segment and sort; updateReportList then
            // copies them into reportItems and sets a new adapter.
            Cursor cursorReport = manager.queryReportsByFinal(database,
                    sortColumn, sortOrder, "false");
            AppLog.info(getClass(), "Count"
                    + cursorReport.getColumnCount());

            ArrayList<CursorDataHolder> arrayList = buildItemsFromCursor(cursorReport);
            updateReportList(arrayList);
            database.close();

        } else {
            Cursor cursorTask = manager
                    .queryOpenTasks(database, null, null, finalTaskStatusCodes, "false");

            ArrayList<CursorDataHolder> arrayList = buildItemsFromCursor(cursorTask);
            updateReportList(arrayList);

            database.close();
        }

    }

    /**
     * Gets the final task ids.
     *
     * @return the final task ids
     */
    @SuppressWarnings("unchecked")
    final ArrayList<Integer> getFinalTaskIds() {

        // get already existing Instance of DatabaseManger
        DatabaseManager manager = DatabaseManager.getInstance(hostActivity);
        // Open a database connection ( if already exits returns the handle to
        // it)
        SQLiteDatabase database = manager.openReadableDatabase();

        // Collects task_id of every row; an empty or null cursor gives an empty list.
        Cursor cursorTasks = manager.queryTaskIds(database, null, null);

        AppLog.info(getClass(), "Count" + cursorTasks.getColumnCount());
        ArrayList<Integer> rejectIdsTask = new ArrayList<Integer>();
        if (cursorTasks != null && cursorTasks.moveToFirst()) {
            do {

                rejectIdsTask.add(cursorTasks.getInt(cursorTasks
                        .getColumnIndex("task_id")));

            } while (cursorTasks.moveToNext());
        }

        return rejectIdsTask;
    }

    /**
     * Gets the report ids.
     *
     * @return the report ids
     */
    @SuppressWarnings("unchecked")
    final ArrayList<Integer> getReportIds() {

        // get already existing Instance of DatabaseManger
        AppLog.error(getClass(), "---------getReject Report IDS----------");
        DatabaseManager manager = DatabaseManager.getInstance(hostActivity);
        // Open a database connection ( if already exits returns the handle to
        // it)
        SQLiteDatabase database = manager.openReadableDatabase();
        // Same pattern as getFinalTaskIds over report_id; markReportsFinalAndSync flags the rows
        // of this same query.
        Cursor cursorReport = manager.queryMrReportIds(database, null, null);
        AppLog.info(getClass(), "Count" + cursorReport.getColumnCount());

        ArrayList<Integer> mrreportids = new ArrayList<Integer>();

        if (cursorReport != null && cursorReport.moveToFirst()) {
            do {
                mrreportids
                        .add(cursorReport.getInt(cursorReport
                                .getColumnIndex("report_id")));

            } while (cursorReport.moveToNext());
        }

        return mrreportids;
    }

    /**
     * Gets the report ids.
     *
     * @return the final report ids
     */
    @SuppressWarnings("unchecked")
    final ArrayList<Integer> getSubmittedReportIds() {

        // get already existing Instance of DatabaseManger
        AppLog.error(getClass(), "---------getReject Report IDS----------");
        DatabaseManager manager = DatabaseManager.getInstance(hostActivity);
        // Open a database connection ( if already exits returns the handle to
        // it)
        SQLiteDatabase database = manager.openReadableDatabase();
        // Read the same way as getReportIds, giving an empty list when no row comes back.
        Cursor cursorReport = manager.queryFinalMrReportIds(database, null,
                null);
        AppLog.info(getClass(), "Count" + cursorReport.getColumnCount());

        ArrayList<Integer> mrreportids = new ArrayList<Integer>();

        if (cursorReport != null && cursorReport.moveToFirst()) {
            do {
                mrreportids
                        .add(cursorReport.getInt(cursorReport
                                .getColumnIndex("report_id")));

            } while (cursorReport.moveToNext());
        }

        return mrreportids;
    }

    /**
     * Parses pref_reject_task_ids written by markTasksFinalAndSync and finalizeTaskAt: "12,15"
     * gives [12, 15], "12" gives [12] and "" gives an empty list; an entry that is not a number
     * throws NumberFormatException.
     */
    final ArrayList<Integer> getRejectedTaskIds() {
        ArrayList<Integer> mrreportids = new ArrayList<Integer>();

        String taskIdsString = prefs.getString("pref_reject_task_ids", "");
        AppLog.error(getClass(),
                "---------getReject Report IDS----------" + taskIdsString);

        if (!taskIdsString.isEmpty() && taskIdsString.contains(",")) {
            String allPending[] = taskIdsString.split(",");
            for (int i = 0; i < allPending.length; i++) {
                mrreportids.add(Integer.parseInt(allPending[i]));
            }
        } else if (!taskIdsString.isEmpty()) {
            mrreportids.add(Integer.parseInt(taskIdsString));
        }

        return mrreportids;
    }

    /**
     * Starts submitting every saved form flagged IS_UPDATED "1": those forms and their report data
     * are copied to the pending lists and form 0 goes to submitSingleReport, which chains on
     * through onUploadSuccess and advanceReportSubmission. With no saved data or no flagged form,
     * EvidenceUploadTask runs at once and this call waits for it.
     */
    final void loadSurveyFormsAndSync() {

        // Set first, so upload callbacks during the chain take the form branch of onUploadSuccess.
        uploadingEvidence = true;
        rootReportData = new ROOT_REPORT_DATA();
        // Load Saved Surveyform Details and Report Data,
        SurveyFormsData surveyformsData = (SurveyFormsData) ObjectStorage
                .loadObject(SurveyFormsData.class.getSimpleName(), hostActivity,
                        "_" + AppUtils.getUserId(hostActivity));
        // Saved forms are stored per user, under the class name with "_" plus the user id as
        // suffix; onUploadSuccess writes back under the same key.
        AppLog.error(getClass(), "Test:" + surveyformsData);
        if (surveyformsData != null) {
            savedSurveyForms = surveyformsData.getListofSavedSurveyformDetails();
            reportDataLists = surveyformsData.getmReportDataList();
            AppLog.error(getClass(), "Total Report size:" + savedSurveyForms.size());
            AppLog.error(getClass(), "Total Report Data Size:" + reportDataLists.size());

            // The pending lists and index are reset so a second call starts fresh; reportDataLists
            // must be at least as long as savedSurveyForms for the lookup at the same index.
            pendingSurveyForms.clear();
            pendingReportData.clear();
            currentReportIndex = 0;
            for (int i = 0; i < savedSurveyForms.size(); i++) {

                // collect only the forms marked as updated
                HashMap<String, String> mHashMap = savedSurveyForms.get(i);
                if (mHashMap.get("IS_UPDATED") != null
                        && mHashMap.get("IS_UPDATED").equalsIgnoreCase(
                        "1")) {
                    pendingSurveyForms.add(mHashMap);
                    pendingReportData.add(reportDataLists.get(i));
                }
            }

            if (pendingSurveyForms.size() > 0) {
                submitSingleReport(pendingSurveyForms.get(currentReportIndex),
                        pendingReportData.get(currentReportIndex),
                        currentReportIndex);
            } else {
                uploadingEvidence = false;
                // get() blocks until the task ends; interruption and failure are printed and
                // swallowed.
                try {

                    final EvidenceUploadTask syncTask = new EvidenceUploadTask(
                            this);

                    syncTask.executeOnExecutor(EvidenceUploadTask.THREAD_POOL_EXECUTOR);

                    syncTask.get();

                } catch (InterruptedException e) {

                    e.printStackTrace();
                } catch (ExecutionException e) {

                    e.printStackTrace();
                }
            }

        } else {
            AppLog.error(getClass(), "Test:   syncMobielworkerTaskkkkkkkkkkkkkkkkkkkkkkk");
            uploadingEvidence = false;
            try {

                final EvidenceUploadTask syncTask = new EvidenceUploadTask(this);

                syncTask.executeOnExecutor(EvidenceUploadTask.THREAD_POOL_EXECUTOR);

                syncTask.get();

            } catch (InterruptedException e) {

                e.printStackTrace();
            } catch (ExecutionException e) {

                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the report entry cursor for reportId and APP_CODE; the caller owns the returned
     * cursor and has to close it.
     */
    Cursor queryEvidence(final int reportId, final String APP_CODE) {
        DatabaseManager manager = DatabaseManager.getInstance(hostActivity);
        SQLiteDatabase database = manager.openReadableDatabase();
        // Load Saved Evidence URL's
        Cursor imagesCursor = manager.queryReportEntry(database, reportId,
                APP_CODE);
        AppLog.error(getClass(), "URLcount " + imagesCursor.getCount());
        database.close();
        return imagesCursor;
    }

    /**
     * Gets the status.
     *
     * @param statusCode the status code
     * @return the status
     */
    private String lookupReportStatus(final String statusCode) {

        AppLog.error(getClass(),
                "===statusCode====" + statusCode);
        // Stays "" when no status code matches or the lookup has no STATUS list.
        String status_value = "";
        // lookup the values from Lookup file
        if (lookupValues == null) {
            // Loaded lazily when onCreate left lookupValues null, from a folder under the files
            // directory made of a PrefKeys folder name and the lower-cased language code.
            DataFileLoader dataFileLoader = new DataFileLoader(hostActivity);
            PreferenceManager.getDefaultSharedPreferences(hostActivity);
            String lookupFilePath = AppUtils.getFilesDirectory(hostActivity) + "/" + PrefKeys.secretKeyK + "/"
                    + AppUtils.getLanguageCode(hostActivity).toLowerCase() + "/";
            AppLog.error(ThemeLoader.class, "-----filepath-----" + lookupFilePath);
            lookupValues = dataFileLoader.loadLookupValues(lookupFilePath);

        }
        if (lookupValues.getLOV_VALUES().getSTATUS() != null) {
            for (int statusIterator = 0; statusIterator < lookupValues
                    .getLOV_VALUES().getSTATUS().size(); statusIterator++) {
                AppLog.error(getClass(), "===Report Status Code===="
                        + lookupValues.getLOV_VALUES().getSTATUS()
                        .get(statusIterator).getCODE());
                AppLog.error(getClass(), "===Report Status Value===="
                        + lookupValues.getLOV_VALUES().getSTATUS()
                        .get(statusIterator).getVALUE());
                // Codes compare ignoring case and the first match wins: a statusCode "2" returns
                // the VALUE of the first entry whose CODE is "2". A null statusCode matches
                // nothing, since equalsIgnoreCase(null) is false.
                if (lookupValues.getLOV_VALUES().getSTATUS().get(statusIterator)
                        .getCODE().equalsIgnoreCase(statusCode)) {
                    status_value = lookupValues.getLOV_VALUES()
                            .getSTATUS().get(statusIterator).getVALUE();
                    break;
                }
            }
        }
        return status_value;
    }

    /**
     * Turns each cursor row into a CursorDataHolder for the current segment, and for tasks also a
     * Task in tasks, then closes the cursor. It clears and refills the static displayedItems and
     * returns that same list, so the caller's result changes on the next build; reportItems in
     * updateReportList keeps its own copy for that reason.
     */
    public ArrayList<CursorDataHolder> buildItemsFromCursor(final Cursor cursor) {

        AppLog.error(getClass(), "===Cursor Row Count===" + cursor.getCount());
        tasks.clear();
        displayedItems.clear();

        // A null or empty cursor leaves both lists empty and returns the empty static list.
        if (cursor != null && cursor.moveToFirst()) {
            int cursorRowPosition = 0;
            try {
                do {
                    cursorRowPosition++;

                    // The segment is read on every row, so it must not change while a build runs.
                    if (selectedSegment.equalsIgnoreCase("Reports")) {
                        CursorDataHolder holder = new CursorDataHolder();
                        holder.setMw_reportIdTxtVw(cursor.getInt(cursor
                                .getColumnIndex("_id"))
                                + "");
                        holder.setMw_reportNameTxtVw(cursor.getString(cursor.getColumnIndex("category_name")));

                        // The raw status code becomes its display value here; holderFromCursor
                        // keeps the raw code instead.
                        holder.setMw_statusTxtVw(lookupReportStatus(cursor.getString(cursor
                                .getColumnIndex("status"))));
                        holder.setMw_reportIncidentLocation(cursor.getString(cursor.getColumnIndex("incident_location")));
                        holder.setMw_reportLat(cursor.getString(cursor
                                .getColumnIndex("incident_latitude")));
                        holder.setMw_reportLong(cursor.getString(cursor
                                .getColumnIndex("incident_longitude")));
                        holder.setMw_priority(cursor.getString(cursor
                                .getColumnIndex("priority")));
                        holder.setMw_submissionDate(
                                cursor.getString(cursor.getColumnIndex("incident_submission_date")));

                        displayedItems.add(holder);

                        // The list is re-sorted after each row, which ends in the same order as
                        // one sort at the end. incident_submission_date with "ASC" sorts by the
                        // comparator and with "DSC" in reverse; any other column or order keeps
                        // the query order.
                        if (sortColumn != null && !sortColumn.isEmpty() && sortOrder != null && !sortOrder.isEmpty()) {
                            if (sortColumn.equalsIgnoreCase("incident_submission_date")
                                    && sortOrder.equalsIgnoreCase("ASC")) {

                                Collections.sort(displayedItems,
                                        new CursorDataHolder.OrderbyReportSubmissionDate());
                            } else if (sortColumn
                                    .equalsIgnoreCase("incident_submission_date")
                                    && sortOrder.equalsIgnoreCase("DSC")) {
                                Collections.sort(displayedItems,
                                        Collections
                                                .reverseOrder(new CursorDataHolder.OrderbyReportSubmissionDate()));
                            }
                        } else {
                            // With no sort chosen, reports are kept in reverse of
                            // OrderbyReportSubmissionDate.
                            Collections
                                    .sort(displayedItems,
                                            Collections
                                                    .reverseOrder(new CursorDataHolder.OrderbyReportSubmissionDate()));
                        }

                    } else {

                        // The Task keeps type and status as ints read straight from the cursor,
                        // next to the holder's string fields.
                        Task t = new Task();
                        t.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
                        t.setTask_id(cursor.getInt(cursor.getColumnIndex("task_id")));
                        t.setTask_description(cursor.getString(cursor.getColumnIndex("task_description")));
                        t.setType(cursor.getInt(cursor.getColumnIndex("type")));
                        t.setActual_end(cursor.getString(cursor.getColumnIndex("actual_end")));
                        t.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                        t.setForm_id(cursor.getString(cursor.getColumnIndex("form_id")));
                        t.setCategory_id(cursor.getString(cursor.getColumnIndex("category_id")));

                        t.setLifecycle_id(cursor.getString(cursor.getColumnIndex("lifecycle_id")));

                        t.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                        tasks.add(t);

                        CursorDataHolder holder = new CursorDataHolder();
                        holder.setMw_taskID(cursor.getInt(cursor
                                .getColumnIndex("task_id"))
                                + "");
                        holder.setMw_taskAddressTxtVw(cursor.getString(cursor
                                .getColumnIndex("address")));
                        holder.setMw_taskNameTxtVw(cursor.getString(cursor
                                .getColumnIndex("task_description")));
                        holder.setMw_reportIdTxtVw(cursor.getInt(cursor
                                .getColumnIndex("report_id"))
                                + "");
                        holder.setMw_taskSubject(cursor.getString(cursor
                                .getColumnIndex("subject")));
                        holder.setMw_taskLat(cursor.getString(cursor
                                .getColumnIndex("latitude")));
                        holder.setMw_taskLong(cursor.getString(cursor
                                .getColumnIndex("longitude")));
                        // Both the task status and the status text get the looked-up display
                        // value, which is why lookupTaskStatusIcon matches on values as well as
                        // codes.
                        holder.setMw_taskStatus(lookupTaskStatus(cursor.getString(
                                cursor.getColumnIndex("status"))));
                        holder.setMw_taskType(cursor.getString(cursor
                                .getColumnIndex("type")));
                        holder.setMw_taskActualEndDate(cursor.getString(cursor
                                .getColumnIndex("actual_end")));

                        holder.setMw_taskFormId(cursor.getString(cursor
                                .getColumnIndex("form_id")));
                        holder.setMw_taskCategoryID(cursor.getString(cursor
                                .getColumnIndex("category_id")));
                        holder.setMw_tasklifiCycleID(cursor.getString(cursor
                                .getColumnIndex("lifecycle_id")));
                        holder.setMw_statusTxtVw(lookupTaskStatus(cursor
                                .getString(cursor.getColumnIndex("status"))));
                        holder.setMw_contactName(cursor.getString(cursor.getColumnIndex("contact_name")));

                        // Load Created On and Updated On to
                        // sort
                        holder.setMw_taskCreated_on(cursor.getString(cursor
                                .getColumnIndex("created_on")));
                        holder.setMw_taskUpdated_on(cursor.getString(cursor
                                .getColumnIndex("updated_on")));

                        displayedItems.add(holder);
                        // Tasks are re-sorted after each row in reverse of OrderbyUpdatedDate,
                        // whatever sortColumn holds.
                        Collections.sort(displayedItems,
                                Collections
                                        .reverseOrder(new CursorDataHolder.OrderbyUpdatedDate()));
                    }

                } while (cursor.moveToNext());
            } catch (Exception e) {
                // A failing row stops the read; rows before it stay in both lists, and the finally
                // block closes the cursor either way.
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }


        return displayedItems;
    }

    /**
     * Replaces the static displayedItems with the given holders and returns it; for tasks it also
     * rebuilds tasks from each holder. The holders come from holderFromCursor, whose task id, type
     * and status are raw column values, so the int parsing holds for numeric columns; a null or
     * non-numeric value throws NumberFormatException.
     */
    public ArrayList<CursorDataHolder> setItemList(ArrayList<CursorDataHolder> list) {
        int cursorRowPosition = 0;
        displayedItems.clear();
        tasks.clear();
        displayedItems.addAll(list);
        // Reports need nothing beyond the copied holders.
        if (selectedSegment.equalsIgnoreCase("Reports")) {

        } else {

            for (int j = 0; j < list.size(); j++) {
                cursorRowPosition++;
                Task t = new Task();
                t.setSubject(list.get(j).getMw_taskSubject());
                t.setTask_id(Integer.parseInt(list.get(j).getMw_taskID()));
                t.setTask_description(list.get(j).getMw_taskNameTxtVw());
                t.setType(Integer.parseInt(list.get(j).getMw_taskType()));
                t.setActual_end(list.get(j).getMw_taskActualEndDate());
                t.setStatus(Integer.parseInt(list.get(j).getMw_taskStatus()));
                t.setAddress(list.get(j).getMw_taskAddressTxtVw());
                t.setForm_id(list.get(j).getMw_taskFormId());
                t.setCategory_id(list.get(j).getMw_taskCategoryID());
                t.setLifecycle_id(list.get(j).getMw_tasklifiCycleID());
                tasks.add(t);
            }

        }
        AppLog.error(getClass(), "arrayList:" + list);
        return displayedItems;
    }

    /**
     * Keeps a reference to the host activity.
     */
    @Override
    public void onAttach(final Activity activity) {
        // The cast requires the host activity to be an android.support.v4.app.FragmentActivity; any other
        // activity throws ClassCastException.
        hostActivity = (android.support.v4.app.FragmentActivity) activity;
        // Also kept in the static field, so uploadEvidence can reach a context.
        currentActivity = activity;
        super.onAttach(activity);
    }

    /**
     * Loads the text messages, client and lookup values and builds the final
     * task status codes and the priority clause.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Messages and client are loaded before any view exists, since later dialogs and the
        // segment titles read messages.
        messages = AppUtils.getTextMessages(hostActivity);
        client = AppUtils.getClient(hostActivity);

        lookupValues = AppUtils.getLookupValues(hostActivity);
        // form the comma seperated string of taskstatus where is_final = 1 ,
        // required to check the corresondning task status while loading tasks
        for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
            // Each TASK_STATUS with IS_FINAL "1" adds its trimmed code and a comma: codes "4" and
            // "6" give "4,6,", and the trailing comma is cut below to "4,6".
            String isFinalTag = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL();
            if (isFinalTag.equals("1")) {
                finalTaskStatusCodes = finalTaskStatusCodes +
                        lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().trim() + ",";
            }

        }
        // With no final status the string stays "" and nothing is cut.
        if (finalTaskStatusCodes.endsWith(",")) {
            finalTaskStatusCodes = finalTaskStatusCodes.substring(0, finalTaskStatusCodes.length() - 1);
        }// initilize priority case clause from the lookup values

        String priorityCaseString = "";
        // Each priority adds "WHEN r.priority =<code> THEN '<value>' ", codes unquoted and values
        // in single quotes; one priority with code 1 and value High gives "( CASE WHEN r.priority
        // =1 THEN 'High'  END ),".
        for (int i = 0; i < lookupValues.getLOV_VALUES().getPRIORITY().size(); i++) {
            priorityCaseString = priorityCaseString + "WHEN r.priority =" + lookupValues.getLOV_VALUES().getPRIORITY().get(i).getCODE()
                    + " THEN '" + lookupValues.getLOV_VALUES().getPRIORITY().get(i).getVALUE()
                    + "' ";
        }

        // With no priorities the static clause keeps whatever value it had before.
        if (!priorityCaseString.isEmpty()) {
            priorityCaseClause = "( CASE " +
                    priorityCaseString + " END ),";
        }

        AppLog.error(getClass(), "===case statement=====" + priorityCaseClause);
        AppLog.error(getClass(), "====commaSeperatedFinalTaskStatusCodes======" + finalTaskStatusCodes);
    }

    /**
     * Preparation of views and attach values to it.
     *
     * @param inflater the inflater
     * @param container the container
     * @param savedInstanceState the saved instance state
     * @return rootview
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                  final ViewGroup container, final Bundle savedInstanceState) {
        // The stored location is refreshed each time the view is built.
        AppUtils.updateLastLocation(hostActivity);

        final Bundle arguments = getArguments();
        // If the arguments ask for login with IS_LOGIN_REQUIRED "1" and no user is logged in,
        // meaning user id 0, a dialog is shown with loginDialogListener on OK; the view is still
        // built and returned.
        if (arguments != null && arguments.getString("IS_LOGIN_REQUIRED") != null) {
            String isLoginRequired = arguments.getString("IS_LOGIN_REQUIRED");

            if (isLoginRequired != null && !isLoginRequired.isEmpty() && isLoginRequired.equalsIgnoreCase("1")
                    && AppPreferences.getUserId(hostActivity) == 0) {
                TEXT_MESSAGES mTEXT_MESSAGES = MCSApplication.textMessages;
                DialogHelper dialogHelper = new DialogHelper(hostActivity);
                dialogHelper.showDialog(mTEXT_MESSAGES.getMESSAGES_VIEW_TITLE(),
                        mTEXT_MESSAGES.getCOMMON_ALERT_LOGIN_REQUIRED(),
                        mTEXT_MESSAGES.getOK_BUTTON(), loginDialogListener);
            }
        }
        /* Remove the existing View */
        if (rootView != null) {
            // rootView is static and may still sit in an earlier instance's container; it is
            // detached before a new view is inflated.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            android.support.v4.app.FragmentTransaction ft = hostActivity.getSupportFragmentManager().beginTransaction();
            ft.commit();
        }
        try {
            rootView = inflater.inflate(R.layout.mw_reports_layout, container, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout parentLayout = (LinearLayout) rootView.findViewById(R.id.parent_layout);
        ViewTypefaceHelper.applyTypeface(parentLayout);

        AppUtils.hideKeyboard(hostActivity, rootView);

        messages = AppUtils.getTextMessages(hostActivity);
        // segment initializations
        prefs = PreferenceManager.getDefaultSharedPreferences(hostActivity);

        // prefs is set just above, so the methods that read it, such as the loads, finalizeTaskAt
        // and the autoroute checks, need this view to have been created first.
        reportsSegment = (TextView) rootView
                .findViewById(R.id.seg_reports);
        tasksSegment = (TextView) rootView.findViewById(R.id.seg_tasks);
        reportsSegment.setText(messages.getMW_SERVICE_REQUESTS_TITLE());
        tasksSegment.setText(messages.getMW_TASKS_TITLE());
        // initializations for drawer menu button
        rightMenuButton = (ImageView) rootView.findViewById(R.id.rightMenu);
        leftMenuButton = (ImageView) rootView.findViewById(R.id.leftMenu);
        reportsSegment.setOnClickListener(ReportListFragment.this);
        tasksSegment.setOnClickListener(ReportListFragment.this);
        rightMenuButton.setOnClickListener(ReportListFragment.this);
        leftMenuButton.setOnClickListener(ReportListFragment.this);
        // The right drawer stays locked closed while tasks show, since onItemAction applies
        // RIGHT_MENU sorting only to reports.
        if (!selectedSegment.equals("Reports")) {
            DrawerLayout drawerLayout = (DrawerLayout) hostActivity
                    .findViewById(R.id.drawer_layout);
            // lock the right drawer closed
            drawerLayout.setDrawerLockMode(1, 5);
        }

        // Color.parseColor throws IllegalArgumentException if the theme string is not a colour.
        rightMenuButton.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme));
        leftMenuButton.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme));

        clientParams = AppUtils.getClientParams(hostActivity);
        if (clientParams.getAPPLY_BRAND_COLOUR() != null) {
            brandColour = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
        }
        drawerLayout = (DrawerLayout) hostActivity
                .findViewById(R.id.drawer_layout);

        // Load SubParams of both sid bar and sort by menu
        params = (MWParams) ObjectStorage.loadObject(
                MWParams.class.getSimpleName(), hostActivity, null);

        // parent layout of header
        RelativeLayout headerLayout = (RelativeLayout) rootView
                .findViewById(R.id.headerLayout);
        // The header gets the app's fixed page header height as a LinearLayout child.
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, MCSApplication.pageHeaderHeight);
        headerLayout.setLayoutParams(headerLayoutParams);
        rootView.setBackgroundColor(Color
                .parseColor(MCSApplication.backgroundColour));

        // The uploader is built anew with each view, so its counter starts fresh.
        evidenceUploader = new WebServiceClient(hostActivity,
                ReportListFragment.this);

        // view
        searchField = (EditText) rootView.findViewById(R.id.searchField);

        // onResume later shows and clears searchField, so it must exist in this layout.
        return rootView;
    }

    /**
     * Reads all evidence rows and returns one EvidenceImagePaths per row with a non-null file_url,
     * carrying its evidence type, path and report id; rows without a URL are skipped, and no rows
     * gives an empty list.
     */
    public ArrayList<EvidenceImagePaths> loadEvidenceImagePaths() {

        ArrayList<EvidenceImagePaths> items = new ArrayList<EvidenceImagePaths>();

        DatabaseManager manager = DatabaseManager.getInstance(hostActivity);
        SQLiteDatabase database = manager.openReadableDatabase();
        Cursor imagesCursor = manager.queryEvidence(database);

        AppLog.error(getClass(), "imagesCursor siizeeeeee" + imagesCursor.getCount());

        if (imagesCursor != null && imagesCursor.moveToFirst()) {
            do {
                if (imagesCursor.getString(imagesCursor.getColumnIndex("file_url")) != null) {

                    EvidenceImagePaths mImagePaths = new EvidenceImagePaths();

                    mImagePaths.setEvidenceType(imagesCursor.getString(imagesCursor
                            .getColumnIndex("evidence_type")));

                    mImagePaths.setImagePath(imagesCursor.getString(imagesCursor
                            .getColumnIndex("file_url")));

                    mImagePaths.setReportId(imagesCursor.getString(imagesCursor
                            .getColumnIndex("report_id")));

                    items.add(mImagePaths);
                }
            } while (imagesCursor.moveToNext());
        }
        database.close();
        return items;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onListItemClick(final ListView l, final View v,
                  final int position, final long id) {
        AppLog.error(getClass(), "Clicked Position " + position);

        AppUtils.hideKeyboard(hostActivity, l);
        // return if reportList count size is less than/equal to 0
        if (reportItems.size() > 0 && position > 0) {
            // Position 0 is skipped and position - 1 indexes reportItems, so list positions run
            // one ahead of the items; an empty reportItems ignores every click.
            String category_Name = reportItems.get(position - 1)
                    .getMw_reportNameTxtVw();
            AppLog.error(getClass(), "category_Name" + category_Name);

            Bundle arg = new Bundle();
            // A report id is passed when the item has one; task items carry both a report id and a
            // task id.
            if (reportItems.get(position - 1).getMw_reportIdTxtVw() != null) {
                AppLog.error(getClass(), "Selected Reportid id====" + reportItems
                        .get(position - 1).getMw_reportIdTxtVw());
                arg.putInt("report_id", Integer.parseInt(
                        reportItems.get(position - 1).getMw_reportIdTxtVw()));
            }
            if (reportItems.get(position - 1).getMw_taskID() != null) {
                AppLog.error(getClass(), "===selected task id======"
                        + reportItems.get(position - 1).getMw_taskID());
                arg.putInt("task_id", Integer
                        .parseInt(reportItems.get(position - 1).getMw_taskID()));
            }

            // Display Fragment based on the selected segment
            if (selectedSegment
                    .equalsIgnoreCase("Reports")) {
                // Reports replace the list with ReportDetailsFragment on the back stack, so Back
                // rebuilds this fragment's view through onCreateView.
                android.support.v4.app.FragmentTransaction ft = hostActivity.getSupportFragmentManager().beginTransaction();

                Fragment mFragment = Fragment.instantiate(hostActivity,
                        ReportDetailsFragment.class.getName());
                ((ReportDetailsFragment) mFragment).setReportArguments(arg);

                // Replace the existing list view with our new
                // fragment
                ft.replace(R.id.content_frame, mFragment);

                ft.setTransition(8194);
                // Add the transaction to the back stack so that the
                // user can navigate back
                ft.addToBackStack((String) null);
                // Commit/apply the transaction
                ft.commit();
            } else {
                android.support.v4.app.FragmentTransaction ft = hostActivity.getSupportFragmentManager().beginTransaction();
                Fragment mFragment = Fragment.instantiate(hostActivity,
                        TaskDetailsFragment.class.getName());

                final TaskDetailsFragment mDetailsFragment = (TaskDetailsFragment) mFragment;
                // Task details take the task id through setTaskContext; the argument bundle is not
                // attached.
                mDetailsFragment.setTaskContext(hostActivity, reportItems.get(position - 1)
                        .getMw_taskID());

                // Replace the existing list view with our new
                // fragment
                ft.replace(R.id.content_frame, mFragment);

                ft.setTransition(4099);
                // Add the transaction to the back stack so that the
                // user can navigate back
                ft.addToBackStack((String) null);
                // Commit/apply the transaction
                ft.commit();
            }
        }
    }

    @Override
    public void onItemAction(final View view, final int position,
                             final String requestCode) {
        AppLog.error(getClass(),
                "===========Drawer navigation Item clicked=====================" + position);
        AppUtils.hideKeyboard(hostActivity, view);
        // RIGHT_MENU items are sort choices whose SP_CODE holds "column,order"; only the reports
        // segment with a two-part code applies. For "incident_submission_date,DSC", sortColumn
        // becomes that column, sortOrder "DESC", and MobileWorkerFetchTask runs with both; any
        // other order, such as "ASC", is kept as given.
        if (requestCode.equalsIgnoreCase("RIGHT_MENU")) {
            // The drawer closes before the sort runs.
            drawerLayout.closeDrawer(5);

            sortParam = params.getMW_INCIDENT_SORT().getSUB_PARAMS()
                    .get(position);
            AppLog.error(getClass(), "====List Item Code====" + sortParam.getSP_CODE());

            String[] columnAndAscOrder = sortParam.getSP_CODE().split(",");

            String columnString = null;
            String orderByString = null;
            AppLog.error(getClass(), "*****columnString:" + columnString);
            AppLog.error(getClass(), "*****orderByString:" + orderByString);

            // Based on Segments Uses corresponding LOads
            if (selectedSegment.equalsIgnoreCase("Reports") && columnAndAscOrder.length == 2) {

                if (columnAndAscOrder[1].equalsIgnoreCase("DSC")) {
                    sortColumn = columnAndAscOrder[0];
                    sortOrder = "DESC";
                    new MobileWorkerFetchTask(this).execute(
                            columnAndAscOrder[0], "DESC");
                } else {
                    sortColumn = columnAndAscOrder[0];
                    sortOrder = columnAndAscOrder[1];
                    new MobileWorkerFetchTask(this).execute(
                            columnAndAscOrder[0], columnAndAscOrder[1]);
                }
            }

        } else if (requestCode.equalsIgnoreCase("LEFT_MENU")) {
            // LEFT_MENU items act on the sidebar code: LIST_VIEW, MAP_VIEW, MW_GET_NEXT_WORK and
            // CHERRY_PICK first clear the autoroute selection, while MW_AUTO_ROUTE and the two
            // reject codes leave it as is.
            drawerLayout.closeDrawer(3);
            sidebarParam = params.getMW_INCIDENT_SIDEBAR().getSUB_PARAMS()
                    .get(position);
            if (sidebarParam.getSP_CODE().equalsIgnoreCase("LIST_VIEW")) {
                Editor editor = prefs.edit();
                editor.putBoolean("is_autoroute_selected", false);
                editor.putString("autoroute_report_ids", "");
                editor.putString("autoroute_task_ids", "");
                editor.commit();
                // Load Report List from local DB
                // get already existing Instance of DatabaseManger
                DatabaseManager manager = DatabaseManager.getInstance(hostActivity);
                // Open a database connection ( if already exits returns the handle to it)
                SQLiteDatabase database = manager.openReadableDatabase();

                // The list reloads synchronously on this thread with the current sort, and
                // updateReportList shows it.
                Cursor cursor;
                if (selectedSegment.equalsIgnoreCase("Reports")) {
                    cursor = manager.queryReportsByFinal(database,
                            sortColumn, sortOrder, "false");
                } else {
                    cursor = manager
                            .queryOpenTasks(database, null, null, finalTaskStatusCodes, "false");
                }
                AppLog.info(getClass(), "Count" + cursor.getColumnCount());
                updateReportList(buildItemsFromCursor(cursor));
                database.close();

            } else if (sidebarParam.getSP_CODE().equalsIgnoreCase("MAP_VIEW")) {

                Editor editor = prefs.edit();
                editor.putBoolean("is_autoroute_selected", false);
                editor.putString("autoroute_report_ids", "");
                editor.putString("autoroute_task_ids", "");
                editor.commit();

                android.support.v4.app.FragmentTransaction ft = hostActivity.getSupportFragmentManager().beginTransaction();

                // Load Report List from local DB
                // get already existing Instance of DatabaseManger
                DatabaseManager manager = DatabaseManager.getInstance(hostActivity);
                // Open a database connection ( if already exits returns the handle to it)
                SQLiteDatabase database = manager.openReadableDatabase();

                ArrayList mCursorDataList;

                // Location rows come from the database, but the map also gets displayedItems from
                // the last load; if either is empty a message dialog is shown instead of the map.
                if (selectedSegment.equalsIgnoreCase("Reports")) {
                    mCursorDataList = manager.getReportLocations(database,
                            sortColumn, sortOrder, "false");
                } else {
                    mCursorDataList = manager.getTaskLocations(database, null,
                            null, finalTaskStatusCodes, "false");
                }
                AppLog.error(getClass(), "===latLngsList===" + mCursorDataList);
                AppLog.info(getClass(), "latLngsList" + mCursorDataList.size());
                database.close();
                if (mCursorDataList.size() == 0 || displayedItems.size() == 0) {
                    showMessageDialog(messages.getCOMMON_MESSAGE(),
                            messages.getMW_NO_TASKS_REPORTS_WITH_LOC(), "");
                } else {
                    AppLog.error(getClass(), "==mCursorDataList size===" + displayedItems.size());

                    // Load Lat and Long from List
                    MapFragment mapFragment = new MapFragment();
                    mapFragment.setCursorData(mCursorDataList,
                            displayedItems, hostActivity);
                    // The map fragment is tagged "MAPS" and put on the back stack.
                    ft.replace(R.id.content_frame, mapFragment, "MAPS");
                    ft.addToBackStack((String) null);
                    ft.setTransition(8194);

                    ft.commit();
                }
            } else if (sidebarParam.getSP_CODE()
                    .equalsIgnoreCase("SUBMIT_REPORT")) {
                String reportFormID = prefs.getString(
                        "REPORT_FORM_ID", "");
                AppLog.error(getClass(), "====reportFormID=====" + reportFormID);

                if (!reportFormID.equalsIgnoreCase("")) {

                }

            } else if (sidebarParam.getSP_CODE().equalsIgnoreCase(
                    "MW_GET_NEXT_WORK")) {

                Editor editor = prefs.edit();
                editor.putBoolean("is_autoroute_selected", false);
                editor.putString("autoroute_report_ids", "");
                editor.putString("autoroute_task_ids", "");
                editor.commit();

                android.support.v4.app.FragmentTransaction ft = hostActivity.getSupportFragmentManager()
                        .beginTransaction();
                Fragment mFragment = Fragment.instantiate(hostActivity,
                        MobileWorkFragment.class.getName());
                ft.replace(R.id.content_frame, mFragment);
                ft.addToBackStack((String) null);
                ft.setTransition(4099);

                ft.commit();
            } else if (sidebarParam.getSP_CODE().equalsIgnoreCase(
                    "MW_AUTO_ROUTE")) {

                // MW_AUTO_ROUTE opens AutoRouteFragment with the current segment as its mode and
                // the item's title as header, keeping the autoroute prefs as they are.
                android.support.v4.app.FragmentTransaction ft = hostActivity.getSupportFragmentManager()
                        .beginTransaction();
                Fragment mFragment = Fragment.instantiate(hostActivity,
                        AutoRouteFragment.class.getName());
                ((AutoRouteFragment) mFragment).setMode(selectedSegment);
                ((AutoRouteFragment) mFragment).setHeaderText(sidebarParam
                        .getSP_TITLE());

                ft.replace(R.id.content_frame, mFragment);
                ft.setTransition(4099);

                ft.addToBackStack((String) null);
                ft.commit();
            } else if (sidebarParam.getSP_CODE().equalsIgnoreCase(
                    "MW_REJECT_ALL_SR")) {

                // Reject-all asks first; the code goes on to RejectAllClickListener through the
                // confirm dialog.
                showConfirmDialog(messages.getMW_REJECT(),
                        messages.getMW_REJECT_REPORT_ALERT(),
                        sidebarParam.getSP_CODE());

            } else if (sidebarParam.getSP_CODE().equalsIgnoreCase(
                    "MW_REJECT_ALL_TASK")) {

                showConfirmDialog(messages.getMW_REJECT(),
                        messages.getMW_REJECT_ALL_TASKS_ALERT(),
                        sidebarParam.getSP_CODE());

            } else if (sidebarParam.getSP_CODE().equalsIgnoreCase(
                    "CHERRY_PICK")) {

                // CHERRY_PICK opens the same fragment marked as finalized, after clearing the
                // autoroute selection, and sets no transition.
                Editor editor = prefs.edit();
                editor.putBoolean("is_autoroute_selected", false);
                editor.putString("autoroute_report_ids", "");
                editor.putString("autoroute_task_ids", "");
                editor.commit();
                android.support.v4.app.FragmentTransaction ft = hostActivity.getSupportFragmentManager().beginTransaction();
                Fragment mFragment = Fragment.instantiate(hostActivity,
                        AutoRouteFragment.class.getName());
                ((AutoRouteFragment) mFragment).setMode(selectedSegment);
                ((AutoRouteFragment) mFragment).setFinalized(true);
                ((AutoRouteFragment) mFragment).setHeaderText(sidebarParam.getSP_TITLE());
                ft.replace(R.id.content_frame, mFragment);

                ft.addToBackStack((String) null);
                ft.commit();
            }
        }
    }

    /**
     * Update the report list widget with local cursor data or Server data.
     *
     * @param list the list
     */
    public void updateReportList(final ArrayList<CursorDataHolder> list) {

        AppLog.error(getClass(), "=====updateReportList======" + list.size());
        // reportItems takes a copy, while the new adapter gets the list itself, which is often the
        // static displayedItems that later loads refill.
        reportItems.clear();
        reportItems.addAll(list);
        // The static adapter is replaced on every update, and setListAdapter shows the new one.
        reportAdapter = new MobileWorkerListAdapter(this, list);

        setListAdapter(reportAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void showDialog(final String title, final String message,
                           DialogInterface.OnClickListener okClickListener,
                           DialogInterface.OnClickListener cancelClickListener) {
        AlertDialog.Builder builder;

        // Two buttons with the OK and Cancel texts from messages; a null listener lets the button
        // just close the dialog.
        builder = new AlertDialog.Builder(hostActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(messages.getOK_BUTTON(), okClickListener)
                .setNegativeButton(messages.getCANCEL_BUTTON(),
                        cancelClickListener);
        builder.show();
    }

    /**
     * Toggles the action buttons of the item at the position.
     *
     * @param position the position
     * @param holder the holder
     */
    void bindItemButtons(final int position,
                                 final ItemViewHolder holder) {
        // Positions at or past reportItems.size() do nothing, which guards the gets below.
        if (position < reportItems.size()) {
            AppLog.error(getClass(), "doAnimation:::::::::::::::::::::::::::::::" +
                    position);

            AppLog.error(getClass(), "====new list size=======" + reportItems.size());
            AppLog.error(getClass(), "====new list size task id=======" + reportItems.get(position).getMw_taskID());
            AppLog.error(getClass(), "====new list size  report id=======" + reportItems.get(position).getMw_reportIdTxtVw());

            String statusBtnString = "";
            String idString = "";
            if (selectedSegment.equalsIgnoreCase("Reports")) {

                // Coordinates are parsed only when both are present; a non-numeric string throws
                // NumberFormatException.
                if (reportItems.get(position).getMw_reportLat() != null && reportItems.get(position).getMw_reportLong() != null) {
                    latitude = Double.parseDouble(reportItems.get(position).getMw_reportLat());
                    longitude = Double.parseDouble(reportItems.get(position).getMw_reportLong());
                }

                // Reports show the looked-up status text and the report id.
                statusBtnString = reportItems.get(position).getMw_statusTxtVw();

                idString = reportItems.get(position).getMw_reportIdTxtVw();

                AppLog.error(getClass(), "status:" + statusBtnString);
                AppLog.error(getClass(), "Id:" + idString);

            } else {
                if (position <= reportItems.size()
                        && reportItems.get(position).getMw_taskLat() != null
                        && reportItems.get(position).getMw_taskLong() != null) {
                    latitude = Double.parseDouble(reportItems.get(position)
                            .getMw_taskLat());
                    longitude = Double.parseDouble(reportItems.get(position)
                            .getMw_taskLong());
                }
                // Tasks show getMw_taskStatus, which holds the display value for items built by
                // buildItemsFromCursor, and the task id.
                statusBtnString = reportItems.get(position).getMw_taskStatus();
                idString = reportItems.get(position).getMw_taskID();
            }
            final Button btnNavigate = holder.thirdButton;
            final Button btnRejectTask = holder.secondButton;
            final Button btnStatusView = holder.firstButton;
            // Assign the values to Buttons
            btnRejectTask.setText(this.messages.getMW_DIRECTIONS());
            // The second button gets the directions text and the first the reject text; the third
            // is given status and id on two lines further down.
            btnStatusView.setText(this.messages.getMW_REJECT());

            if (btnStatusView != null) {
                // Tapping the first button starts the reject flow for this position through
                // RejectAlertClickListener.
                btnStatusView.setOnClickListener(new RejectAlertClickListener(
                        ReportListFragment.this, position));
            }

            AppLog.error(getClass(),
                    "statusBtn.isShown()=====" + btnNavigate.getVisibility());
            // Each button flips: visible becomes gone and anything else becomes visible, so
            // binding the same holder twice hides the buttons again.
            if (btnNavigate != null && btnNavigate.getVisibility() == View.VISIBLE) {
                btnNavigate.setVisibility(View.GONE);

            } else if (btnNavigate != null) {
                AppLog.error(getClass(), "====statusBtn===" + statusBtnString);
                btnNavigate.setText(statusBtnString + "\n" + idString);
                btnNavigate.setVisibility(View.VISIBLE);
            }

            if (btnRejectTask != null && btnRejectTask.getVisibility() == View.VISIBLE) {
                btnRejectTask.setVisibility(View.GONE);

            } else if (btnRejectTask != null) {
                btnRejectTask.setVisibility(View.VISIBLE);
            }

            if (btnStatusView != null && btnStatusView.getVisibility() == View.VISIBLE) {
                btnStatusView.setVisibility(View.GONE);

            } else if (btnStatusView != null) {
                btnStatusView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks for confirmation before rejecting the item at the position.
     *
     * @param message the message
     * @param position the position
     * @param rejectType the reject type
     */
    void showRejectConfirm(final String message, final int position,
                                   final String rejectType) {

        // The dialog cannot be dismissed with Back; OK passes the reject type and position to
        // ReportTypeClickListener and Cancel goes to NotifyAdapterClickListener.
        new AlertDialog.Builder(hostActivity)
                .setTitle(messages.getMW_REJECT())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(messages.getOK_BUTTON(),
                        new ReportTypeClickListener(this,
                                rejectType, position))
                .setNegativeButton(messages.getCANCEL_BUTTON(),
                        new NotifyAdapterClickListener(this)).show();
    }

    /**
     * Asks for confirmation before rejecting all reports or tasks.
     *
     * @param title the title
     * @param message the message
     * @param rejectType the reject type
     */
    private void showConfirmDialog(final String title, final String message, final String rejectType) {

        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        // The editor is opened before the dialog and handed unapplied to RejectAllClickListener;
        // nothing is written unless that listener commits it.
        Editor editor = PreferenceManager.getDefaultSharedPreferences(hostActivity).edit();
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(messages.getOK_BUTTON(),
                        new RejectAllClickListener(this, rejectType, editor))
                .setNegativeButton(messages.getCANCEL_BUTTON(),
                        new DismissDialogListener2(this))
                .show();
    }

    /**
     * Shows a message with an OK button only.
     *
     * @param title the title
     * @param message the message
     * @param requestCode not used
     */
    private void showMessageDialog(final String title, final String message, final String requestCode) {
        // Not cancelable, so OK with CancelDialogListener2 is the only way to close it.
        new AlertDialog.Builder(hostActivity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(messages.getOK_BUTTON(),
                        new CancelDialogListener2(this)).show();
    }

    /**
     * Uploads the local evidence files of a saved form, or moves on to the
     * next form when it has none.
     *
     * @param formParams the saved form details
     * @param reportDatas the report data of the form
     * @param startIndex the index of the form
     */
    private void submitSingleReport(HashMap<String, String> formParams,
                                    ArrayList<REPORT_DATA> reportDatas, int startIndex) {
        AppLog.error(getClass(), "SubmitSingleReport:------------");
        // Stays false for a form without draft_evidance_paths, which then goes straight to
        // advanceReportSubmission at the end.
        boolean isDataFound = false;
        if (formParams.get("draft_evidance_paths") != null) {

            // The draft fields are kept for onUploadSuccess, which uses the image picker id and
            // the task id once the last file is in.
            draftReportIsPrimary = formParams
                    .get("draft_report_is_primary");
            draftImagePickerId = formParams
                    .get("draft_report_imagepicker_id");

            draftTaskId = formParams.get("P_TASK_ID");

            AppLog.error(getClass(), "==All Paths===" + formParams
                    .get("draft_evidance_paths"));
            // The buffer is appended to, so it must be empty here; a trailing '#' is cut before
            // splitting, so "a.png#b.png#" gives ["a.png", "b.png"].
            evidencePathBuffer.append(formParams.get("draft_evidance_paths"));
            if (evidencePathBuffer.toString().endsWith("#")) {
                evidencePathBuffer.delete(evidencePathBuffer.length() - 1,
                        evidencePathBuffer.length());
            }
            String[] allPending = evidencePathBuffer.toString().split("#");
            // filter only local images
            ArrayList<String> finalImages = new ArrayList<String>();
            for (int j = 0; j < allPending.length; j++) {
                if (!allPending[j].contains("http://") && !allPending[j].contains("https://")) {
                    finalImages.add(allPending[j]);
                }
            }
            // onUploadSuccess compares callback indexes against this count to tell when the form's
            // last file is in.
            pendingUploadCount = finalImages.size();
            if (finalImages.size() > 0) {

                for (final String mPath : finalImages) {
                    // On API 11 and up the task runs on the thread pool executor, below that
                    // through execute(); either way get() waits for each file in turn and failures
                    // are only printed.
                    if (Build.VERSION.SDK_INT >= 11) {
                        try {
                            final UploadEvidenceTask2 syncTask = new UploadEvidenceTask2(
                                    this);

                            syncTask.executeOnExecutor(
                                    UploadEvidenceTask2.THREAD_POOL_EXECUTOR,
                                    mPath);

                            final UploadEvidenceTask2 task = syncTask;
                            task.get();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {

                            final UploadEvidenceTask2 syncTask = new UploadEvidenceTask2(
                                    this);

                            syncTask.execute(mPath);

                            final UploadEvidenceTask2 task = syncTask;
                            task.get();

                        } catch (InterruptedException e) {

                            e.printStackTrace();
                        } catch (ExecutionException e) {

                            e.printStackTrace();
                        }
                    }
                    // The next form is not started here; onUploadSuccess calls
                    // advanceReportSubmission when the last upload reports back.
                    isDataFound = true;
                    AppLog.error(getClass(), "Final Paths----->" + mPath);
                }

            } else {
                // Only remote paths remain, so there is nothing to upload and the chain moves on
                // at once.
                isDataFound = true;
                advanceReportSubmission(startIndex);
            }
        }

        if (!isDataFound) {
            advanceReportSubmission(startIndex);

        }

    }

    /**
     * Queues the form at the index and submits the next saved form, or starts
     * the evidence upload task when none is left.
     *
     * @param reportIndex the index of the finished form
     */
    private void advanceReportSubmission(final int reportIndex) {
        // Builds the form to send from the pending entry at reportIndex, using pendingReportData,
        // which onUploadSuccess may have just extended with the image-picker answer.
        currentReportIndex = reportIndex;
        ROOT_REPORT_DATA reportData = new ROOT_REPORT_DATA();
        reportData.setREPORT_DATA(pendingReportData.get(reportIndex));
        SURVEY_FORM_POJO surveyForm = new SURVEY_FORM_POJO();
        surveyForm.setP_CATEGORY_ID(pendingSurveyForms.get(reportIndex).get("P_CATEGORY_ID"));
        surveyForm.setP_FORM_ID(pendingSurveyForms.get(reportIndex).get("P_FORM_ID"));
        surveyForm.setP_REPORT_DATA(reportData);
        surveyForm.setP_TASK_ID(pendingSurveyForms.get(reportIndex).get("P_TASK_ID"));
        surveyForms.add(surveyForm);
        // Example with three pending forms: after form 0 the index is 1 and form 1 starts; after
        // form 2 the index is 3, no form is left and EvidenceUploadTask runs.
        currentReportIndex++;
        if (pendingSurveyForms.size() > 1 && currentReportIndex < pendingSurveyForms.size()) {
            // Both buffers are cleared so the next form's paths and answer start empty.
            evidencePathBuffer.delete(0, evidencePathBuffer.length());
            answerBuffer.delete(0, answerBuffer.length());
            // When no file is uploaded, submitSingleReport and this method call each other on one
            // stack, one level deeper per form.
            submitSingleReport(pendingSurveyForms.get(currentReportIndex),
                    pendingReportData.get(currentReportIndex),
                    currentReportIndex);
        } else {
            // Cleared before the final task, so later upload callbacks take the lastUploadIndex
            // branch of onUploadSuccess.
            uploadingEvidence = false;
            try {

                final EvidenceUploadTask syncTask = new EvidenceUploadTask(this);

                // The task runs on the pool executor and get() blocks until it ends; failures are
                // printed.
                syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                syncTask.get();

            } catch (InterruptedException e) {

                e.printStackTrace();
            } catch (ExecutionException e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast needs the layout's list to be a PullToRefreshListView; its header texts and
        // arrow are tinted white.
        listView = (PullToRefreshListView) getListView();
        ((TextView) listView
                .findViewById(R.id.pull_to_refresh_updated_at))
                .setTextColor(Color.WHITE);
        ((TextView) listView
                .findViewById(R.id.pull_to_refresh_text))
                .setTextColor(Color.WHITE);
        ((ImageView) listView
                .findViewById(R.id.pull_to_refresh_image))
                .setColorFilter(Color.WHITE, PorterDuff.Mode.DST_ATOP);

        // initilize priority case clause from the lookup values

        String priorityCaseString = "";
        // Rebuilt by the same rule as onCreate, so the static clause matches this instance's
        // lookup values on every resume.
        for (int i = 0; i < lookupValues.getLOV_VALUES().getPRIORITY().size(); i++) {
            priorityCaseString = priorityCaseString + "WHEN r.priority =" +
                    lookupValues.getLOV_VALUES().getPRIORITY().get(i).getCODE() +
                    " THEN '" +
                    lookupValues.getLOV_VALUES().getPRIORITY().get(i).getVALUE() + "' ";
        }

        if (!priorityCaseString.isEmpty()) {
            priorityCaseClause = "( CASE " +
                    priorityCaseString + " END ),";
        }

        // PrefKeys.firstRun is static: the first resume in the process clears it and runs
        // RefreshTask, and later resumes only start MobileWorkerLoadTask.
        if (PrefKeys.firstRun) {
            AppLog.error(getClass(), "======SYNC REQUIRED=============");
            PrefKeys.firstRun = false;
            RefreshTask refreshTask = new RefreshTask(ReportListFragment.this);
            refreshTask.execute();

        } else {
            AppLog.error(getClass(), "======SYNC NOOTTTTT REQUIRED FETCH REPORTS=============");
            new MobileWorkerLoadTask(this).execute();
        }
        if (!selectedSegment.equals("Reports")) {

            DrawerLayout drawerLayout = (DrawerLayout) hostActivity
                    .findViewById(R.id.drawer_layout);

            // lock the right drawer closed, unlock the left one
            drawerLayout.setDrawerLockMode(1, 5);
            drawerLayout.setDrawerLockMode(0, 3);

        } else {
            // For reports the one-argument call unlocks every drawer, undoing the lock set for
            // tasks.
            drawerLayout
                    .setDrawerLockMode(0);
        }

        // Refresh Page automaticaly as soon as Sync Done
        if (!prefs.getString("pref_mw_sync_last_upated_date", "").equals("")) {
            // The pull-to-refresh label shows the stored last sync time when one exists.
            AppLog.error(getClass(), "*********TIME IS REFRESHED***********");
            listView.setLastUpdated(prefs.getString("pref_mw_sync_last_upated_date", ""));

        }

        searchField.setVisibility(View.VISIBLE);
        // Pulling the list goes to RefreshSyncListener with this fragment.
        listView.setOnRefreshListener(new RefreshSyncListener(this));

        searchField.setText("");
        // Based on the segment get visible list
        ListView listview = getListView();

        AppLog.error(getClass(), "--------onResume---------");
        // Swipe handling is set only on API 11 and up; swipes report through
        // ListPositionChangeListener.
        if (Build.VERSION.SDK_INT >= 11 && listview != null) {
            // Create a ListView-specific touch listener for swiping list items
            SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener(
                    listview, new ListPositionChangeListener(this));

            listview.setOnTouchListener(touchListener);
            // Setting this scroll listener is required to ensure that during ListView scrolling,
            // we don't look for swipes.
            listview.setOnScrollListener(touchListener.makeScrollListener());
        }
        getListView().requestFocus();
    }

    /**
     * Builds one holder from the cursor for the current segment and closes the cursor. Every row
     * overwrites the same holder, so with several rows the last one wins, and an empty cursor
     * gives a holder with nothing set. Status, type and the rest are kept raw, without the lookup
     * buildItemsFromCursor applies, which is what the int parsing in setItemList needs.
     */
    public CursorDataHolder holderFromCursor(final Cursor cursor) {

        AppLog.error(getClass(), "===Cursor Row Count===" + cursor.getCount());
        CursorDataHolder holder = new CursorDataHolder();
        if (cursor != null && cursor.moveToFirst()) {
            int cursorRowPosition = 0;
            try {
                do {
                    cursorRowPosition++;

                    if (selectedSegment.equalsIgnoreCase("Reports")) {

                        holder.setMw_reportIdTxtVw(cursor.getInt(cursor
                                .getColumnIndex("_id")) + "");
                        holder.setMw_reportNameTxtVw(cursor.getString(cursor
                                .getColumnIndex("category_name")));
                        holder.setMw_statusTxtVw(cursor.getString(cursor
                                .getColumnIndex("status")));
                        holder.setMw_reportIncidentLocation(cursor.getString(cursor
                                .getColumnIndex("incident_location")));
                        holder.setMw_reportLat(cursor.getString(cursor
                                .getColumnIndex("incident_latitude")));
                        holder.setMw_reportLong(cursor.getString(cursor
                                .getColumnIndex("incident_longitude")));
                        holder.setMw_priority(cursor.getString(cursor
                                .getColumnIndex("priority")));

                    } else {

                        // Task holders get no report id, contact name or dates here, unlike in
                        // buildItemsFromCursor.
                        holder.setMw_taskID(cursor.getInt(cursor
                                .getColumnIndex("task_id"))
                                + "");
                        holder.setMw_taskAddressTxtVw(cursor.getString(cursor
                                .getColumnIndex("address")));
                        holder.setMw_taskNameTxtVw(cursor.getString(cursor
                                .getColumnIndex("task_description")));
                        holder.setMw_taskSubject(cursor.getString(cursor
                                .getColumnIndex("subject")));
                        holder.setMw_taskLat(cursor.getString(cursor
                                .getColumnIndex("latitude")));
                        holder.setMw_taskLong(cursor.getString(cursor
                                .getColumnIndex("longitude")));
                        holder.setMw_taskStatus(cursor.getString(cursor
                                .getColumnIndex("status")));
                        holder.setMw_taskType(cursor.getString(cursor
                                .getColumnIndex("type")));
                        holder.setMw_taskActualEndDate(cursor.getString(cursor
                                .getColumnIndex("actual_end")));

                        holder.setMw_taskFormId(cursor.getString(cursor
                                .getColumnIndex("form_id")));
                        holder.setMw_taskCategoryID(cursor.getString(cursor
                                .getColumnIndex("category_id")));
                        holder.setMw_tasklifiCycleID(cursor.getString(cursor
                                .getColumnIndex("lifecycle_id")));

                    }

                } while (cursor.moveToNext());
            } catch (Exception e) {
                // a failing row ends the read; the holder keeps what was read so far
            } finally {
                cursor.close();
            }
        }
        return holder;
    }

    /**
     * Sends one evidence file for a report or task id through evidenceUploader; reportId must be
     * numeric, since it is parsed to an int for the upload call.
     */
    final void uploadEvidence(final String reportId, final String txtPath,
                              final String evidence_type) {
        final HashMap<String, Object> extra_parms = new HashMap<String, Object>();
        String fileType = null;
        // A null evidence_type falls back to REPORT_EVI, and fileType follows the same choice.
        if (evidence_type != null) {
            extra_parms.put("P_TYPE", evidence_type);
            fileType = evidence_type;
        } else {
            extra_parms.put("P_TYPE", "REPORT_EVI");
            fileType = "REPORT_EVI";

        }
        String uploadPath = txtPath;
        int parseInt;
        // TASK_SIGN paths are relative, so they are made absolute under the files directory of
        // currentActivity; other types keep the path as given.
        if (evidence_type != null
                && evidence_type
                .equalsIgnoreCase("TASK_SIGN")) {
            extra_parms.put("P_ID", reportId);
            // Convert the path to server required format
            uploadPath = AppUtils.getFilesDirectory(
                    currentActivity).getAbsolutePath()
                    + "/" + txtPath;
            parseInt = Integer.parseInt(reportId);

        } else {
            extra_parms.put("P_ID", reportId
                    + "");
            parseInt = Integer.parseInt(reportId);

        }
        // Check the file type and add correspodning file name
        if (txtPath.endsWith(".mp4")) {

            extra_parms.put("P_FILE_NAME", "video.mp4");
            extra_parms.put("P_MIME_TYPE", "video/mp4");

        } else if (txtPath.endsWith(".3gp")) {

            extra_parms.put("P_FILE_NAME", new File(txtPath).getName());
            extra_parms.put("P_MIME_TYPE", "video/3gp");
        } else {

            extra_parms.put("P_FILE_NAME", "sample.png");
            extra_parms.put("P_MIME_TYPE", "image/*");
        }
        // fileUrlBuffer goes to the uploader; onUploadSuccess trims it after the last non-form
        // upload.
        evidenceUploader.uploadFile(uploadPath, fileUrlBuffer, parseInt,
                fileType);
    }


    /**
     * Reloads the report list with the reports whose is_final flag matches.
     *
     * @param is_final is the flag which identifies the is_final true or false
     */
    @SuppressWarnings("unchecked")
    private void reloadReportsFiltered(final String is_final) {

        // get already existing Instance of DatabaseManger
        DatabaseManager manager = DatabaseManager.getInstance(hostActivity);
        // Open a database connection ( if already exits returns the handle to
        // it)
        SQLiteDatabase database = manager.openReadableDatabase();

        // Uses the current sort and the given flag, then shows the result through
        // updateReportList.
        Cursor cursorReport = manager.queryReportsByFinal(database, sortColumn, sortOrder, is_final);
        AppLog.info(getClass(), "Count" + cursorReport.getColumnCount());
        updateReportList(buildItemsFromCursor(cursorReport));
        database.close();

    }

    /**
     * Reloads the task list with the open tasks that are not final.
     *
     * @param is_final not used, non-final tasks are always loaded
     */
    private void reloadTasks(final String is_final) {

        // get already existing Instance of DatabaseManger
        DatabaseManager manager = DatabaseManager.getInstance(hostActivity);
        // Open a database connection ( if already exits returns the handle to
        // it)
        SQLiteDatabase database = manager.openReadableDatabase();
        // The same query as the other non-final task loads, shown through updateReportList.
        Cursor cursorTask = manager.queryOpenTasks(database, null, null, finalTaskStatusCodes, "false");
        AppLog.info(getClass(), "Count" + cursorTask.getColumnCount());

        updateReportList(buildItemsFromCursor(cursorTask));

    }

    @Override
    public void onClick(final View view) {
        AppLog.error(getClass(), "Clicked View ID:" + view.getId());
        AppUtils.hideKeyboard(hostActivity, view);
        switch (view.getId()) {

            // Right menu: the left drawer is closed first and then this one toggles, so at most
            // one drawer is open.
            case R.id.rightMenu:
                drawerLayout.closeDrawer(3);
                if (drawerLayout.isDrawerOpen(5)) {
                    drawerLayout.closeDrawer(5);
                } else {
                    drawerLayout.openDrawer(5);
                }

                break;
            // Reports tab: the search is cleared, the sort button shown and the tab tinted; the
            // right drawer is unlocked only when coming from tasks.
            case R.id.seg_reports:
                searchField.setText("");
                rightMenuButton.setVisibility(View.VISIBLE);
                reportsSegment.setTextColor(Color
                        .parseColor(MCSApplication.iosAppTheme));
                tasksSegment.setTextColor(Color.GRAY);

                if (!selectedSegment.equals("Reports")) {
                    // unlock the right drawer
                    ((DrawerLayout) hostActivity
                            .findViewById(R.id.drawer_layout)).setDrawerLockMode(0, 5);
                }
                // The list reloads only when the segment actually changes, so tapping the current
                // tab does nothing more.
                if (!selectedSegment
                        .equalsIgnoreCase("Reports")) {
                    selectedSegment = "Reports";
                    new MobileWorkerLoadTask(this).execute();
                }

                break;
            // Tasks tab: the sort button is hidden and the right drawer locked every time, even
            // when tasks already show.
            case R.id.seg_tasks:
                // lock the right drawer closed
                ((DrawerLayout) hostActivity
                        .findViewById(R.id.drawer_layout)).setDrawerLockMode(1, 5);
                rightMenuButton.setVisibility(View.GONE);
                reportsSegment.setTextColor(Color.GRAY);
                searchField.setText("");
                tasksSegment.setTextColor(Color
                        .parseColor(MCSApplication.iosAppTheme));
                if (!selectedSegment.equalsIgnoreCase("Tasks")) {
                    selectedSegment = "Tasks";
                    new MobileWorkerLoadTask(this).execute();
                }

                break;
            case R.id.leftMenu:
                drawerLayout.closeDrawer(5);
                if (drawerLayout.isDrawerOpen(3)) {

                    drawerLayout.closeDrawer(3);
                } else {
                    drawerLayout.openDrawer(3);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Only logs the error; the submission chain does not advance, so uploadingEvidence and the
     * pending counters keep their values.
     */
    public void onUploadError(JSONObject errorJson) {
        AppLog.info(getClass(), "errorJson" + errorJson);
    }

    /**
     * Handles each finished upload in one of two modes chosen by uploadingEvidence: during form
     * submission it gathers returned URLs and finishes the form on its last file; otherwise the
     * callback matching lastUploadIndex starts a sync.
     */
    public void onUploadSuccess(JSONObject jsonobject, int index) {
        AppLog.error(getClass(), "successJson index" + index);

        // File upload success json key = P_FILE_URL
        AppLog.error(getClass(), "Evidence Response Json---->"
                + jsonobject);
        // Each returned P_FILE_URL is appended with a '#' separator, giving "u1#u2#" for two
        // files, the same form that submitSingleReport splits.
        if (uploadingEvidence && jsonobject.has("P_FILE_URL")) {
            try {
                serverFileUrls.append(jsonobject.get("P_FILE_URL") + "#");
                AppLog.error(getClass(), "**************serverReturnedFileURLs***********" + serverFileUrls);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The form ends on the callback whose index equals pendingUploadCount; for two local files
        // that is index 2.
        if (uploadingEvidence
                && index == pendingUploadCount) {

            AppLog.error(getClass(), "== File Upload done===");
            pendingUploadCount = 0;
            if (evidencePathBuffer != null) {
                evidencePathBuffer.delete(0, evidencePathBuffer.length());
            }
            // The uploader's counter is reset before the next form's uploads.
            evidenceUploader.resetCounter();

            // Add the image picker answer to the report data of the current form
            final QUESTION mQUESTION = new QUESTION();
            final ANSWER mANSWER = new ANSWER();
            final REPORT_DATA mRportData = new REPORT_DATA();

            // The question has an empty value, and its answer an empty ID with answerBuffer, less
            // a trailing ':', as value.
            mQUESTION.setID(draftImagePickerId);
            mQUESTION.setVALUE("");

            mANSWER.setID("");
            // drop a trailing separator
            if (answerBuffer.toString().endsWith(":")) {
                answerBuffer.delete(answerBuffer.length() - 1,
                        answerBuffer.length());
            }
            mANSWER.setValue(answerBuffer.toString());

            mRportData.setQUESTION(mQUESTION);
            mRportData.setANSWER(mANSWER);

            // Appended to the current form's report data before advanceReportSubmission reads it,
            // so the answer goes out with that form.
            pendingReportData.get(currentReportIndex).add(
                    mRportData);

            answerBuffer.delete(0, answerBuffer.length());

            // store the returned file URLs as the evidence paths of the matching draft
            SurveyFormsData surveyformsData = (SurveyFormsData) ObjectStorage
                    .loadObject(SurveyFormsData.class.getSimpleName(),
                            hostActivity, "_"
                                    + AppUtils.getUserId(hostActivity));
            // The saved forms are reloaded from storage, the one whose P_TASK_ID equals
            // draftTaskId gets the server URLs as draft_evidance_paths, and the set is saved back,
            // so a later submission finds only remote paths for it and uploads nothing again.
            if (surveyformsData != null) {
                ArrayList<HashMap<String, String>> savedForms = surveyformsData
                        .getListofSavedSurveyformDetails();
                for (int i = 0; i < savedForms.size(); i++) {

                    if (savedForms.get(i).get("P_TASK_ID") != null
                            && savedForms
                            .get(i)
                            .get("P_TASK_ID")
                            .equalsIgnoreCase(
                                    draftTaskId)) {

                        HashMap<String, String> mSurveyHashMap = savedForms
                                .get(i);
                        mSurveyHashMap
                                .put(
                                        "draft_evidance_paths",
                                        serverFileUrls
                                                .toString());

                        // Removing and re-adding at the same index keeps the order of the saved
                        // forms.
                        savedForms.remove(i);
                        savedForms.add(i,
                                mSurveyHashMap);
                        // After storing, the URLs and the task id are cleared for the next form.
                        serverFileUrls.delete(0, serverFileUrls.length());
                        draftTaskId = "";

                        AppLog.error(getClass(),
                                "**************evidence paths***********"
                                        + mSurveyHashMap
                                        .get("draft_evidance_paths"));

                        surveyformsData
                                .setListofSavedSurveyformDetails(savedForms);
                        ObjectStorage.saveObject(surveyformsData,
                                hostActivity, "_"
                                        + AppUtils.getUserId(hostActivity));
                    }

                }

            }

            // Check if is there any more to forms are left for
            // posting
            advanceReportSubmission(currentReportIndex);

        } else if (lastUploadIndex == index) {
            // Outside form submission, the callback equal to lastUploadIndex ends the batch: the
            // index goes back to 0, a trailing ':' is cut from fileUrlBuffer, the counter is reset
            // and a sync runs while this call waits.
            lastUploadIndex = 0;
            // Check the last cha is , if so remove it
            if (fileUrlBuffer.toString().endsWith(":")) {
                fileUrlBuffer.delete(fileUrlBuffer.length() - 1,
                        fileUrlBuffer.length());
            }
            evidenceUploader.resetCounter();
            if (jsonobject != null && jsonobject.toString().contains("P_FILE_URL")) {

            }
            try {

                MobileWorkerSyncTask syncTask = new MobileWorkerSyncTask(
                        this);

                syncTask.executeOnExecutor(MobileWorkerSyncTask.THREAD_POOL_EXECUTOR);

                final MobileWorkerSyncTask task = syncTask;
                task.get();

            } catch (InterruptedException e) {

                e.printStackTrace();
            } catch (ExecutionException e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a task status code to its display value ignoring case; the loop does not stop, so with
     * duplicate codes the last entry wins, and no match gives "". lookupValues must have been set
     * by onCreate.
     */
    private String lookupTaskStatus(final String statusCode) {

        // lookup the values from Lookup file
        String status_value = "";
        for (int statusIterator = 0; statusIterator < lookupValues
                .getLOV_VALUES().getTASK_STATUS().size(); statusIterator++) {
            if (lookupValues.getLOV_VALUES().getTASK_STATUS()
                    .get(statusIterator).getCODE()
                    .equalsIgnoreCase(statusCode)) {
                status_value = lookupValues.getLOV_VALUES().getTASK_STATUS()
                        .get(statusIterator).getVALUE();
            }
        }
        return status_value;
    }

    /**
     * Gets the indicator icon of the task status matching the code or value.
     *
     * @param status the status code or value
     * @return the indicator icon, or an empty string
     */
    String lookupTaskStatusIcon(final String status) {
        // Matches either code or value because holders from buildItemsFromCursor carry the display
        // value and those from holderFromCursor the raw code; the first matching entry's icon is
        // returned, and "" when none matches.
        for (int statusIterator = 0; statusIterator < lookupValues
                .getLOV_VALUES().getTASK_STATUS().size(); statusIterator++) {
            if (lookupValues.getLOV_VALUES().getTASK_STATUS()
                    .get(statusIterator).getCODE().equalsIgnoreCase(status)
                    || lookupValues.getLOV_VALUES().getTASK_STATUS()
                    .get(statusIterator).getVALUE().equalsIgnoreCase(status)) {
                return lookupValues.getLOV_VALUES().getTASK_STATUS()
                        .get(statusIterator).getINDICATOR_ICON();
            }
        }
        return "";
    }

    /**
     * Loads the current segment ordered by the given column and order: the autoroute ids when that
     * flag is set, else all non-final reports or the ordered task query. With the flag set but no
     * ids the result is empty, and otherwise it is the static list buildItemsFromCursor returns.
     * sortParam must be set, since its code is logged.
     */
    ArrayList<CursorDataHolder> loadItemsForRange(final String columnString, final String orderByString) {
        DatabaseManager manager;
        SQLiteDatabase database;
        ArrayList<CursorDataHolder> arrayList = new ArrayList<CursorDataHolder>();
        // Based on Segments Uses corresponding Loads
        if (selectedSegment.equalsIgnoreCase("Reports")) {

            if (prefs.getBoolean("is_autoroute_selected", false)) {

                // Check if report ifs are valid
                if (!prefs.getString("autoroute_report_ids", "").equals("")) {
                    // Remove last comma from report IDS
                    String autoRouteReportIDS = prefs.getString(
                            "autoroute_report_ids", "");
                    // The last character is cut as a trailing comma, so "7,9," becomes "7,9"; task
                    // ids below are passed as stored.
                    autoRouteReportIDS = (String) autoRouteReportIDS.subSequence(0, autoRouteReportIDS.length() - 1);

                    // get already existing Instance of DatabaseManger
                    manager = DatabaseManager.getInstance(hostActivity);
                    // Open a database connection ( if already exits returns the
                    // handle
                    // to it)
                    database = manager.openReadableDatabase();
                    Cursor cursor = manager.queryAllReportsj(database,
                            columnString, orderByString,
                            autoRouteReportIDS);

                    AppLog.error(getClass(), sortParam.getSP_CODE() + ":"
                            + cursor.getCount());

                    AppLog.info(getClass(), "Count" + cursor.getColumnCount());

                    database.close();
                    arrayList = buildItemsFromCursor(cursor);
                }
            } else {

                // get already existing Instance of DatabaseManger
                manager = DatabaseManager.getInstance(hostActivity);
                // Open a database connection ( if already exits returns the
                // handle
                // to it)
                database = manager.openReadableDatabase();
                Cursor cursor = manager.queryReportsByFinal(database,
                        columnString, orderByString, "false");

                AppLog.error(getClass(), sortParam.getSP_CODE() + ":"
                        + cursor.getCount());

                AppLog.info(getClass(), "Count" + cursor.getColumnCount());

                database.close();
                arrayList = buildItemsFromCursor(cursor);
            }
        } else {

            if (prefs.getBoolean("is_autoroute_selected", false)) {

                // Check if task ids are valid
                if (!prefs.getString("autoroute_task_ids", "").equals("")) {
                    String autoRouteTaskIDS = prefs.getString("autoroute_task_ids", "");

                    // get already existing Instance of DatabaseManger
                    manager = DatabaseManager.getInstance(hostActivity);
                    // Open a database connection ( if already exits returns the
                    // handle
                    // to it)
                    database = manager.openReadableDatabase();
                    Cursor cursor = manager.queryTasksByIds(database,
                            columnString, orderByString,
                            autoRouteTaskIDS);

                    AppLog.error(getClass(), sortParam.getSP_CODE() + ":"
                            + cursor.getCount());

                    AppLog.info(getClass(), "Count" + cursor.getColumnCount());

                    database.close();
                    arrayList = buildItemsFromCursor(cursor);
                }
            } else {
                // get already existing Instance of DatabaseManger
                manager = DatabaseManager.getInstance(hostActivity);
                // Open a database connection ( if already exits returns the
                // handle
                // to it)
                database = manager.openReadableDatabase();
                // Without autoroute, tasks come from queryTasksOrdered with the given order, a
                // query that is handed no final status codes.
                Cursor tasksCursor = manager.queryTasksOrdered(database,
                        columnString, orderByString);
                AppLog.error(getClass(), sortParam.getSP_CODE() + ":"
                        + tasksCursor.getCount());
                AppLog.info(getClass(), "Count" + tasksCursor.getColumnCount());
                database.close();
                arrayList = buildItemsFromCursor(tasksCursor);
            }
        }
        return arrayList;
    }

    /**
     * Marks the report at the position as final and reloads the reports.
     *
     * @param position the report position.
     */
    void finalizeReportAt(final int position) {
        // position indexes the static displayedItems, so it must come from the list of the last
        // load. The report is flagged final, the sync flag set and the non-final reports reloaded.
        AppLog.error(getClass(), "Save Task Details on Back key press//////////////////////");
        DatabaseManager manager = DatabaseManager.getInstance(hostActivity);
        // Open a database connection ( if already exits returns the handle to
        // it)
        SQLiteDatabase database = manager.openWritableDatabase();

        ContentValues contentValues = new ContentValues();
        AppLog.error(getClass(), "" + displayedItems.get(position).getMw_reportIdTxtVw());
        contentValues.put("is_final", "true");

        // The report id goes to updateReport as the string the holder holds.
        int result = manager.updateReport(database, contentValues, displayedItems.get(position).getMw_reportIdTxtVw());
        AppLog.error(getClass(), "update task table Result is====>" + result + " --for report id--->" + displayedItems.get(position).getMw_reportIdTxtVw());
        // Close the Database connection
        database.close();
        Editor editor = PreferenceManager.getDefaultSharedPreferences(
                hostActivity).edit();
        editor.putBoolean("pref_is_sync_required", true);

        editor.commit();

        reloadReportsFiltered("false");
    }

    /**
     * Marks the task at the position as final, stores its id as rejected and
     * reloads the tasks.
     *
     * @param position the task position.
     */
    void finalizeTaskAt(final int position) {
        // The task id is added to pref_reject_task_ids as in markTasksFinalAndSync, "12" then
        // "12,15", before the task row is flagged final and the tasks reloaded.
        AppLog.error(getClass(), "Save Task Details on Back key press//////////////////////");
        DatabaseManager manager = DatabaseManager.getInstance(hostActivity);
        SQLiteDatabase database = manager.openWritableDatabase();

        ContentValues contentValues = new ContentValues();
        String taskIdsString = prefs.getString("pref_reject_task_ids", "");
        if (taskIdsString.isEmpty()) {
            Editor editor = prefs.edit();
            editor.putString("pref_reject_task_ids", displayedItems.get(position).getMw_taskID());
            editor.commit();
        } else {
            Editor editor = prefs.edit();
            editor.putString("pref_reject_task_ids",
                    taskIdsString + "," + displayedItems.get(position).getMw_taskID());
            editor.commit();
        }
        AppLog.error(getClass(), "====size of the tasks is====" + displayedItems.size());
        AppLog.error(getClass(), "" + displayedItems.get(position).getMw_reportIdTxtVw());
        contentValues.put("is_final", "true");

        // The task id string must be numeric for parseInt.
        int result = manager.updateTaskById(database, contentValues,
                Integer.parseInt(displayedItems.get(position).getMw_taskID()));
        AppLog.error(getClass(), "update task table Result is====>" + result + " --for report id--->" + displayedItems.get(position).getMw_taskID());
        Editor editor = PreferenceManager.getDefaultSharedPreferences(
                hostActivity).edit();
        editor.putBoolean("pref_is_sync_required", true);

        editor.commit();
        // Close the Database connection
        database.close();

        reloadTasks("false");
    }

    /**
     * Opens the detail fragment for the item at a zero-based position in displayedItems:
     * clickedPosition adds one and each lookup subtracts it again. Unlike onListItemClick, the
     * detail is added over the list instead of replacing it, so the list view stays alive beneath.
     */
    void openItemDetail(final int position, final View itemView) {
        int clickedPosition = position + 1;
        AppLog.error(getClass(), "Clicked Position " + clickedPosition);
        AppUtils.hideKeyboard(hostActivity, itemView);

        Bundle arg;
        if (displayedItems.size() > 0) {
            String category_Name = displayedItems
                    .get(clickedPosition - 1).getMw_reportNameTxtVw();
            AppLog.error(getClass(), "category_Name" + category_Name);

            arg = new Bundle();
            if (displayedItems
                    .get(clickedPosition - 1).getMw_reportIdTxtVw() != null) {
                arg.putInt("report_id", Integer.parseInt(displayedItems.get(clickedPosition - 1).getMw_reportIdTxtVw()));
            }
            if (displayedItems
                    .get(clickedPosition - 1).getMw_taskID() != null) {
                arg.putInt("task_id", Integer
                        .parseInt(displayedItems.get(clickedPosition - 1).getMw_taskID()));
            }
        } else {
            // With no items the report detail fragment gets null arguments.
            arg = null;
        }

        // Display Fragment based on the selected segment
        if (selectedSegment
                .equalsIgnoreCase("Reports")) {
            android.support.v4.app.FragmentTransaction ft = hostActivity.getSupportFragmentManager()
                    .beginTransaction();

            Fragment mFragment = Fragment.instantiate(hostActivity,
                    ReportDetailsFragment.class.getName());
            ((ReportDetailsFragment) mFragment).setReportArguments(arg);

            // Add our new fragment over the list
            ft.add(R.id.content_frame, mFragment);

            ft.setTransition(4099);
            // Add the transaction to the back stack so that the user
            // can navigate back
            ft.addToBackStack((String) null);
            // Commit/apply the transaction
            ft.commit();
        } else {
            AppLog.error(
                    getClass(),
                    "-----------Display Task fragment------------------------"
                            + displayedItems.get(clickedPosition - 1).getMw_taskID());
            android.support.v4.app.FragmentTransaction ft = hostActivity.getSupportFragmentManager()
                    .beginTransaction();
            Fragment mFragment = Fragment.instantiate(hostActivity,
                    TaskDetailsFragment.class.getName());

            final TaskDetailsFragment mDetailsFragment = (TaskDetailsFragment) mFragment;
            mDetailsFragment.setTaskContext(hostActivity, displayedItems.get(clickedPosition - 1)
                    .getMw_taskID());

            // Add our new fragment over the list
            ft.add(R.id.content_frame, mFragment);

            ft.setTransition(4099);
            // Add the transaction to the back stack so that the user
            // can navigate back
            ft.addToBackStack((String) null);
            // Commit/apply the transaction
            ft.commit();
        }
    }
}
