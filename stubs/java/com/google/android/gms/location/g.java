// Stand-in for Google Play services' LocationServices under its obfuscated name
// (com.google.android.gms.location.g); LocationServices extends it. a is the API to build a client
// for, b the fused location provider.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class g {

    /** LocationServices.API */
    public static final Api a = new Api("LocationServices.API");

    /** LocationServices.FusedLocationApi */
    public static final FusedLocationProviderApi b = new FusedLocationProviderApi();

    g() {
    }
}
