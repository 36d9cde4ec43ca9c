/*
 * Click handler that dismisses the dialog given at construction whichever view was clicked, so one
 * instance can serve any close button of that dialog.
 */
package council.belfast.app.gps;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final MCSMapActivity mapActivity;
    final Dialog dialog;

    DismissDialogListener(MCSMapActivity activity, Dialog dialog) {
        this.mapActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
