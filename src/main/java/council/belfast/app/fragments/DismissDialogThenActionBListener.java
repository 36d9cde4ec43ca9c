/*
 * Click handler for a button in the image dialog that dismisses the dialog before asking the
 * report details fragment to start recording video, so it is already closed.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class DismissDialogThenActionBListener implements View.OnClickListener {

	final ReportDetailsFragment reportDetails;
	final Dialog dialogImage;

	DismissDialogThenActionBListener(ReportDetailsFragment reportdetailsfragment,
			Dialog dialog) {
		super();
		reportDetails = reportdetailsfragment;
		dialogImage = dialog;

	}

	@Override
	public void onClick(View view) {
		dialogImage.dismiss();
		reportDetails.recordVideo();
	}
}
