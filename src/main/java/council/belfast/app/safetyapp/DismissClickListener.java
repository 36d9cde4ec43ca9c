/*
 * Dialog-button callback that closes whichever dialog reported the click, whatever button was
 * pressed.
 */
package council.belfast.app.safetyapp;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final FriendsFragment activity;

    DismissClickListener(final FriendsFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog comes from the callback argument, not a stored field, so one instance could
        // serve several dialogs.
        dialog.dismiss();
    }
}
