// Stand-in for Google Play services' GoogleApiClient.ConnectionCallbacks under its obfuscated name
// (com.google.android.gms.common.api.o); GoogleApiClient.ConnectionCallbacks is the same interface.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface o {

    /** onConnected: the client has connected. */
    void a(Bundle connectionHint);

    /** onConnectionSuspended: the connection was lost for the given cause. */
    void a(int cause);
}
