/*
 * Handles the SOS alert's OK button: it cancels the dialog, then immediately pops the host
 * activity's fragment back stack, leaving the alert screen.
 */
package council.belfast.app.safetyapp;

import android.content.DialogInterface;

class CancelListener implements android.content.DialogInterface.OnClickListener {

    final SosAlertFragment fragment;

    CancelListener(SosAlertFragment sosalertfragment) {
        super();
        fragment = sosalertfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
        fragment.host.getSupportFragmentManager().popBackStackImmediate();
    }
}
