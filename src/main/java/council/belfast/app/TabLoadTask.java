/*
 * Downloads the icon of each tab in the activity's tabList in the background, then restyles the
 * tabs. onPreExecute runs on the UI thread: it shows a progress dialog with no text and filters
 * activity.tabs into the tabs field. doInBackground fetches the icons one at a time. onPostExecute
 * then closes the dialog and calls activity.styleTabs.
 */
package council.belfast.app;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

import java.util.ArrayList;

class TabLoadTask extends AsyncTask<Void, Void, Void> {
	ProgressDialog progressDialog;
	ArrayList<Tab> tabs;
	final MainActivity activity;

	TabLoadTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "", "");
		tabs = AppUtils.filterTabs(activity.tabs, activity);
	}

	protected Void loadTabIcons(Void... params) {

		// A null tabList skips every download, but onTabsLoaded still closes the dialog and styles
		// the tabs.
		if (activity.tabList != null) {
			for (int i = 0; i < activity.tabList.size(); i++) {
				AppLog.error(getClass(),
						"Tab Name:" + activity.tabList.get(i).getTAB_NAME());
				activity.downloadImage(activity.tabList.get(i)
						.getICON_URL());

			}
		}
		return null;

	}

	@Override
	protected Void doInBackground(Void... params) {

		return loadTabIcons(params);
	}

	@Override
	protected void onPostExecute(Void result) {

		onTabsLoaded(result);
	}

	protected void onTabsLoaded(Void params) {

		// The field is cleared after dismissal, so a second call does not touch a closed dialog.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		activity.styleTabs();
	}

}
