/*
 * Reloads the displayed rows in the background and then refreshes the fragment's list and segment
 * controls. onPreExecute loads the text messages and shows a progress dialog with the updating
 * message. doInBackground calls loadDisplayedItems. onPostExecute dismisses the dialog and colours
 * the Reports and Tasks labels. For a non-null result it also copies the rows into the shared
 * lists, rebuilds the list and ends the pull-to-refresh state.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;

import council.belfast.app.MCSApplication;
import council.belfast.app.mobileWorker.pojos.CursorDataHolder;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

import java.util.ArrayList;

class MobileWorkerLoadTask extends AsyncTask<Void, Void, ArrayList<CursorDataHolder>> {
    ProgressDialog progressDialog;
    final ReportListFragment owner;

    MobileWorkerLoadTask(ReportListFragment reportListFragment2) {
        this.owner = reportListFragment2;
    }

    protected ArrayList<CursorDataHolder> fetchRecords(Void... params) {
        return this.owner.loadDisplayedItems();
    }

    protected void showResults(ArrayList<CursorDataHolder> result) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        // The selected segment label takes the theme colour and the other turns gray; the right
        // menu button shows only in Reports mode.
        if (ReportListFragment.selectedSegment.equalsIgnoreCase("Reports")) {
            this.owner.reportsSegment.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
            this.owner.tasksSegment.setTextColor(Color.GRAY);
            this.owner.rightMenuButton.setVisibility(View.VISIBLE);
        } else {
            this.owner.reportsSegment.setTextColor(Color.GRAY);
            this.owner.tasksSegment.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
            this.owner.rightMenuButton.setVisibility(View.GONE);
        }
        if (result != null) {
            // displayedItems and reportItems are cleared and refilled together, and only when the
            // static displayedItems list exists.
            if (ReportListFragment.displayedItems != null) {
                ReportListFragment.displayedItems.clear();
                ReportListFragment.displayedItems.addAll(result);
                this.owner.reportItems.clear();
                this.owner.reportItems.addAll(result);
            }
            this.owner.updateReportList(result);
            // The adapter is attached only if updateReportList left a non-null static adapter.
            if (ReportListFragment.reportAdapter != null) {
                this.owner.setListAdapter(ReportListFragment.reportAdapter);
            }
            // The last-updated label is set only when a sync date has been stored; the empty
            // default means no date is shown.
            if (!this.owner.prefs.getString("pref_mw_sync_last_upated_date", "").equals("")) {
                AppLog.error(getClass(), "*********TIME IS REFRESHED***********");
                this.owner.listView.setLastUpdated(this.owner.prefs.getString("pref_mw_sync_last_upated_date", ""));
            }
            // Each successful load adds another watcher, because addTextChangedListener adds to
            // the existing watchers rather than replacing them.
            this.owner.searchField.addTextChangedListener(new ReportSearchWatcher(this));
            this.owner.listView.onRefreshComplete();
        }
    }

    protected ArrayList<CursorDataHolder> doInBackground(Void... params) {
        return fetchRecords(params);
    }

    protected void onPostExecute(ArrayList<CursorDataHolder> result) {
        showResults(result);
    }

    protected void onPreExecute() {
        // The messages must be loaded before the dialog, since the dialog text comes from them.
        this.owner.messages = AppUtils.getTextMessages(this.owner.hostActivity);
        this.progressDialog = ProgressDialog.show(this.owner.hostActivity, "", this.owner.messages.getACTIVITY_UPDATING());
    }
}
