/*
 * Adds one prepared marker to the activity's map on the UI thread and stores the returned marker
 * in nearbyMarkers so the nearby switch can later remove it; then logs latLngCache.
 */
package council.belfast.app.gps;

import com.google.android.gms.maps.model.MarkerOptions;

import council.belfast.app.utils.AppLog;

class AddMarkerRunnable implements Runnable {
    final MarkerLoaderTask owner;
    final MarkerOptions options;

    AddMarkerRunnable(MarkerLoaderTask owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    @Override
    public void run() {
        owner.activity.nearbyMarkers.add(owner.activity.map.addMarker(options));
        AppLog.error(getClass(),"=Test=Marker added===" + owner.activity.latLngCache);
    }
}
