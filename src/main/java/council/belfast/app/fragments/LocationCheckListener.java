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
		if (reportDetails.reportModel.getLatitude() != null && reportDetails.reportModel.getLongitude() != null) {
			if (!reportDetails.reportModel.getLatitude().equals("") && !reportDetails.reportModel.getLongitude().equals(""))
				reportDetails.showLocationFragment();
		}
		else {
			reportDetails.showMessageDialog(reportDetails.texts.getNO_LOCATION_AVAILABLE(), "");
		}
	}
}
