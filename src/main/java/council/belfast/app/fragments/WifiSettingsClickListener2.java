/*
 * Dialog button listener that opens the system wireless settings screen from the HomeFragment's
 * host activity; the dialog is not dismissed here, since AlertDialog buttons close it by default.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsClickListener2 implements DialogInterface.OnClickListener {
	final HomeFragment fragment;
	WifiSettingsClickListener2(HomeFragment fragment) {
		super();
		this.fragment = fragment;
	}	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.hostActivity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
