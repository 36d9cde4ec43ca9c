/*
 * Dialog button handler that only dismisses its dialog; the stored fragment reference is never
 * read.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class CloseDialogClickListener
        implements DialogInterface.OnClickListener {
    final MobileWorkFragment fragment;

    CloseDialogClickListener(MobileWorkFragment mobileworkfragment) {
        super();
        fragment = mobileworkfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
