/*
 * Click handler for a view inside a registration dialog. It dismisses that dialog and starts the
 * forgot-password screen with the CLEAR_TOP and NEW_TASK flags. It then finishes the host
 * activity, so going back does not return to registration.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ForgotPasswordRedirectListener implements View.OnClickListener {

    final RegistrationFragment fragment;
    final Dialog dialog;

    ForgotPasswordRedirectListener(RegistrationFragment paramRegistrationFragment,
                                   Dialog paramDialog) {
        fragment = paramRegistrationFragment;
        dialog = paramDialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        Intent forgotPasswordIntent = new Intent(fragment.activity, ForgotPasswordActivity.class);
        forgotPasswordIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(forgotPasswordIntent);
        fragment.activity.finish();
    }
}
