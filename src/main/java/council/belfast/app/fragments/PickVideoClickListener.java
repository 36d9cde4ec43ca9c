/*
 * Click handler for a dialog option that dismisses the dialog first, then asks the owning fragment
 * to pick a video.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class PickVideoClickListener implements View.OnClickListener {
    final ReportFormFragment fragment;
    final Dialog dialog;
    PickVideoClickListener(ReportFormFragment f, Dialog d) { fragment = f; dialog = d; }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.pickVideo();

    }
}
