package council.belfast.app.myreports;

import android.view.View;

/**
 * Opens the documents fragment on the enclosing details activity.
 */
class DetailsMenuListener implements View.OnClickListener {
    /**
     * Reference to enclosing activity.
     */
    final MyReportDetailsActivity activity;

    /**
     * Single parameter constructor.
     *
     * @param activity see {@link #activity}
     */
    DetailsMenuListener(MyReportDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDocumentsFragment();
    }
}
