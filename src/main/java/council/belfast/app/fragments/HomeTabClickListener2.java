/*
 * Dialog button handler used by MessagesFragment when login is required and no user id is stored.
 * It closes the dialog and switches the main tab host to its first tab.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.MainActivity;

class HomeTabClickListener2 implements DialogInterface.OnClickListener {
    final MessagesFragment messagesFragment;

    HomeTabClickListener2(
            final MessagesFragment messagesFragment) {
        this.messagesFragment = messagesFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        MainActivity.tabHost.setCurrentTab(0);
    }
}
