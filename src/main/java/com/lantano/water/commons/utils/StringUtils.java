/*
 * Number-to-text helpers built on String.format with the default locale, so the decimal separator
 * follows the device.
 */
package com.lantano.water.commons.utils;

public class StringUtils {

    private static final int DEFAULT_DECIMAL_PLACES_COUNT = 1;

    /**
     * Parses the string as an int and pads it to two digits: "7" gives "07". Non-numeric input
     * throws NumberFormatException.
     */
    public static String addLeadingZeros(String string) {
        String formatter = "%02d";
        return String.format(formatter, Integer.valueOf(string));
    }

    public static String floatToNDecimalPlaces(float number, int decimalPlaces) {
        String formatter = "%." + decimalPlaces + "f";
        return String.format(formatter, number);
    }

    public static String floatToNDecimalPlaces(float number) {
        String formatter = "%." + DEFAULT_DECIMAL_PLACES_COUNT + "f";
        return String.format(formatter, number);
    }
}
