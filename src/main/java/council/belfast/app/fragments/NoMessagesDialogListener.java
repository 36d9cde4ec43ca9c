/*
 * Button handler for the dialog opened by MessagesFragment.showMessage. It closes the dialog and
 * at once pops the top entry off the host activity's fragment back stack, bringing back the
 * previous entry.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class NoMessagesDialogListener implements
        DialogInterface.OnClickListener {
    final MessagesFragment messagesFragment;

    NoMessagesDialogListener(
            final MessagesFragment messagesFragment) {
        this.messagesFragment = messagesFragment;
    }

    @Override
    public void onClick(
            final DialogInterface dialog, final int which) {
        dialog.dismiss();
        messagesFragment.hostActivity
                .getSupportFragmentManager()
                .popBackStackImmediate();
    }
}
