package com.google.android.gms.gcm;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for Google Cloud Messaging: not served by any registry. Plays the messaging service by
 * handing out a fresh registration id on each register call.
 */
public class GoogleCloudMessaging {

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    public String register(String... senderIds) {
        return UUID.randomUUID().toString();
    }
}
