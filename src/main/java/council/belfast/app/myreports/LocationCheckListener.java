package council.belfast.app.myreports;

import android.view.View;

class LocationCheckListener implements View.OnClickListener {
    /**
     * Reference to enclosing activity.
     */
    final MyReportDetailsActivity activity;

    /**
     * Single parameter constructor.
     *
     * @param activity see {@link #activity}
     */
    LocationCheckListener(MyReportDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The alert is shown only when a coordinate is null. Non-null but empty coordinates
        // neither open the map nor alert.
        if (activity.reportData.getLatitude() != null && activity.reportData.getLongitude() != null) {
            if (!activity.reportData.getLatitude().equals("") && !activity.reportData.getLongitude().equals("")) {
                activity.showLocationFragment();
            }
        } else {

            activity.showAlert(activity.messages.getNO_LOCATION_AVAILABLE(), "");
        }
    }
}
