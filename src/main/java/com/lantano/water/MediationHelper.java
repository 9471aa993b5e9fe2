package com.lantano.water;

/**
 * Data that the ad mediation layer is initialized with.
 */
public class MediationHelper {

    /**
     * @return The app's id for the mediation layer: its package name.
     */
    public static String createData() {
        return "com.lantano.water";
    }
}
