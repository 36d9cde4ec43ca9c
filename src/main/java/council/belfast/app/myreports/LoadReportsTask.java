package council.belfast.app.myreports;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;

import council.belfast.app.mobileWorker.MobileWorkerSync;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

import java.io.File;
import java.io.FileInputStream;

/**
 * Asynchronous task to load reports from file system and populate activity UI.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
class LoadReportsTask extends AsyncTask<Void, Void, Void> {

    /** Reference of enclosing activity. */
    final MyReportsActivity activity;

    // The dialog is created in onPreExecute and dismissed in showReports.
    ProgressDialog progressDialog;

    /**
     * Single parameter constructor.
     * @param ma see {@link #activity}.
     */
    LoadReportsTask(MyReportsActivity ma) {
        activity = ma;
    }

    /**
     * Called from {@link android.os.AsyncTask#doInBackground(Object[])}.
     *
     * @param params passed arguments - not used.
     * @return null.
     */
    protected Void loadReportFiles(Void... params) {
        // Any exception is only logged. The list is still shown from the database in
        // onPostExecute.
        try {
            // Convert and save to database.
            File iMyReportsDir = new File(AppUtils.getFilesDirectory(activity)
                    + "/iMyReports");

            AppLog.error(getClass(), "" + iMyReportsDir.listFiles());

            // listFiles returns null when the directory does not exist. The loop then throws, the
            // exception is caught, and deletion is skipped.
            for (File file : iMyReportsDir.listFiles()) {
                // Update into db.
                MobileWorkerSync.importFile(activity, file.getName(), new FileInputStream(file), false);

            }
            // The folder is deleted only after every file imports. If any import throws, the
            // remaining files stay on disk and are imported on the next load.
            activity.deleteRecursively(iMyReportsDir);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Called from {@link android.os.AsyncTask#onPostExecute(Object)} with result of
     * {@link #loadReportFiles(Void...)}.
     *
     * @param aVoid return from {@link #loadReportFiles(Void...)}. Not used anywhere else other
     *              than to match method signature.
     */
    protected void showReports(Void aVoid) {

        // This is null-checked because onPreExecute sets the dialog, and showReports can be called
        // without it.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        SQLiteDatabase db = activity.db_reports.openReadableDatabase();
        // The activity cursor is replaced with a fresh query before the adapter is built on it.
        activity.cursor = activity.db_reports.queryMrReports(db, "", "DESC", "false");

        AppLog.info(getClass(), "Count" + activity.cursor.getCount());

        activity.adapter_reports = new ReportListAdapter(activity, activity, activity.cursor);

        activity.txt_list_title.setVisibility(View.VISIBLE);

        // "#Count#" is replaced with the row count, e.g. "Requests: #Count#" with 5 rows gives
        // "Requests: 5". The English fallback is used when no message is configured.
        if (activity.messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS() != null) {
            activity.txt_list_title.setText(activity.messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace("#Count#", "" + activity.cursor.getCount()));
        } else {
            activity.txt_list_title.setText("Total reports " + activity.cursor.getCount());

        }
        activity.listView.setVisibility(View.VISIBLE);
        activity.listView.setAdapter(activity.adapter_reports);

        // With no reports, filter and sort taps are disabled. Otherwise they are re-enabled.
        if (activity.cursor.getCount() == 0) {
            activity.btn_filter.setClickable(false);
            activity.btn_sort.setClickable(false);
        } else {
            activity.btn_filter.setClickable(true);
            activity.btn_sort.setClickable(true);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {

        return loadReportFiles(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        showReports(aVoid);
    }

    @Override
    protected void onPreExecute() {

        // This is shown on the UI thread before loading starts and blocks input until dismissed.
        progressDialog = ProgressDialog.show(activity, "", activity.messages.getACTIVITY_UPDATING());
    }
}
