/*
 * Dialog button handler that simply dismisses the alert; the fragment it keeps is not used by
 * onClick.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissAlertClickListener
        implements DialogInterface.OnClickListener {
    final MobileWorkFragment fragment;

    DismissAlertClickListener(MobileWorkFragment mobileworkfragment) {
        super();
        fragment = mobileworkfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
