package com.lantano.water.commons.antifraud;

import android.content.Context;

import com.lantano.water.commons.analitycs.Analytics;

/**
 * Antifraud events. They are only reported, so the caller is never blocked.
 */
public class Antifraud {

    public static void checkAntifraudEvent1(Context context) {
        new Analytics().sendEvent(context, "ANTIFRAUD_EVENT_1");
    }
}
