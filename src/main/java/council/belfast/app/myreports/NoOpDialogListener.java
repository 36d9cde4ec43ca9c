package council.belfast.app.myreports;

import android.content.DialogInterface;

/**
 * Negative button of the no-network dialog. Tapping it just lets the dialog close.
 */
class NoOpDialogListener implements DialogInterface.OnClickListener {
    /**
     * Reference to the {@link ReportsRefreshListener} that shows the dialog.
     */
    final ReportsRefreshListener owner;

    /**
     * Single-argument constructor.
     *
     * @param reportsRefListener see {@link #owner}.
     */
    NoOpDialogListener(ReportsRefreshListener reportsRefListener) {
        this.owner = reportsRefListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
