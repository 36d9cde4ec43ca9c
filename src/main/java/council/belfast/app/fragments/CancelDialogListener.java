package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * cancel() rather than dismiss(), so any cancel listener also runs; then getSupportFragmentManager().popBackStackImmediate() is called.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
	final HomeFragment fragment;
	CancelDialogListener(HomeFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		fragment.hostActivity.getSupportFragmentManager().popBackStackImmediate();
	}
}
