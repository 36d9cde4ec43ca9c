/*
 * onClick ignores the button index, so one instance can be set on any button of a dialog and will
 * always just dismiss that dialog.
 */
package council.belfast.app;

import android.content.DialogInterface;

/**
 * Dialog button listener in {@link MainActivity} that closes the dialog.
 */
class MainDialogCancelListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	MainDialogCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// just close the dialog
		dialogInterface.dismiss();
	}
}
