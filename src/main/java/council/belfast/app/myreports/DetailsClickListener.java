package council.belfast.app.myreports;

import android.view.View;

/**
 * Opens the questions fragment on the enclosing details activity.
 */
class DetailsClickListener implements View.OnClickListener {
    /**
     * Reference to enclosing activity.
     */
    final MyReportDetailsActivity activity;

    /**
     * Single parameter constructor.
     *
     * @param activity see {@link #activity}
     */
    DetailsClickListener(MyReportDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showQuestionsFragment();
    }
}
