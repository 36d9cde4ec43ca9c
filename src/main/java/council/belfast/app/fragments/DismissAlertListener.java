/*
 * Dialog button handler that only closes the dialog it is attached to, leaving the report details
 * fragment it holds untouched.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissAlertListener implements DialogInterface.OnClickListener {

	final ReportDetailsFragment reportDetails;

	DismissAlertListener(ReportDetailsFragment reportdetailsfragment) {
		super();
		reportDetails = reportdetailsfragment;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
