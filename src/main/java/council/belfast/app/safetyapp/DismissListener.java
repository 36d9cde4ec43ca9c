/*
 * Negative-button handler that does nothing itself; the alert dialog closes on its own when the
 * button is pressed.
 */
package council.belfast.app.safetyapp;

import android.content.DialogInterface;

class DismissListener implements android.content.DialogInterface.OnClickListener {

    final QrScanFragment wvw;

    DismissListener(QrScanFragment webviewfragment) {
        wvw = webviewfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
