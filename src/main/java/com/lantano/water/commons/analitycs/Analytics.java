package com.lantano.water.commons.analitycs;

import android.content.Context;
import android.util.Log;

/**
 * No analytics service is named, so events and sessions are written to the Android log.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    public void sendEvent(Context context, String event) {
        Log.i(TAG, "event " + event);
    }

    public void startSession(Context context) {
        Log.i(TAG, "session start");
    }

    public void endSession(Context context) {
        Log.i(TAG, "session end");
    }
}
