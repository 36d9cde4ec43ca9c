/*
 * Dialog button handler that only dismisses its dialog, as used for AddProductFragment's
 * validation error list.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissDialogListener5 implements DialogInterface.OnClickListener {
	final AddProductFragment owner;

	DismissDialogListener5(AddProductFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
