/*
 * Button listener that closes its dialog with dismiss() and does nothing else, leaving the
 * HomeFragment and its back stack untouched.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final HomeFragment fragment;
	DismissDialogListener(HomeFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
