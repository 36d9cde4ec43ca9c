/*
 * Click handler for a dialog option that dismisses the dialog first, then asks the owning fragment
 * to pick an image.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class PickImageClickListener implements View.OnClickListener {
    final ReportFormFragment fragment;
    final Dialog dialog;
    PickImageClickListener(ReportFormFragment f, Dialog d) { fragment = f; dialog = d; }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.pickImage();

    }
}
