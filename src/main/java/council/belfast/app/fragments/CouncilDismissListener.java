/*
 * Listener for the OK button of the login-required dialog on the council info screen. It dismisses
 * the dialog and switches the main tab host to its first tab, index 0.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.MainActivity;

final class CouncilDismissListener implements DialogInterface.OnClickListener {
	
	final CouncilInfoFragment fragment;
	
	CouncilDismissListener( final CouncilInfoFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick( final DialogInterface dialog , final int which ) {
		dialog.dismiss();
		MainActivity.tabHost.setCurrentTab( 0 );
	}
	
}
