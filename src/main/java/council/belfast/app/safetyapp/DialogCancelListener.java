/*
 * Hides the soft keyboard, cancels the given dialog, and stops the alarm fragment's media player
 * if it is still playing.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.view.View;

import council.belfast.app.utils.AppUtils;

class DialogCancelListener implements android.view.View.OnClickListener {

    final AlarmFragment fragment;
    private final Dialog dialog;

    DialogCancelListener(AlarmFragment alarmfragment, Dialog dialog) {
        super();
        fragment = alarmfragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        AppUtils.hideKeyboard(fragment.activity, view);
        dialog.cancel();
        if (fragment.mediaPlayer.isPlaying()) {
            fragment.mediaPlayer.stop();
        }
    }
}
