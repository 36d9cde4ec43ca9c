/*
 * Dialog button handler that closes the dialog with dismiss rather than cancel, so no cancel
 * listener fires and nothing else changes.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissDialogListener4 implements DialogInterface.OnClickListener{
    final TabGridFragment fragment;

    DismissDialogListener4(TabGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
