/*
 * Long-pressing a report row asks for delete confirmation, but only for rows whose delete_flag
 * column is 1.
 */
package council.belfast.app.myreports;

import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.utils.AppLog;

class ReportItemLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Reference to enclosing activity.
     */
    final MyReportsActivity activity;

    /**
     * Single param constructor.
     *
     * @param activity see {@link #activity}
     */
    ReportItemLongClickListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // The cursor row is one less than the list position, so a long press at position 3 reads
        // cursor row 2.
        activity.cursor.moveToPosition(position - 1);
        int reportId = activity.cursor.getInt(activity.cursor.getColumnIndex("report_id"));
        int deleteFlag = activity.cursor.getInt(activity.cursor
                .getColumnIndex("delete_flag"));

        AppLog.error(getClass(), "Delete flag for report id: "
                + reportId + " is : " + deleteFlag);

        if (deleteFlag == 1) {
            activity.showConfirmDialog(activity.messages.getDELETE_REPORT_CONFIRM(), reportId);
        }

        // Returns true in every case, so the long press is consumed even when no dialog is shown.
        return true;
    }
}
