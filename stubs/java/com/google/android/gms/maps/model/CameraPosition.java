// Stand-in for Google Play services Maps' com.google.android.gms.maps.model.CameraPosition: where
// the camera of a map looks (target) and at which zoom level.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    /**
     * The library's CameraPosition also has tilt and bearing.
     */
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
