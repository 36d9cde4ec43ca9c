/*
 * Dialog button handler that closes its dialog and nothing more; the fragment field is kept but
 * not read.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissClickListener3
        implements DialogInterface.OnClickListener {
    final MobileWorkFragment fragment;

    DismissClickListener3(MobileWorkFragment mobileworkfragment) {
        super();
        fragment = mobileworkfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
