// Stand-in for Google Play services' GoogleApiClient (com.google.android.gms.common.api) under its
// real name. It is the same class as the obfuscated m (it extends it), and its nested Builder and
// callbacks are the obfuscated n, o and p.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.List;

public class GoogleApiClient extends m {

    GoogleApiClient(Context context, List<Api> apis, List<o> connectionCallbacks, List<p> failedListeners) {
        super(context, apis, connectionCallbacks, failedListeners);
    }

    /** Builder under its real name: the obfuscated n. */
    public static class Builder extends n {

        public Builder(Context context) {
            super(context);
        }
    }

    /** ConnectionCallbacks under its real name: the obfuscated o. */
    public interface ConnectionCallbacks extends o {
    }

    /** OnConnectionFailedListener under its real name: the obfuscated p. */
    public interface OnConnectionFailedListener extends p {
    }
}
