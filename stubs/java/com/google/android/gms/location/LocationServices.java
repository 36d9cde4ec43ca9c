// Stand-in for Google Play services' com.google.android.gms.location.LocationServices under its
// real name: the same class as the obfuscated g, whose fields a and b it shares.
package com.google.android.gms.location;

public final class LocationServices extends g {

    private LocationServices() {
    }
}
