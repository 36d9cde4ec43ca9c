// Stand-in for Google Play services' com.google.android.gms.location.LocationListener under its
// real name: the same interface as the obfuscated f.
package com.google.android.gms.location;

public interface LocationListener extends f {
}
