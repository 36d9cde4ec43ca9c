/*
 * Starts a login attempt when the keyboard's Done action fires in the login form; action id 6 is
 * EditorInfo.IME_ACTION_DONE. It returns false so the event is not consumed and default editor
 * handling still runs.
 */
package council.belfast.app;

import android.view.KeyEvent;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final UserLoginActivity activity;

    LoginEditorActionListener(UserLoginActivity userLoginActivity) {
        this.activity = userLoginActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == 6) {
            this.activity.attemptLogin();
        }
        return false;
    }
}
