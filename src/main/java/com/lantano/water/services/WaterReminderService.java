/*
 * Background service that, on each start, may post a single hydration reminder and then stops
 * itself. onStartCommand checks the notification and tutorial flags in Preferences, picks weekday
 * or weekend wake and sleep hours, and only inside that window sends a random message from a
 * string array to showNotification. showNotification builds a notification that opens
 * MainActivityView, adds sound or vibration per preferences, and posts it under a fixed id. The
 * preferences field is assigned at the top of onStartCommand, before any helper that reads it.
 */
package com.lantano.water.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.lantano.water.R;
import com.lantano.water.commons.preferences.Preferences;
import com.lantano.water.commons.utils.DateUtils;
import com.lantano.water.presentation.views.activities.MainActivityView;

import java.util.Random;

public class WaterReminderService extends Service {

    private static int NOTIFICATION_ID = 101;
    private Preferences preferences;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);

        // getWakeUpHour, getSleepHour and showNotification all read this field, so it must be
        // assigned here before they run.
        preferences = new Preferences(getApplicationContext());

        boolean active = preferences.getBoolean("PREFS_NOTIFICATIONS", true);
        // The false default means a fresh install gets no reminders until PREFS_TUTORIAL is set to
        // true.
        boolean isAlreadyInit = preferences.getBoolean("PREFS_TUTORIAL", false);

        if (active && isAlreadyInit){

            long wake = DateUtils.hourStringToMilli(getWakeUpHour());
            long sleep = DateUtils.hourStringToMilli(getSleepHour());

            boolean isWakeUp = DateUtils.isHourAwakeReached(wake);
            boolean isSleep = DateUtils.isHourLimitReached(sleep);

            // Only remind between the configured wake-up and sleep hours
            if (isWakeUp && !isSleep){
                String message = getNotificationMessage();
                showNotification(R.mipmap.ic_notification, message, getString(R.string.app_name), message);
            }
        }

        // Runs once per start whatever the outcome, and START_NOT_STICKY keeps the system from
        // recreating it, so later reminders depend on the service being started again.
        stopSelf();
        return Service.START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private String getWakeUpHour() {
        // The defaults apply when a key is unset, so a weekday with nothing saved yields "07:30".
        return DateUtils.isWeekday() ? preferences.getString("PREFS_WAKEUP_DAILY", "07:30") : preferences.getString("PREFS_WAKEUP_WEEKEND", "08:30");
    }

    private String getSleepHour() {
        return DateUtils.isWeekday() ? preferences.getString("PREFS_SLEEP_DAILY", "22:30") : preferences.getString("PREFS_SLEEP_WEEKEND", "23:30");
    }

    private String getNotificationMessage() {
        Random random = new Random();
        String[] messages = getResources().getStringArray(R.array.notifications_array);
        // nextInt(length) gives an index from 0 to length-1, and it throws if the array is empty.
        return messages[random.nextInt(messages.length)];
    }

    private void showNotification(int notificationIcon, String notificationTicker, String notificationTitle, String notificationText) {

        Intent notificationIntent = new Intent(this, MainActivityView.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across reminders,
        // updating it each time.
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setWhen(System.currentTimeMillis());

        builder
                .setSmallIcon(notificationIcon)
                .setTicker(notificationTicker)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setAutoCancel(true)
                .setContentIntent(intent)
                .setWhen(System.currentTimeMillis());

        // Sound and vibration both default to off, and enabling both gives DEFAULT_SOUND |
        // DEFAULT_VIBRATE.
        int flags = 0;

        if (preferences.getBoolean("PREFS_NOTIFICATIONS_SOUND",false))
            flags |= Notification.DEFAULT_SOUND;

        if (preferences.getBoolean("PREFS_NOTIFICATIONS_VIBRATE",false))
            flags |= Notification.DEFAULT_VIBRATE;

        builder.setDefaults(flags);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the id is always 101, each reminder replaces the previous one instead of
        // stacking.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
