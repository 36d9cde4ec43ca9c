/*
 * Closes the dialog through dismiss() when any of its buttons is pressed, whatever the which
 * argument holds.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener {

	final MoreFragment fragment;

	DismissDialogListener3(MoreFragment moreFragmentNew) {
		super();
		fragment = moreFragmentNew;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();			
	}

}
