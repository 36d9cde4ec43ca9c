/*
 * Fetches the rows for a range in the background behind a progress dialog. onPreExecute shows the
 * dialog on the UI thread. doInBackground calls the fragment's loadItemsForRange with the first
 * two string parameters. onPostExecute dismisses the dialog and passes a non-null result to the
 * fragment's list update.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import council.belfast.app.mobileWorker.pojos.CursorDataHolder;

import java.util.ArrayList;

class MobileWorkerFetchTask extends AsyncTask<String, Void, ArrayList<CursorDataHolder>> {
    ProgressDialog progressDialog;
    final ReportListFragment owner;

    MobileWorkerFetchTask(ReportListFragment reportListFragment2) {
        this.owner = reportListFragment2;
    }

    protected ArrayList<CursorDataHolder> fetchRecords(String... params) {
        // At least two parameters are required; fewer throws ArrayIndexOutOfBoundsException on the
        // background thread.
        return this.owner.loadItemsForRange(params[0], params[1]);
    }

    protected void showResults(ArrayList<CursorDataHolder> result) {
        // The dialog is nulled after dismissal so a second call does not dismiss it twice.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        // A null result leaves the current list as it was.
        if (result != null) {
            this.owner.updateReportList(result);
        }
    }

    protected ArrayList<CursorDataHolder> doInBackground(String... params) {
        return fetchRecords(params);
    }

    protected void onPostExecute(ArrayList<CursorDataHolder> result) {
        showResults(result);
    }

    protected void onPreExecute() {
        this.progressDialog = ProgressDialog.show(this.owner.hostActivity, "", "Fetching data...");
    }
}
