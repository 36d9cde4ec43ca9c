/*
 * Dialog button handler that only dismisses the dialog it is attached to, leaving the screen and
 * the report details fragment unchanged.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissPromptListener implements DialogInterface.OnClickListener {

	final ReportDetailsFragment reportDetails;

	DismissPromptListener(ReportDetailsFragment reportdetailsfragment) {
		super();
		reportDetails = reportdetailsfragment;

	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
