/*
 * Negative-button handler of the auto-route sync task's no-network dialog; a click only dismisses
 * the dialog.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissAutoRouteErrorListener implements DialogInterface.OnClickListener {

    final AutoRouteSyncTask task;

    DismissAutoRouteErrorListener(AutoRouteSyncTask paramAutoRouteSyncTask) {
        task = paramAutoRouteSyncTask;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        dialog.dismiss();
    }
}
