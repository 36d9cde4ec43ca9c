/*
 * Shows a one-button alert dialog on the context given at construction.
 */
package council.belfast.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

    Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public void showDialog(String title, String message, String BtnText,
                           DialogInterface.OnClickListener listener) {
        // The dialog is not cancelable, so back presses and outside taps don't close it; the
        // button is the only way out, and the listener runs when it is pressed.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(false)
                .setPositiveButton(BtnText, listener)
                .show();
    }

}
