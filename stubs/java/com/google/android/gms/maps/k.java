// Stand-in for Google Play services Maps' GoogleMap.OnCameraChangeListener under its obfuscated
// name (com.google.android.gms.maps.k); GoogleMap.OnCameraChangeListener extends it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface k {

    /** onCameraChange */
    void a(CameraPosition position);
}
