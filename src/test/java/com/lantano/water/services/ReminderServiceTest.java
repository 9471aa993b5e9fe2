/*
 * Drives the water reminder under Robolectric. setUp pins the default time zone so the local hour
 * sits near noon, and each test writes the preferences the reminder reads. The checks show that
 * opening the main activity schedules a repeating alarm that starts WaterReminderService, and that
 * the service posts notification 101 only with the tutorial flag set and the current hour inside
 * the waking window.
 */
package com.lantano.water.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.lantano.water.R;
import com.lantano.water.commons.preferences.Preferences;
import com.lantano.water.data.core.CoreUtils;
import com.lantano.water.presentation.views.activities.MainActivityView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ReminderServiceTest {

    /**
     * The JVM-wide default zone as it was before setUp; tearDown restores it so later tests keep
     * their zone.
     */
    private TimeZone zone;
    private Application app;
    private int hour;

    @Before
    public void setUp() {
        // A zone where it is about noon now, so an hour either side stays within today.
        zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is twelve minus the UTC hour: at 20:xx UTC the string is "GMT-08:00" and the
        // local hour becomes 12; at 00:xx UTC it is "GMT+12:00", so offsets stay between -11 and
        // +12.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
        hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void theAppSchedulesTheReminderThatPostsInWakingHours() {
        Preferences preferences = new Preferences(app);
        preferences.save("PREFS_TUTORIAL", true);
        preferences.save("PREFS_NOTIFICATIONS_SOUND", true);
        // Unpadded "H:M", the form the reminders screen saves.
        setWakingHours(preferences, (hour - 1) + ":5", (hour + 1) + ":5");

        // Setting up the main activity schedules the alarm that is read back below.
        Robolectric.buildActivity(MainActivityView.class).setup();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(CoreUtils.getNotificationInterval(app), alarm.getIntervalMs());
        // Starting the service with the alarm's saved intent replays what the alarm would deliver.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(WaterReminderService.class.getName(), fired.getComponent().getClassName());

        Robolectric.buildService(WaterReminderService.class, fired).create().startCommand(0, 1);

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(101);
        assertNotNull(notification);
        String text = shadowOf(notification).getContentText().toString();
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.notifications_array)).contains(text));
        assertEquals(Notification.DEFAULT_SOUND, notification.defaults);
    }

    @Test
    public void noReminderOutsideWakingHours() {
        Preferences preferences = new Preferences(app);
        preferences.save("PREFS_TUTORIAL", true);
        // The window lies wholly after now, then wholly before now; the tutorial flag is set, so
        // only the window can suppress the reminder.
        setWakingHours(preferences, (hour + 1) + ":00", (hour + 2) + ":00");
        assertNull(remind());

        setWakingHours(preferences, (hour - 2) + ":00", (hour - 1) + ":00");
        assertNull(remind());
    }

    @Test
    public void noReminderBeforeTheTutorial() {
        setWakingHours(new Preferences(app), (hour - 1) + ":00", (hour + 1) + ":00");
        // Same window as the posting case but with no tutorial flag saved, so the missing flag
        // alone must prevent the notification.
        assertNull(remind());
    }

    private Notification remind() {
        Robolectric.buildService(WaterReminderService.class, new Intent(app, WaterReminderService.class))
                .create().startCommand(0, 1);
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(101);
    }

    /**
     * Weekday and weekend keys get the same bounds, so the outcome does not depend on the day the
     * test runs.
     */
    private static void setWakingHours(Preferences preferences, String wakeUp, String sleep) {
        preferences.save("PREFS_WAKEUP_DAILY", wakeUp);
        preferences.save("PREFS_WAKEUP_WEEKEND", wakeUp);
        preferences.save("PREFS_SLEEP_DAILY", sleep);
        preferences.save("PREFS_SLEEP_WEEKEND", sleep);
    }
}
