/*
 * Pull-to-refresh handler for the report list. It passes the stored last-sync text to the list,
 * then starts a RefreshTask when the network is available. Otherwise it shows an alert whose two
 * buttons, open settings or cancel, both end the pending refresh.
 */
package council.belfast.app.fragments;

import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

class RefreshSyncListener implements com.markupartist.android.widget.PullToRefreshListView.OnRefreshListener {

	final ReportListFragment reportList;

	RefreshSyncListener(ReportListFragment reportlistfragment) {
		super();
		reportList = reportlistfragment;
	}

	@Override
	public void onRefresh() {
		// An empty or missing preference leaves the list's last-updated text unchanged.
		if (!reportList.prefs.getString("pref_mw_sync_last_upated_date", "")
				.equals("")) {
			reportList.listView
					.setLastUpdated(reportList.prefs.getString(
							"pref_mw_sync_last_upated_date", ""));
		}
		AppLog.error(getClass(),
				(new StringBuilder(
						"async task starteddddddddddddddddd"))
						.append(AppUtils
								.isNetworkAvailable(reportList.hostActivity))
						.toString());

		if (AppUtils
				.isNetworkAvailable(reportList.hostActivity)) {
			(new RefreshTask(reportList))
					.execute(new Void[0]);
		} else {
			reportList.showDialog(
					reportList.messages
							.getCOMMON_ALERT(),
					reportList.messages
							.getCOMMON_CHECK_YOUR_INTERNET(),
					new OpenWirelessSettingsRetryListener(this),
					new DismissRetryListener(this));
		}
	}
}
