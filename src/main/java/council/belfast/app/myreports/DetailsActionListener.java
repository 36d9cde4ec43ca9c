package council.belfast.app.myreports;

import android.view.View;

/**
 * Opens the notes fragment on the enclosing details activity.
 */
class DetailsActionListener implements View.OnClickListener {
    /**
     * Reference to enclosing activity.
     */
    final MyReportDetailsActivity activity;

    /**
     * Single parameter constructor.
     *
     * @param activity see {@link #activity}
     */
    DetailsActionListener(MyReportDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showNotesFragment();
    }
}
