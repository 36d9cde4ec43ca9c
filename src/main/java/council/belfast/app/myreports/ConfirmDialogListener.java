package council.belfast.app.myreports;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    /**
     * Reference to enclosing activity.
     */
    final MyReportDetailsActivity activity;

    /**
     * String value for action to take - currently only 1 is acted upon.
     */
    final String value;

    /**
     * Two-parameter constructor.
     *
     * @param activity see {@link #activity}
     * @param value    see {@link #value}
     */
    ConfirmDialogListener(MyReportDetailsActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only "1", compared case-insensitively, triggers the action. Any other value just closes
        // the dialog. A null value throws.
        if (value.isEmpty() == false && value.equalsIgnoreCase("1")) {
            dialogInterface.dismiss();
            activity.getSupportFragmentManager().popBackStack();
        } else {
            dialogInterface.dismiss();
        }
    }
}
