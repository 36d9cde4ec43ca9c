/*
 * Dialog button handler with an empty click action, for buttons that need a listener but no work
 * of their own. The held activity is unused.
 */
package council.belfast.app;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final UserLoginActivity activity;

    NoOpClickListener(UserLoginActivity userLoginActivity) {
        this.activity = userLoginActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
