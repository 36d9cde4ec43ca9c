/*
 * Click handler for the contact options dialog's cancel button; it only closes the dialog and
 * leaves the contact details screen as it was.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.view.View;

class CancelOptionsClickListener implements View.OnClickListener {
	final Dialog dialog;
	final ContactDetailsFragment frag;

	CancelOptionsClickListener(ContactDetailsFragment frag, Dialog dialog) {
		this.frag = frag;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}

}
