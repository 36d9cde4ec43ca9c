/*
 * Handles the button of the registration result dialog. When the fragment's last reply holds both
 * P_IS_REGISTERED and P_USER_ID, it resets the guest user id to 0 and opens the main screen as a
 * fresh task, then finishes the registration activity. Otherwise it only logs.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import council.belfast.app.MainActivity;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;

class RegistrationSuccessListener implements DialogInterface.OnClickListener {

    final RegistrationFragment fragment;

    RegistrationSuccessListener(RegistrationFragment paramRegistrationFragment) {
        fragment = paramRegistrationFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        dialog.dismiss();
        if (fragment.jsonResponse.has("P_IS_REGISTERED") && fragment.jsonResponse.has("P_USER_ID")) {

            AppPreferences.setGuestUserId(fragment.activity, 0);
            Intent intent = new Intent(fragment.activity, MainActivity.class);
            // CLEAR_TASK together with NEW_TASK drops the whole back stack, so going back cannot
            // return to registration.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            fragment.startActivity(intent);
            fragment.activity.finish();
        } else {
            AppLog.info(this.getClass(), "---Registratio failed---");
        }
    }
}
