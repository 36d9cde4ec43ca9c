/*
 * Dialog button listener that cancels the dialog it belongs to; FindAddressActivity uses it for
 * its alerts' OK button.
 */
package council.belfast.app.gps;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener{

	final FindAddressActivity activity;

	DialogCancelListener(FindAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
