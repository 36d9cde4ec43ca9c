/*
 * Handles taps on the left drawer menu. It removes the current marker, records the tapped item's
 * code as the activity's defaultOption and closes the drawer. It then resets every
 * location-selection flag and dispatches on the code. Codes are compared ignoring case, and a null
 * or unknown code does nothing beyond the reset.
 */
package council.belfast.app.gps;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.utils.AppUtils;

/**
 * Listener of items present in left drawer (menu items)
 * 
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final MCSMapActivity activity;

	MenuItemClickListener(MCSMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.removeMarker();

		activity.defaultOption = activity.menuCodes[position];

		if (activity.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
			activity.drawerLayout.closeDrawer(Gravity.LEFT);
		}

		if (!AppUtils.isNetworkAvailable(activity.context)) {
			// With no network, this shows a dialog whose buttons either open wireless settings or
			// close the drawer. The code below still runs, so the chosen action starts anyway.
			activity.a(
					activity.textMessages.getCOMMON_MESSAGE(),
					activity.textMessages.getCOMMON_CHECK_YOUR_INTERNET(),
					new OpenWirelessSettingsListener(this),
					new CloseDrawerListener(this));

		}

		// Every selection flag is cleared so the chosen branch starts from the same state,
		// whichever option was active before.
		activity.easyPickClicked = false;
		activity.pickLocationClicked = false;
		activity.homeAddressSelected = false;
		activity.customAddressSelected = false;
		activity.isUserSelectedLocation = false;
		activity.homeAddressRequested = false;
		activity.markerDragged = false;

		// Because equalsIgnoreCase is used, a code of "pick_loc" still reaches the PICK_LOC branch
		// below.
		if (activity.menuCodes[position] != null
				&& activity.menuCodes[position].equalsIgnoreCase("CUR_LOC")) { // current
																				// location
			activity.onCurrentLocationClicked();
		} else if (activity.menuCodes[position] != null
				&& activity.menuCodes[position].equalsIgnoreCase("PICK_LOC")) { // picklocation
			activity.onPickLocationClicked();
		} else if (activity.menuCodes[position] != null
				&& activity.menuCodes[position].equalsIgnoreCase("FIND_ADDR")) { // find
																					// address
			Intent intent = new Intent(activity, FindAddressActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 100 lets the activity recognise the result when FindAddressActivity
			// returns. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance
			// rather than adding another.
			activity.startActivityForResult(intent, 100);
			activity.crossImageView.setVisibility(View.GONE);
		} else if (activity.menuCodes[position] != null
				&& activity.menuCodes[position].equalsIgnoreCase("AT_HOME")) { // at
																				// home
			activity.onAtHomeClicked();
		} else if (activity.menuCodes[position] != null
				&& activity.menuCodes[position].equalsIgnoreCase("EASY_PICK")) {
			activity.onEasyPickClicked();
		}

	}
}
