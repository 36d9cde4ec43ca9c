// Stand-in for Google Play services Maps' com.google.android.gms.maps.MapsInitializer. The map
// stand-in needs no set-up, so initialising always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /** returns ConnectionResult.SUCCESS. */
    public static int initialize(Context context) {
        // The context is ignored; the library may return a failure code when Google Play services
        // are missing.
        return 0;
    }
}
