/*
 * Click handler that closes the dialog passed in at construction whenever the view it is set on is
 * tapped.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

    final MapActivity activity;
    final Dialog dialog;

    CloseDialogClickListener(final MapActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
