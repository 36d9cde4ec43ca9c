// Stand-in for Google Play services Maps' com.google.android.gms.maps.model.BitmapDescriptorFactory
// under its real name: the same class as the obfuscated b.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory extends b {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return a(resourceId);
    }
}
