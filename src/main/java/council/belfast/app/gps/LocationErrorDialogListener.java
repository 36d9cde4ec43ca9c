/*
 * Cancels the location error dialog, calls the activity's onCurrentLocationClicked, and also
 * finishes the activity when the dialog's message is exactly the fetch failure text compared
 * below.
 */
package council.belfast.app.gps;

import android.content.DialogInterface;

class LocationErrorDialogListener implements DialogInterface.OnClickListener {
    final MCSMapActivity mapActivity;
    final CharSequence message;

    LocationErrorDialogListener(MCSMapActivity activity, CharSequence message) {
        this.mapActivity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        mapActivity.onCurrentLocationClicked();
        if (message.equals("Unable to fetch current location..!")) {
            mapActivity.finish();
        }
    }
}
