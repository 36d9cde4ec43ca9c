/*
 * Closes the dialog whose button was clicked, ignoring which button it was.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class CategoryDialogDismissListener implements DialogInterface.OnClickListener {

    final MobileWorkFragment fragment;

    CategoryDialogDismissListener(final MobileWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
