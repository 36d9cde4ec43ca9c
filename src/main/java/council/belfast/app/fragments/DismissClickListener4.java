/*
 * Dialog button handler whose only action is to dismiss the dialog that was clicked.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissClickListener4 implements DialogInterface.OnClickListener {
	final FormFragment owner;

	DismissClickListener4(FormFragment owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
