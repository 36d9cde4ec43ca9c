package council.belfast.app.myreports;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    /**
     * Reference to enclosing activity.
     */
    final MyReportsActivity activity;

    /**
     * Current report Id to delete.
     */
    final int reportId;

    /**
     * Two-parameter constructor.
     *
     * @param activity see {@link #activity}.
     * @param reportId see {@link #reportId}
     */
    ConfirmDeleteListener(MyReportsActivity activity, int reportId) {
        this.activity = activity;
        this.reportId = reportId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The id is passed as a string because DeleteReportTask parses its first String argument.
        new DeleteReportTask(activity).execute("" + reportId);
    }
}
