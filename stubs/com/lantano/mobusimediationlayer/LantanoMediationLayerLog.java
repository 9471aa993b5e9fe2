package com.lantano.mobusimediationlayer;

import android.util.Log;

/**
 * Stand-in for the maker's ad mediation layer: not served by any registry. Writes the layer's
 * messages to the Android log while loggable.
 */
public class LantanoMediationLayerLog {

    private static final String TAG = "LantanoMediationLayer";

    private static boolean loggable;

    public static void setLoggable(boolean loggable) {
        LantanoMediationLayerLog.loggable = loggable;
    }

    static void log(String message) {
        if (loggable) {
            Log.i(TAG, message);
        }
    }
}
