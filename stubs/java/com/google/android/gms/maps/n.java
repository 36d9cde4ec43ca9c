// Stand-in for Google Play services Maps' GoogleMap.OnMarkerDragListener under its obfuscated name
// (com.google.android.gms.maps.n).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

public interface n {

    /** onMarkerDragStart */
    void a(Marker marker);

    /** onMarkerDrag */
    void b(Marker marker);

    /** onMarkerDragEnd */
    void c(Marker marker);
}
