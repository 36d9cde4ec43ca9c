/*
 * Dialog click listener whose onClick does nothing; the fragment reference is stored but never
 * read.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ReportFormFragment fragment;
    NoOpDialogClickListener(ReportFormFragment f) {fragment = f;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no operation performed
    }
}
