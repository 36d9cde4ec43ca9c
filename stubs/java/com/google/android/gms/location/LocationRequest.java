// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest (real class
// name, obfuscated member names): the priority and intervals of a location update request.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority = 102; // balanced power and accuracy, the library's default
    long interval = 3600000L;
    long fastestInterval = 600000L;

    private LocationRequest() {
    }

    /** create */
    public static LocationRequest a() {
        return new LocationRequest();
    }

    /** setPriority */
    public LocationRequest a(int priority) {
        this.priority = priority;
        return this;
    }

    /** setInterval */
    public LocationRequest a(long millis) {
        this.interval = millis;
        return this;
    }

    /** setFastestInterval */
    public LocationRequest b(long millis) {
        this.fastestInterval = millis;
        return this;
    }
}
