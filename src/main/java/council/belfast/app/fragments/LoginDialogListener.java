/*
 * Dialog button handler that closes the dialog and immediately pops the top entry of the host
 * activity's fragment back stack.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class LoginDialogListener implements
        DialogInterface.OnClickListener {
    final MessagesFragment messagesFragment;

    LoginDialogListener(
            final MessagesFragment messagesFragment) {
        this.messagesFragment = messagesFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        messagesFragment.hostActivity.getSupportFragmentManager().popBackStackImmediate();
    }
}
