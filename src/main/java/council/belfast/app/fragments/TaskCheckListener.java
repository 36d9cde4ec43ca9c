/*
 * Click handler that shows a no-tasks message when the report's task list is empty and otherwise
 * opens the overview screen.
 */
package council.belfast.app.fragments;

import android.view.View;

class TaskCheckListener implements View.OnClickListener {

	final ReportDetailsFragment reportDetails;

	TaskCheckListener(ReportDetailsFragment reportdetailsfragment) {
		super();
		reportDetails = reportdetailsfragment;

	}

	@Override
	public void onClick(View view) {
		if (reportDetails.reportModel.getTasks().size() == 0) {
			reportDetails.showMessageDialog(reportDetails.texts.getMW_NO_TASKS(), "");

		} else {
			reportDetails.showOverviewFragment();
		}
	}
}
