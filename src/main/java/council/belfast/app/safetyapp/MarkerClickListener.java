package council.belfast.app.safetyapp;

/**
 * Hands each marker it receives to showDetailsForMarker on the activity.
 */
class MarkerClickListener implements com.google.android.gms.maps.l {

    final MapActivity activity;

    MarkerClickListener(final MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.maps.model.e marker) {
        activity.showDetailsForMarker(marker);
    }
}
