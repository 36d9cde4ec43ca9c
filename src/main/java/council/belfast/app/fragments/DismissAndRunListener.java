package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class DismissAndRunListener implements View.OnClickListener {

	final ReportFormFragment owner;
	final Dialog dialog;

	DismissAndRunListener(ReportFormFragment owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed first, and then the owner starts video capture.
		dialog.dismiss();

		owner.captureVideo();
	}
}
