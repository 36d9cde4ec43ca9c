/*
 * Dialog button handler that cancels the dialog whose button was pressed and does nothing else.
 */
package council.belfast.app.gps;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnClickListener {
    final MCSMapActivity activity;

    DialogCancelListener2(MCSMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
