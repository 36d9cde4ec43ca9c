/*
 * Settings button for the no-network alert shown on pull-to-refresh: it ends the list's refresh
 * state and reports the aborted refresh to the fragment before opening the system wireless
 * settings.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class OpenWirelessSettingsRetryListener implements DialogInterface.OnClickListener {
	
	final RefreshSyncListener syncListener;

	OpenWirelessSettingsRetryListener(RefreshSyncListener refreshsynclistener) {
		super();
		syncListener = refreshsynclistener;
		
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		syncListener.reportList.listView.onRefreshComplete();
		syncListener.reportList.onRefreshAborted();
		syncListener.reportList.hostActivity.startActivity(new Intent(
				"android.settings.WIRELESS_SETTINGS"));
	}
}
