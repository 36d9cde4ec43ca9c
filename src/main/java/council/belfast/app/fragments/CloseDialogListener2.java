/*
 * Closes the dialog with dismiss() whichever button is pressed. Unlike cancel(), dismiss() does
 * not notify an OnCancelListener.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class CloseDialogListener2 implements DialogInterface.OnClickListener {

	final MoreFragment fragment;

	CloseDialogListener2(MoreFragment moreFragmentNew) {
		super();
		fragment = moreFragmentNew;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
			
	}

}
