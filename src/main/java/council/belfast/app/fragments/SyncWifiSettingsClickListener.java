/*
 * The OK handler for RefreshListener2's no-network dialog. It calls d() on pullToRefresh and opens
 * the system wireless settings screen; AlertDialog itself closes the dialog after a button click.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class SyncWifiSettingsClickListener implements DialogInterface.OnClickListener {

	final RefreshListener2 refreshListener;

	SyncWifiSettingsClickListener(RefreshListener2 obj) {
		this.refreshListener=obj;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		refreshListener.fragment.pullToRefresh.d();
		refreshListener.fragment.activity
				.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));		
	}
}
