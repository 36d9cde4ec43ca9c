package council.belfast.app.myreports;

import android.view.View;

class ClearFilterClickListener implements View.OnClickListener {
    /**
     * Reference to enclosing activity.
     */
    final MyReportsActivity activity;

    /**
     * Single param constructor.
     *
     * @param activity see {@link #activity}
     */
    ClearFilterClickListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Filters are cleared before the reload so it shows all reports.
        activity.filters = null;
        activity.clearfilter.setVisibility(View.GONE);
        activity.reloadReports();
    }
}
