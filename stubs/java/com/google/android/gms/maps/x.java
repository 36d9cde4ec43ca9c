// Stand-in for Google Play services Maps' UiSettings under its obfuscated name
// (com.google.android.gms.maps.x); UiSettings extends it. It keeps the two settings the app sets.
// The map stand-in shows no controls, so they are only kept.
package com.google.android.gms.maps;

public class x {

    boolean zoomControlsEnabled = true;
    boolean myLocationButtonEnabled = true;

    x() {
    }

    /** setZoomControlsEnabled */
    public void a(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    /** setMyLocationButtonEnabled */
    public void b(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
