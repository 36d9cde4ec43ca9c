/*
 * The OK handler for SettingsRefreshListener's no-network dialog. It calls d() on the fragment's
 * pullToRefresh and opens the system wireless settings; AlertDialog closes the dialog after the
 * click.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsClickListener4 implements DialogInterface.OnClickListener {
	final SettingsRefreshListener settingsListener;

	WifiSettingsClickListener4(SettingsRefreshListener obj) {
		this.settingsListener=obj;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		settingsListener.fragment.pullToRefresh.d();
		settingsListener.fragment.activity
				.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		
	}
}
