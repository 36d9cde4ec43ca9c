/*
 * Accepts a dialog button click and does nothing in response; the activity reference is only
 * stored.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class NoOpClickListener2 implements DialogInterface.OnClickListener {

    final ForgotPasswordActivity activity;

    NoOpClickListener2(final ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
