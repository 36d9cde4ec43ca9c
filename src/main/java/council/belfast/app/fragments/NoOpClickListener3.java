/*
 * Dialog button handler with an empty body, so a press only triggers the dialog's own default
 * dismissal.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class NoOpClickListener3
        implements DialogInterface.OnClickListener {
    final MobileWorkFragment fragment;

    NoOpClickListener3(MobileWorkFragment mobileworkfragment) {
        super();
        fragment = mobileworkfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
