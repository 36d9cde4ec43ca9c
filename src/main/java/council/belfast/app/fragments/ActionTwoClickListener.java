/*
 * Click handler that asks the owning report details fragment to show its image picking dialog
 * whenever the bound view is tapped.
 */
package council.belfast.app.fragments;

import android.view.View;

class ActionTwoClickListener implements View.OnClickListener {

	final ReportDetailsFragment reportDetails;

	ActionTwoClickListener(ReportDetailsFragment reportdetailsfragment) {
		super();
		reportDetails = reportdetailsfragment;

	}

	@Override
	public void onClick(View view) {

		reportDetails.showImagePickDialog();
	}
}
