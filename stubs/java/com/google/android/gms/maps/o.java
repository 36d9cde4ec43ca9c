// Stand-in for Google Play services Maps' GoogleMap.OnMyLocationButtonClickListener under its
// obfuscated name (com.google.android.gms.maps.o).
package com.google.android.gms.maps;

public interface o {

    /** onMyLocationButtonClick: true when handled and the camera must not move. */
    boolean a();
}
