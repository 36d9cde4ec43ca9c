/*
 * Closes the dialog, then starts UserLoginActivity from the forgot-password screen with the
 * clear-top and clear-task flags.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import council.belfast.app.UserLoginActivity;

class LoginRedirectClickListener implements DialogInterface.OnClickListener {

    final ForgotPasswordActivity activity;

    LoginRedirectClickListener(final ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(activity, UserLoginActivity.class);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
