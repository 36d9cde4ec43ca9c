/*
 * Dialog button handler that opens the system wireless settings screen from the map activity,
 * reached through the given menu listener.
 */
package council.belfast.app.gps;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenWirelessSettingsListener implements DialogInterface.OnClickListener {
	final MenuItemClickListener menuListener;

	OpenWirelessSettingsListener(MenuItemClickListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The activity is started without a result request, so control returns to the map screen
		// when the user goes back.
		menuListener.activity.startActivity(new Intent(
				Settings.ACTION_WIRELESS_SETTINGS));
	}

}
