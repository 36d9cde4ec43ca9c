// Stand-in for Google Play services Maps' CameraUpdateFactory under its obfuscated name
// (com.google.android.gms.maps.b); CameraUpdateFactory extends it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class b {

    b() {
    }

    /** newLatLngZoom */
    public static CameraUpdate a(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom, null, 0, 0, 0);
    }

    /** newLatLngBounds(bounds, width, height, padding) */
    public static CameraUpdate a(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(null, null, bounds, width, height, padding);
    }

    /** zoomTo */
    public static CameraUpdate a(float zoom) {
        return new CameraUpdate(null, zoom, null, 0, 0, 0);
    }
}
