/*
 * Positive-button listener of the council screen's no-network dialog. It opens the system wireless
 * settings screen through the council fragment's activity.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenWirelessSettingsListener2 implements DialogInterface.OnClickListener {
	final CouncilInfoFragment fragment;
	
	OpenWirelessSettingsListener2( final CouncilInfoFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick( final DialogInterface dialog , final int which ) {
		fragment.activity.startActivity( new Intent( Settings.ACTION_WIRELESS_SETTINGS ) );
	}
	
}
