// Stand-in for Google Play services' location LocationListener under its obfuscated name
// (com.google.android.gms.location.f); the real-named LocationListener extends it.
package com.google.android.gms.location;

import android.location.Location;

public interface f {

    void onLocationChanged(Location location);
}
