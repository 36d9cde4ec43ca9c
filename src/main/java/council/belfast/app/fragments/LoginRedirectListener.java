/*
 * Click handler for a view inside a registration dialog. It dismisses that dialog and opens the
 * login screen with the CLEAR_TOP and NEW_TASK flags. It then finishes the host activity, so going
 * back does not return to the registration form.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import council.belfast.app.UserLoginActivity;

class LoginRedirectListener implements View.OnClickListener {

    final RegistrationFragment fragment;
    final Dialog dialog;

    LoginRedirectListener(RegistrationFragment paramRegistrationFragment,
                          Dialog paramDialog) {
        fragment = paramRegistrationFragment;
        dialog = paramDialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        Intent loginIntent = new Intent(fragment.activity, UserLoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(loginIntent);
        fragment.activity.finish();
    }
}
