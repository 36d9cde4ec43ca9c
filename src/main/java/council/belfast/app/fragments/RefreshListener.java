/*
 * Click handler that asks the owning report details fragment to show its documents screen on every
 * tap.
 */
package council.belfast.app.fragments;

import android.view.View;

class RefreshListener implements View.OnClickListener {

	final ReportDetailsFragment reportDetails;

	RefreshListener(ReportDetailsFragment reportdetailsfragment) {
		super();
		reportDetails = reportdetailsfragment;

	}

	@Override
	public void onClick(View view) {
		reportDetails.showDocumentsFragment();
	}
}
