package council.belfast.app.fragments;

import android.content.DialogInterface;

class CancelDialogListener3 implements DialogInterface.OnClickListener {

	final MoreFragment fragment;

	CancelDialogListener3(MoreFragment moreFragmentNew) {
		super();
		fragment = moreFragmentNew;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancels the dialog first, then makes the activity's getSupportFragmentManager().popBackStackImmediate() call, for any button.
		dialog.cancel();
		fragment.activity.getSupportFragmentManager().popBackStackImmediate();
	}

}
