// Stand-in for Google Play services Maps' com.google.android.gms.maps.model.Marker under its real
// name: the same class as the obfuscated e (markers are made only by the map).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.c;

public final class Marker extends e {

    public Marker(c map, MarkerOptions options) {
        super(map, options);
    }
}
