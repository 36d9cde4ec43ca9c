/*
 * Click handler for a dialog option that dismisses the dialog first, then asks the owning fragment
 * to record sound.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class RecordSoundClickListener implements View.OnClickListener {
final ReportFormFragment fragment;
    final Dialog dialog;
    RecordSoundClickListener(ReportFormFragment f, Dialog d) { fragment = f; dialog = d; }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.recordSound();
    }
}
