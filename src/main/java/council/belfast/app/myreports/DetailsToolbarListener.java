package council.belfast.app.myreports;

import android.view.View;

/**
 * Opens the photos fragment on the enclosing details activity.
 */
class DetailsToolbarListener implements View.OnClickListener {
    /**
     * Reference to enclosing activity.
     */
    final MyReportDetailsActivity activity;

    /**
     * Single parameter constructor.
     *
     * @param activity see {@link #activity}
     */
    DetailsToolbarListener(MyReportDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.showPhotosFragment();
    }
}
