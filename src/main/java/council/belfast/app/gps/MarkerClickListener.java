/*
 * Marker click handler that returns false, so the map still performs its default click behaviour,
 * such as showing the marker's info window.
 */
package council.belfast.app.gps;

class MarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {
    final MCSMapActivity activity;

    MarkerClickListener(MCSMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {

        return false;
    }
}
