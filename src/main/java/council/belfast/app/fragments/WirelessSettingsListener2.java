/*
 * Opens the system wireless settings screen from MoreFragment's activity when any dialog button is
 * pressed. The dialog is not closed in this listener.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsListener2 implements DialogInterface.OnClickListener {

	final MoreFragment fragment;

	WirelessSettingsListener2(MoreFragment moreFragmentNew) {
		super();
		fragment = moreFragmentNew;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.activity.startActivity(new Intent(
				Settings.ACTION_WIRELESS_SETTINGS));
	}

}
