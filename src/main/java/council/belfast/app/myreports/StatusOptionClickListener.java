package council.belfast.app.myreports;

import android.app.Dialog;
import android.view.View;

import council.belfast.app.BranchButton;

class StatusOptionClickListener implements View.OnClickListener {
    /**
     * Reference to enclosing activity.
     */
    final MyReportsActivity activity;

    /**
     * Dialog which is dismissed by this listener.
     */
    final Dialog dialog;

    /**
     * Two-parameter constructor.
     *
     * @param activity see {@link #activity}
     * @param dialog   see {@link #dialog}
     */
    StatusOptionClickListener(MyReportsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        BranchButton b = (BranchButton) view;
        // The dialog closes before the sort order is checked.
        dialog.dismiss();

        // A reload happens only when the button's code is different from the current sort order.
        if (activity.sortOrder != b.getB_CODE()) {
            activity.sortOrder = b.getB_CODE();
            activity.reloadReports();
        }
    }
}
