/*
 * Click handler that forwards every tap on its view to the owning report details fragment, which
 * then shows its questions screen.
 */
package council.belfast.app.fragments;

import android.view.View;

class ActionOneClickListener implements View.OnClickListener {

	final ReportDetailsFragment reportDetails;

	ActionOneClickListener(ReportDetailsFragment reportdetailsfragment) {
		super();
		reportDetails = reportdetailsfragment;

	}

	@Override
	public void onClick(View view) {

		reportDetails.showQuestionsFragment();
	}
}
