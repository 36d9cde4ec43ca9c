package council.belfast.app.myreports;

import android.view.View;

/**
 * Click listener that intentionally does nothing when tapped.
 */
class NoOpDetailsClickListener implements View.OnClickListener {
    /**
     * Reference to enclosing activity.
     */
    final MyReportDetailsActivity activity;

    /**
     * Single parameter constructor.
     *
     * @param activity see {@link #activity}
     */
    NoOpDetailsClickListener(MyReportDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {

    }
}
