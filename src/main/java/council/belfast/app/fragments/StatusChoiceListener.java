/*
 * Dialog confirm handler for a status change. It reads the chosen label from the first TextView
 * child of the given row and finds lookup status entries whose value matches it, ignoring case. It
 * starts an UpdateStatusTask for each match, then always dismisses the dialog.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.pojos.STATUS;

class StatusChoiceListener implements DialogInterface.OnClickListener {

	final ReportDetailsFragment reportDetails;
	final View list;
	final String reportId;
	final String reportStatus;

	StatusChoiceListener(final ReportDetailsFragment reportdetailsfragment,
			final View list, final String reportId,
			final String reportStatus) {
		super();
		reportDetails = reportdetailsfragment;
		this.list = list;
		this.reportId = reportId;
		this.reportStatus = reportStatus;

	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		// The row view must be a LinearLayout whose first child is a TextView, or these casts
		// throw.
		LinearLayout mLayout = (LinearLayout) list;
		TextView view = (TextView) mLayout.getChildAt(0);
		for (int j = 0; j < reportDetails.lookupValues
				.getLOV_VALUES().getSTATUS().size(); j++) {
			if (((STATUS) reportDetails.lookupValues
					.getLOV_VALUES().getSTATUS().get(j)).getVALUE()
					.equalsIgnoreCase(view.getText().toString())) {
				String statusCode = ((STATUS) reportDetails.lookupValues
						.getLOV_VALUES().getSTATUS().get(j)).getCODE();
				String reportIdArg = reportId;
				String reportStatusArg = reportStatus;
				String statusValue = view.getText().toString();
				String colorCode = ((STATUS) reportDetails.lookupValues
						.getLOV_VALUES().getSTATUS().get(j)).getCOLOR_CODE();
				String isFinal = ((STATUS) reportDetails.lookupValues
						.getLOV_VALUES().getSTATUS().get(j)).getIS_FINAL();
				// UpdateStatusTask reads this array by position: code, reportId, reportStatus,
				// label, colour code, final flag. With no match no task starts; with duplicate
				// values several tasks start.
				String params[] = { statusCode, reportIdArg, reportStatusArg, statusValue, colorCode, isFinal };
				(new UpdateStatusTask(reportDetails)).execute(params);
			}
		}
		dialoginterface.dismiss();
	}

}
