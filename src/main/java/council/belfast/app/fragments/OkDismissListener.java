/*
 * OK-button handler for showMessageDialog in DraftReportsFragment; it only dismisses the dialog
 * and leaves the fragment unchanged.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class OkDismissListener implements DialogInterface.OnClickListener {
    final DraftReportsFragment fragment;

    OkDismissListener(DraftReportsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
