/*
 * Refresh step for ReportListFragment. It shows a progress dialog, runs the fragment's
 * loadSurveyFormsAndSync on a worker thread when the network is available, then dismisses the
 * dialog and starts a MobileWorkerLoadTask. The doInBackground and onPostExecute overrides only
 * delegate to refreshInBackground and finishRefresh.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

class RefreshTask extends AsyncTask<Void, Void, Void> {
    ProgressDialog progressDialog;
    final ReportListFragment fragment;

    RefreshTask(final ReportListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        // fragment.messages must be loaded before execute, because the dialog text comes from it.
        progressDialog = ProgressDialog.show(this.fragment.hostActivity, "",
                this.fragment.messages.getACTIVITY_UPDATING());
        AppLog.error(getClass(),
                "--------------------------------onPreExecute()----------------------------------------");

    }

    protected Void refreshInBackground(final Void[] params) {
        // When offline nothing is loaded, but finishRefresh still starts the load task.
        if (AppUtils.isNetworkAvailable(this.fragment.hostActivity)) {
            this.fragment.loadSurveyFormsAndSync();
            AppLog.error(getClass(),
                    "--------------------------------doInBackground----------------------------------------");
        }
        return null;
    }

    protected void finishRefresh(final Void result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        AppLog.error(getClass(),
                "--------------------------------onPost----------------------------------------");
        // THREAD_POOL_EXECUTOR lets the load task run in parallel with other AsyncTasks instead of
        // queueing on the default serial executor.
        new MobileWorkerLoadTask(fragment)
                .executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    protected Void doInBackground(final Void... params) {
        return refreshInBackground(params);
    }

    @Override
    protected void onPostExecute(final Void result) {
        finishRefresh(result);
    }
}
