package council.belfast.app.gps;

/**
 * Returns false for every marker and does nothing else.
 */
class MarkerClickListener implements com.google.android.gms.maps.m {
    final MCSMapActivity activity;

    MarkerClickListener(MCSMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(com.google.android.gms.maps.model.e marker) {

        return false;
    }
}
