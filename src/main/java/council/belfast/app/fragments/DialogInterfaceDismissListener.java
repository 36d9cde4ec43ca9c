/*
 * Dialog button listener that closes whichever dialog sent the click, whatever button id was
 * pressed.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DialogInterfaceDismissListener implements android.content.DialogInterface.OnClickListener {

	final ReportFormFragment owner;

	DialogInterfaceDismissListener(ReportFormFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		dialog.dismiss();

	}

}
