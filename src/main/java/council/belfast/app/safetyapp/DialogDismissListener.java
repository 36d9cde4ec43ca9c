/*
 * Hides the soft keyboard and dismisses the given dialog. Unlike DialogCancelListener, it leaves
 * the alarm fragment's media player running.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.view.View;

import council.belfast.app.utils.AppUtils;

class DialogDismissListener implements android.view.View.OnClickListener {

    final AlarmFragment fragment;
    private final Dialog dialog;

    DialogDismissListener(AlarmFragment alarmfragment, Dialog dialog) {
        super();
        fragment = alarmfragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        AppUtils.hideKeyboard(fragment.activity, view);
        dialog.dismiss();
    }
}
