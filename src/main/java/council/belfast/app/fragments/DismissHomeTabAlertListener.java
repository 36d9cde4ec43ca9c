/*
 * Dialog button handler for the user details screen that closes the alert and then moves the
 * static tab host in MainActivity to tab index zero.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.MainActivity;

class DismissHomeTabAlertListener implements DialogInterface.OnClickListener {
	final UserDetailsFragment fragment;

	DismissHomeTabAlertListener(UserDetailsFragment userdetailsfragment) {
		super();
		fragment = userdetailsfragment;
		
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		MainActivity.tabHost.setCurrentTab(0);

	}
}
