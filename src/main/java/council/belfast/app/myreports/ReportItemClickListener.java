package council.belfast.app.myreports;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the tapped position and id to the activity to open that report.
 */
class ReportItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Reference to enclosing activity.
     */
    final MyReportsActivity activity;

    /**
     * Single param constructor.
     *
     * @param activity see {@link #activity}
     */
    ReportItemClickListener(MyReportsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        activity.openReportDetails(parent, view, position, id);
    }
}
