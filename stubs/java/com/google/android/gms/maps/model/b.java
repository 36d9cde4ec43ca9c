// Stand-in for Google Play services Maps' BitmapDescriptorFactory under its obfuscated name
// (com.google.android.gms.maps.model.b); BitmapDescriptorFactory extends it.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class b {

    b() {
    }

    /** fromResource */
    public static BitmapDescriptor a(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    /** fromBitmap */
    public static BitmapDescriptor a(Bitmap bitmap) {
        return new BitmapDescriptor(0, bitmap);
    }
}
