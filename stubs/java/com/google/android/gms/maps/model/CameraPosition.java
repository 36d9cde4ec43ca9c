// Stand-in for Google Play services Maps' com.google.android.gms.maps.model.CameraPosition: where
// the camera of a map looks (target, the obfuscated field a) and at which zoom level.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    /** target */
    public final LatLng a;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.a = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + a + ", zoom=" + zoom + "}";
    }
}
