package council.belfast.app.myreports;

import android.content.DialogInterface;

/**
 * Dialog button listener that only closes its dialog.
 */
class DismissListener implements DialogInterface.OnClickListener {
    /**
     * Reference to enclosing activity.
     */
    final MyReportsActivity activity;

    /**
     * Single-argument constructor.
     *
     * @param mobileWorkerActivity see {@link #activity}
     */
    DismissListener(MyReportsActivity mobileWorkerActivity) {
        activity = mobileWorkerActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

    }
}
