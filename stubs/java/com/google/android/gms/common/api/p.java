// Stand-in for Google Play services' GoogleApiClient.OnConnectionFailedListener under its
// obfuscated name (com.google.android.gms.common.api.p); the real-named interface extends it.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface p {

    /** onConnectionFailed: the client could not connect. */
    void a(ConnectionResult result);
}
