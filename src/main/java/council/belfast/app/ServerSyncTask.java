package council.belfast.app;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

/**
 * Runs the server switch off the UI thread behind a progress dialog, then always finishes the
 * activity, whether or not the host changed.
 */
class ServerSyncTask extends AsyncTask<Integer, Void, Boolean> {
	final MainActivity activity;
	ProgressDialog progressDialog;

	ServerSyncTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "", activity.textMessages
				.getACTIVITY_UPDATING());
	}

	/**
	 * aServer[0] indexes activity.servers. Returns true only when that entry's host differs,
	 * ignoring case, from MainActivity.baseUrl.
	 */
	protected Boolean syncServers(Integer... aServer) {
		AppLog.error(getClass(), "****Selected server is : "
				+ activity.servers.get(aServer[0]).getNAME());
		AppLog.error(getClass(), "****Selected server host is : "
				+ activity.servers.get(aServer[0]).getHOST());
		// Only sync when a different host was selected
		if (!MainActivity.baseUrl.equalsIgnoreCase(activity.servers.get(
				aServer[0]).getHOST())) {
			// baseUrl is set before the sync call, so choosing the same host again returns
			// false and skips the sync.
			MainActivity.baseUrl = activity.servers.get(
					aServer[0]).getHOST();
			AppLog.info(getClass(),
					"==ZipVersion Before Sync= "
							+ activity.client.getZIP_VERSION());
			AppUtils.syncZipVersion(activity.client,
					activity.context, true);
			return true;
		}
		return false;
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		return syncServers(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onSyncFinished(result);
	}

	protected void onSyncFinished(Boolean responseCode) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// Servers are reloaded only after a real host change, and finish() runs on both outcomes.
		if (responseCode) {
			AppUtils.loadServers(activity);

			activity.openLoginOptions();
		}
		activity.finish();
	}

}
