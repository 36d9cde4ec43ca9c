// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient. The client
// needs no remote service here: connect() connects at once and reports onConnected to the
// registered callbacks on the main thread, as the library does. Its Builder collects the APIs and
// callbacks and builds a GoogleApiClient.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class GoogleApiClient {

    private final Context context;
    private final List<Api> apis;
    private final List<ConnectionCallbacks> connectionCallbacks;
    /**
     * Kept but never called, since this client always connects; the library calls
     * onConnectionFailed when connecting fails.
     */
    private final List<OnConnectionFailedListener> failedListeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Location listeners registered through this client, keyed by the app's listener. */
    private final Map<Object, android.location.LocationListener> locationUpdates =
            new IdentityHashMap<Object, android.location.LocationListener>();
    private boolean connecting;
    private boolean connected;

    GoogleApiClient(Context context, List<Api> apis, List<ConnectionCallbacks> connectionCallbacks, List<OnConnectionFailedListener> failedListeners) {
        this.context = context;
        this.apis = new ArrayList<Api>(apis);
        this.connectionCallbacks = new ArrayList<ConnectionCallbacks>(connectionCallbacks);
        this.failedListeners = new ArrayList<OnConnectionFailedListener>(failedListeners);
    }

    /** Does nothing while connected or connecting; otherwise reports onConnected. */
    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        // Connecting cannot fail or drop here, so onConnectionSuspended is never called either,
        // unlike in the library.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return; // disconnected before the connection completed
                }
                connecting = false;
                connected = true;
                for (ConnectionCallbacks callback : new ArrayList<ConnectionCallbacks>(connectionCallbacks)) {
                    callback.onConnected(null);
                }
            }
        });
    }

    /** Drops the connection and the location updates requested through it. */
    public void disconnect() {
        connecting = false;
        connected = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (android.location.LocationListener listener : locationUpdates.values()) {
            manager.removeUpdates(listener);
        }
        locationUpdates.clear();
    }

    public boolean isConnected() {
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

    public static class Builder {

        private final Context context;
        private final List<Api> apis = new ArrayList<Api>();
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            // Builds even with no API added, whereas the library's build() throws.
            return new GoogleApiClient(context, apis, connectionCallbacks, failedListeners);
        }
    }

    public interface ConnectionCallbacks {

        /** The client has connected. */
        void onConnected(Bundle connectionHint);

        /** The connection was lost for the given cause. */
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {

        /** The client could not connect. */
        void onConnectionFailed(ConnectionResult result);
    }
}
