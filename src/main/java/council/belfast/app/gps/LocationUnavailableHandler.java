/*
 * Message handler that, whatever message arrives, asks the activity to show a location-unavailable
 * dialog, but only while no location has been received and currentLatLng is still null.
 */
package council.belfast.app.gps;

import android.os.Handler;
import android.os.Message;

class LocationUnavailableHandler extends Handler {
    final MCSMapActivity activity;

    LocationUnavailableHandler(MCSMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (!activity.locationReceived && activity.currentLatLng == null)
            activity.showPermissionDialog("Currently location is unavailable please use wifi or network connection to get the current location");
    }
}
