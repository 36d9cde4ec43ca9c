/*
 * Click handler that opens the report's location screen when both coordinate values are present
 * and otherwise shows a no-location message.
 */
package council.belfast.app.fragments;

import android.view.View;

class LocationCheckListener implements View.OnClickListener {

	final ReportDetailsFragment reportDetails;

	LocationCheckListener(ReportDetailsFragment reportdetailsfragment) {
		super();
		reportDetails = reportdetailsfragment;
		
	}

	@Override
	public void onClick(View view) {
		// The report's title and status fields carry its latitude and longitude.
		if (reportDetails.reportModel.getTitle() != null && reportDetails.reportModel.getStatus() != null) {
			if (!reportDetails.reportModel.getTitle().equals("") && !reportDetails.reportModel.getStatus().equals(""))
				reportDetails.showLocationFragment();
		}
		else {
			// The message appears only when a value is null; two non-null values with one of them
			// empty do nothing.
			reportDetails.showMessageDialog(reportDetails.texts.getNO_LOCATION_AVAILABLE(), "");
		}
	}
}
