// Stand-in for Google Play services Maps' GoogleMap.InfoWindowAdapter under its obfuscated name
// (com.google.android.gms.maps.j); GoogleMap.InfoWindowAdapter extends it.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.e;

public interface j {

    /** getInfoWindow: the whole info window of the marker, or null for the default frame. */
    View a(e marker);

    /** getInfoContents: the contents of the default frame, or null for title and snippet. */
    View b(e marker);
}
