package council.belfast.app.myreports;

import android.view.View;

class FilterButtonListener implements View.OnClickListener {
    /**
     * Reference to enclosing activity.
     */
    final MyReportsActivity activity;

    /**
     * Single param constructor.
     *
     * @param activity see {@link #activity}
     */
    FilterButtonListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the activity's filter options screen.
        activity.openFilterOptions();
    }
}
