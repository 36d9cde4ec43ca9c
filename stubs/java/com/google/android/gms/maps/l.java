// Stand-in for Google Play services Maps' GoogleMap.OnInfoWindowClickListener under its obfuscated
// name (com.google.android.gms.maps.l); GoogleMap.OnInfoWindowClickListener extends it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.e;

public interface l {

    /** onInfoWindowClick */
    void a(e marker);
}
