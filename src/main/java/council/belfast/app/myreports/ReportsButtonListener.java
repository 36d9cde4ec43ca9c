package council.belfast.app.myreports;

import android.view.View;

class ReportsButtonListener implements View.OnClickListener {
    /**
     * Reference to enclosing activity.
     */
    final MyReportsActivity activity;

    /**
     * Single param constructor.
     *
     * @param activity see {@link #activity}
     */
    ReportsButtonListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tapping this button shows the sort dialog.
        activity.showSortDialog();
    }
}
