/*
 * Dialog button handler for the login screen that just closes the dialog it belongs to. The held
 * activity is not used by the click.
 */
package council.belfast.app;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final UserLoginActivity activity;

    DismissClickListener(UserLoginActivity userLoginActivity) {
        this.activity = userLoginActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
