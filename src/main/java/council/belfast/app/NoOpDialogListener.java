/*
 * LogoutConfirmListener passes this as the second listener of its no-network dialog, so that
 * choice runs no code of its own.
 */
package council.belfast.app;

import android.content.DialogInterface;

/**
 * Listener that does nothing when clicked.
 */
class NoOpDialogListener implements DialogInterface.OnClickListener {

    final LogoutConfirmListener owner;

    NoOpDialogListener(LogoutConfirmListener logoutconfirmlistener) {
        owner = logoutconfirmlistener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {}

}
