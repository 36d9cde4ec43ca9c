// Stand-in for Google Play services' GoogleApiClient under its obfuscated name
// (com.google.android.gms.common.api.m). The client needs no remote service here: connect()
// connects at once and reports onConnected to the registered callbacks on the main thread, as the
// library does. Every client is built as a GoogleApiClient, so both names are one object.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class m {

    private final Context context;
    private final List<Api> apis;
    private final List<o> connectionCallbacks;
    private final List<p> failedListeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Location listeners registered through this client, keyed by the app's listener. */
    private final Map<Object, android.location.LocationListener> locationUpdates =
            new IdentityHashMap<Object, android.location.LocationListener>();
    private boolean connecting;
    private boolean connected;

    m(Context context, List<Api> apis, List<o> connectionCallbacks, List<p> failedListeners) {
        this.context = context;
        this.apis = new ArrayList<Api>(apis);
        this.connectionCallbacks = new ArrayList<o>(connectionCallbacks);
        this.failedListeners = new ArrayList<p>(failedListeners);
    }

    /** connect: does nothing while connected or connecting; otherwise reports onConnected. */
    public void b() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return; // disconnected before the connection completed
                }
                connecting = false;
                connected = true;
                for (o callback : new ArrayList<o>(connectionCallbacks)) {
                    callback.a((android.os.Bundle) null);
                }
            }
        });
    }

    /** disconnect: drops the connection and the location updates requested through it. */
    public void c() {
        connecting = false;
        connected = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (android.location.LocationListener listener : locationUpdates.values()) {
            manager.removeUpdates(listener);
        }
        locationUpdates.clear();
    }

    /** isConnected */
    public boolean d() {
        return connected;
    }

    /** The context the client was built with (used by the location stand-in). */
    public final Context getContext() {
        return context;
    }

    /** Stand-in plumbing: records a framework listener registered for the app's listener. */
    public final void putLocationUpdates(Object appListener, android.location.LocationListener listener) {
        locationUpdates.put(appListener, listener);
    }

    /** Stand-in plumbing: forgets and returns the framework listener of the app's listener. */
    public final android.location.LocationListener removeLocationUpdates(Object appListener) {
        return locationUpdates.remove(appListener);
    }
}
