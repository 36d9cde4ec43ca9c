/*
 * Handles a tap on a sort option: it stores the tapped position in activity.sortIndex, reloads the
 * reports and then dismisses the sort dialog.
 */
package council.belfast.app.myreports;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.pojos.SUB_PARAM;

class SortOptionClickListener implements AdapterView.OnItemClickListener {
    /**
     * Reference to enclosing activity
     */
    final MyReportsActivity activity;
    final Dialog dialog;

    SortOptionClickListener(MyReportsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ((SUB_PARAM) activity.sortOptions.get(position)).getSP_CODE();
        // The position indexes activity.sortOptions, the same list used above to look up the
        // tapped SUB_PARAM.
        activity.sortIndex = position;

        if (activity.sortOrder.equalsIgnoreCase("DESC")) {
            activity.sortOrder = "DESC";
        } else if (activity.sortOrder.equalsIgnoreCase("ASC")) {
            activity.sortOrder = "ASC";
        }

        activity.reloadReports();

        dialog.dismiss();
    }
}
