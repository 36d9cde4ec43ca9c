/*
 * Button handler for the "Request Failed..." alert shown after an auto-route sync returns no
 * response; it only dismisses the alert.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissAutoRouteFailedListener implements DialogInterface.OnClickListener {

    final AutoRouteSyncTask task;

    DismissAutoRouteFailedListener(AutoRouteSyncTask paramAutoRouteSyncTask) {
        task = paramAutoRouteSyncTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
