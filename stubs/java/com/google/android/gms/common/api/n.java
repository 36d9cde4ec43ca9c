// Stand-in for Google Play services' GoogleApiClient.Builder under its obfuscated name
// (com.google.android.gms.common.api.n); GoogleApiClient.Builder extends it. It collects the APIs
// and callbacks and builds a GoogleApiClient.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class n {

    private final Context context;
    private final List<Api> apis = new ArrayList<Api>();
    private final List<o> connectionCallbacks = new ArrayList<o>();
    private final List<p> failedListeners = new ArrayList<p>();

    public n(Context context) {
        this.context = context;
    }

    /** addApi */
    public n a(Api api) {
        apis.add(api);
        return this;
    }

    /** addConnectionCallbacks */
    public n a(o callbacks) {
        connectionCallbacks.add(callbacks);
        return this;
    }

    /** addOnConnectionFailedListener */
    public n a(p listener) {
        failedListeners.add(listener);
        return this;
    }

    /** build */
    public GoogleApiClient b() {
        return new GoogleApiClient(context, apis, connectionCallbacks, failedListeners);
    }
}
