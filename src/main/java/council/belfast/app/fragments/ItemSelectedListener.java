/*
 * Item click handler for the status list dialog: it hides the soft keyboard, asks the report
 * details fragment to confirm a change using the tapped row view, report id and current status,
 * then dismisses the list dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.utils.AppUtils;

class ItemSelectedListener implements AdapterView.OnItemClickListener {

	final ReportDetailsFragment reportDetails;
	final String reportId;
	final String reportStatus;
	final Dialog statusDialog;

	ItemSelectedListener(ReportDetailsFragment reportdetailsfragment,
			String s, String s1, Dialog dialog) {
		super();
		reportDetails = reportdetailsfragment;
		reportId = s;
		reportStatus = s1;
		statusDialog = dialog;

	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		AppUtils.hideKeyboard(reportDetails.activity, view);
		reportDetails.confirmStatusChange(view, reportId, reportStatus);
		statusDialog.dismiss();
	}
}
