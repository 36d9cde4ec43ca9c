/*
 * Dialog listener that dismisses the dialog it was clicked on, whatever button index it receives,
 * and does nothing else.
 */
package council.belfast.app;

import android.content.DialogInterface;

class MainDialogDismissListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
