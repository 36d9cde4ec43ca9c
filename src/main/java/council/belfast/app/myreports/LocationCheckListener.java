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

        // The report's title and status fields carry its latitude and longitude. The alert is
        // shown only when a coordinate is null. Non-null but empty coordinates
        // neither open the map nor alert.
        if (activity.reportData.getTitle() != null && activity.reportData.getStatus() != null) {
            if (!activity.reportData.getTitle().equals("") && !activity.reportData.getStatus().equals("")) {
                activity.showLocationFragment();
            }
        } else {

            activity.showAlert(activity.messages.getNO_LOCATION_AVAILABLE(), "");
        }
    }
}
