// Stand-in for Google Play services Maps' com.google.android.gms.maps.CameraUpdate under its real
// name: the same class as the obfuscated a_2.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate extends a_2 {

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int width, int height, int padding) {
        super(target, zoom, bounds, width, height, padding);
    }
}
