/*
 * Formats instants as date or time text, counts calendar days between instants, parses "HH:mm"
 * text, and compares the current time of day against a stored one. All of these use the default
 * time zone, and the formatters also use the default locale. hourStringToMilli produces values
 * whose only meaningful part is the hour and minute, which is exactly what the two reached-checks
 * read.
 */
package com.lantano.water.commons.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    public static String formatDateShort(long dateMilli) {
        // The month name follows the device locale, and the day follows the default time zone.
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd MMM yyyy");
        Date now = new Date(dateMilli);
        return sdfDate.format(now);
    }

    public static String formatTimeShort(long timeMilli) {
        SimpleDateFormat sdfDate = new SimpleDateFormat("HH:mm");
        Date now = new Date(timeMilli);
        return sdfDate.format(now);
    }

    public static String formatDateToSQLShort(long timeMilli) {
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date(timeMilli);
        return sdfDate.format(now);
    }

    /**
     * Both instants are cut to local midnight first, so the count is in calendar days: 23:00 on
     * one day and 01:00 the next give 1, though only two hours apart.
     */
    public static int dayBetweenDates(long oldDateMilli, long newDateMilli) {
        Calendar oldDateCalendar = milliToCalendar(oldDateMilli);
        Calendar newDateCalendar = milliToCalendar(newDateMilli);

        long milli1 = oldDateCalendar.getTimeInMillis();
        long milli2 = newDateCalendar.getTimeInMillis();

        long diff = milli2 - milli1;
        // Rounded, as a daylight-saving change makes a day an hour shorter or longer. The result
        // is negative when newDateMilli is earlier than oldDateMilli.
        return (int) Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
    }

    private static Calendar milliToCalendar(long milli) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milli);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }

    /**
     * Parsing only an hour and minute yields that time on 1 January 1970 in the default time zone.
     * Unparseable input returns the current time instead.
     */
    public static long hourStringToMilli(String timeHHMMString) {
        SimpleDateFormat sdfDate = new SimpleDateFormat("HH:mm");

        long milli;
        try {
            Date date = sdfDate.parse(timeHHMMString);
            milli = date.getTime();
        } catch (ParseException e) {
            milli = System.currentTimeMillis();
        }
        return milli;
    }

    public static boolean isWeekend() {
        Calendar calendar = Calendar.getInstance();
        int dow = calendar.get(Calendar.DAY_OF_WEEK); //returns 1 for Sunday and 7 for Saturday
        return (dow == Calendar.SUNDAY || dow == Calendar.SATURDAY);
    }

    public static boolean isWeekday() {
        return !isWeekend();
    }

    /**
     * Compares time of day only, as HHMM integers. A limit of 22:30 becomes 2230, and at 22:45 now
     * is 2245, so the result is true. The date of the limit is ignored.
     */
    public static boolean isHourLimitReached(long hourLimitMilli) {

        Calendar calendarHourLimit = Calendar.getInstance();
        calendarHourLimit.setTimeInMillis(hourLimitMilli);
        // time of day as HHMM
        int hourLimit = calendarHourLimit.get(Calendar.HOUR_OF_DAY) * 100 + calendarHourLimit.get(Calendar.MINUTE);

        Calendar calendar = Calendar.getInstance();
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE);

        return (now >= hourLimit);
    }

    /**
     * Uses the same HHMM comparison: true once the current time of day is at or past the given
     * one.
     */
    public static boolean isHourAwakeReached(long hourAwakeMilli) {
        Calendar calendarHourAwake = Calendar.getInstance();
        calendarHourAwake.setTimeInMillis(hourAwakeMilli);
        // time of day as HHMM
        int hourLimit = calendarHourAwake.get(Calendar.HOUR_OF_DAY) * 100 + calendarHourAwake.get(Calendar.MINUTE);

        Calendar calendar = Calendar.getInstance();
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE);

        return (now >= hourLimit);

    }
}
