/*
 * Click handler that only dismisses the dialog handed to its constructor; the click does nothing
 * with the report details fragment it keeps.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class DismissFilterDialogListener implements View.OnClickListener {

	final ReportDetailsFragment reportDetails;
	final Dialog fileDialog;

	DismissFilterDialogListener(ReportDetailsFragment reportdetailsfragment,
			Dialog dialog) {
		super();
		reportDetails = reportdetailsfragment;
		fileDialog = dialog;
		
	}

	@Override
	public void onClick(View view) {
		fileDialog.dismiss();
	}
}
