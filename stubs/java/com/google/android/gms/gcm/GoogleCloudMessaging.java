// Stand-in for Google Play services' com.google.android.gms.gcm.GoogleCloudMessaging, the push
// service client. There is no push service to talk to: register() makes a registration id on this
// machine (random, kept in the stand-in's own preferences so that it stays the same for the same
// senders), and getMessageType() reads the message type of a received GCM intent.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static final String RECEIVE_ACTION = "com.google.android.c2dm.intent.RECEIVE";
    private static final String PREFS = "gcm_stand_in";

    private static GoogleCloudMessaging instance;

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context);
        }
        return instance;
    }

    /**
     * The registration id for the given sender ids, made on first use and then kept.
     * Blocking in the library; here it returns at once.
     */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        String key = "regid:" + Arrays.toString(senderIds);
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(key, null);
        if (id == null) {
            // The id is made on this device and never sent to a server, and the IOException the
            // library throws when the service is unreachable never comes.
            id = "local-" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, id).commit();
        }
        return id;
    }

    /**
     * The type of a received GCM intent: its "message_type" extra ("send_error",
     * "deleted_messages"), or "gcm" for a plain message; null for any other intent.
     */
    public String getMessageType(Intent intent) {
        if (intent == null || !RECEIVE_ACTION.equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }
}
