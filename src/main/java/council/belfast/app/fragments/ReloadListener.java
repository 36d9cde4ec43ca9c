/*
 * Click handler that forwards each tap to the report details fragment so it shows the notes
 * screen.
 */
package council.belfast.app.fragments;

import android.view.View;

class ReloadListener implements View.OnClickListener {

	final ReportDetailsFragment reportDetails;

	ReloadListener(ReportDetailsFragment reportdetailsfragment) {
		super();
		reportDetails = reportdetailsfragment;

	}

	@Override
	public void onClick(View view) {
		reportDetails.showNotesFragment();
	}
}
