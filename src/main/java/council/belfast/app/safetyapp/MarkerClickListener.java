/*
 * Forwards a tap on a Google Maps marker's info window to the map activity, which shows the
 * details for that marker.
 */
package council.belfast.app.safetyapp;

class MarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {

    final MapActivity activity;

    MarkerClickListener(final MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        activity.showDetailsForMarker(marker);
    }
}
