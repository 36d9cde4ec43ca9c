/*
 * Button listener for AnonymousRegistrationActivity dialogs that dismisses whichever dialog raised
 * the click.
 */
package council.belfast.app;

import android.content.DialogInterface;

/**
 * Dialog button listener that only closes the dialog it belongs to.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Reference to enclosing activity.
     */
    final AnonymousRegistrationActivity activity;

    /**
     * Single param constructor.
     *
     * @param activity see {@link #activity}
     */
    DismissDialogListener(AnonymousRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored, so positive, negative and neutral buttons all just close
        // the dialog.
        dialogInterface.dismiss();
    }
}
