// Stand-in for Google Play services Maps' GoogleMap.OnMarkerClickListener under its obfuscated name
// (com.google.android.gms.maps.m).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.e;

public interface m {

    /** onMarkerClick: true when the click is handled and the default behaviour must not run. */
    boolean a(e marker);
}
