/*
 * Robolectric tests of the first-start tutorial and of the profile and reminders screens reached
 * from the drawer. The first two tests take the intent the main activity started for a result,
 * build the tutorial from it, and hand the result back to the main activity by hand through its
 * shadow. Pager paging is driven by synthetic touch drags plus settle, which runs the pager's
 * scroll on without drawn frames. The last two tests preset preferences so the tutorial is
 * skipped, then open drawer entries by position.
 */
package com.lantano.water.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lantano.water.R;
import com.lantano.water.commons.preferences.Preferences;
import com.lantano.water.data.core.CoreUtils;
import com.lantano.water.presentation.views.activities.MainActivityView;
import com.lantano.water.presentation.views.activities.TutorialActivityView;
import com.lantano.water.presentation.views.fragments.ProfileFragmentView;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The US locale makes the goal show in fluid ounces, which the assertions below expect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class TutorialJobsTest {

    static {
        // A zone where it is about noon now, so no run crosses midnight, a week's end or bedtime.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Worked: at 15 UTC the zone becomes "GMT-03:00", where it is then noon.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
    }

    @Test
    public void firstStartRunsTheTutorialAndItsProfileSetsTheDiaryGoal() {
        // With no tutorial flag saved, the main activity starts the tutorial for a result on
        // setup.
        ActivityController<MainActivityView> main = Robolectric.buildActivity(MainActivityView.class).setup();
        Intent tutorialIntent = tutorialStartedBy(main.get());
        // Pauses and stops the main activity as the platform does while another activity covers
        // it.
        main.pause().stop();

        ActivityController<TutorialActivityView> controller = Robolectric.buildActivity(TutorialActivityView.class, tutorialIntent).setup();
        TutorialActivityView tutorial = controller.get();
        idle();
        ViewPager pager = tutorial.findViewById(R.id.viewPager);
        Button next = tutorial.findViewById(R.id.nextButton);
        // Next is hidden on the first page, so only a swipe leaves it.
        assertEquals(View.GONE, next.getVisibility());

        swipe(pager);
        assertEquals(1, pager.getCurrentItem());
        // The profile page holds swipes: only a valid Next leaves it.
        swipe(pager);
        assertEquals(1, pager.getCurrentItem());

        View profile = page(tutorial, ProfileFragmentView.class).getView();
        EditText name = profile.findViewById(R.id.name);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.title).getVisibility());
        // With the name empty, Next stays on the profile page and sets an error on the name field.
        next.performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(tutorial.getString(R.string.error_edittext_empty), name.getError().toString());

        name.setText("Ana");
        ((EditText) profile.findViewById(R.id.age)).setText("30");
        // Woman and sedentary, with age 30, give the 2200 ml quota checked below.
        profile.findViewById(R.id.user_woman).performClick();
        profile.findViewById(R.id.activity_sedentary).performClick();
        next.performClick();
        // Next scrolls the pager, so it must be settled before the page index is read.
        settle(pager);
        assertEquals(2, pager.getCurrentItem());
        // Next is hidden again on page 2, so a swipe moves on.
        assertEquals(View.GONE, next.getVisibility());

        swipe(pager);
        assertEquals(3, pager.getCurrentItem());
        // On the last page the button reads Done and finishes the tutorial with RESULT_OK.
        assertEquals(tutorial.getString(R.string.action_done), next.getText().toString());
        next.performClick();
        assertTrue(tutorial.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).getResultCode());
        controller.pause().stop().destroy();

        // Back on the main screen: the result comes between its start and its resume.
        main.restart();
        shadowOf(main.get()).receiveResult(tutorialIntent, Activity.RESULT_OK, null);
        main.resume();
        idle();

        // Woman, sedentary, 30 years: 2200 ml a day, in US units.
        assertEquals(2200, CoreUtils.calculateQuotaFromPrefs(new Preferences(main.get())));
        // A finished tutorial saves its flag and the current week of year.
        assertTrue(new Preferences(main.get()).getBoolean("PREFS_TUTORIAL", false));
        assertEquals(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR), new Preferences(main.get()).getInt("PREFS_LEVEL_WEEK", -1));
        // The tutorial is not started a second time.
        assertNull(shadowOf(main.get()).getNextStartedActivityForResult());
        assertEquals("72.6 fl oz", ((TextView) main.get().findViewById(R.id.goal)).getText().toString());
    }

    @Test
    public void backInTheTutorialClosesTheApp() {
        ActivityController<MainActivityView> main = Robolectric.buildActivity(MainActivityView.class).setup();
        Intent tutorialIntent = tutorialStartedBy(main.get());
        TutorialActivityView tutorial = Robolectric.buildActivity(TutorialActivityView.class, tutorialIntent).setup().get();

        // Back in the tutorial finishes it with RESULT_CANCELED.
        tutorial.onBackPressed();
        assertTrue(tutorial.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(tutorial).getResultCode());

        shadowOf(main.get()).receiveResult(tutorialIntent, Activity.RESULT_CANCELED, null);
        // A cancelled tutorial makes the main activity finish too, and the tutorial flag stays
        // unsaved.
        assertTrue(main.get().isFinishing());
        assertFalse(new Preferences(main.get()).getBoolean("PREFS_TUTORIAL", false));
    }

    @Test
    public void theProfileScreenShowsTheProfileAndLeavingItSavesIt() {
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        preferences.save("PREFS_TUTORIAL", true);
        preferences.save("PREFS_NAME", "Ana");
        preferences.save("PREFS_AGE", 30);
        // The assertions below show sex 1 shown as woman, and with no activity saved the active
        // button checked.
        preferences.save("PREFS_SEX", 1);
        MainActivityView main = Robolectric.buildActivity(MainActivityView.class).setup().get();

        // Drawer entries are opened by position here: 1 is the profile screen, 4 the reminders;
        // reordering the drawer breaks these tests.
        View profile = openFromDrawer(main, 1);
        assertEquals("Ana", ((EditText) profile.findViewById(R.id.name)).getText().toString());
        assertEquals("30", ((EditText) profile.findViewById(R.id.age)).getText().toString());
        assertTrue(((RadioButton) profile.findViewById(R.id.user_woman)).isChecked());
        assertTrue(((RadioButton) profile.findViewById(R.id.activity_active)).isChecked());

        profile.findViewById(R.id.activity_sedentary).performClick();
        // Leaving the profile screen with Back saves it; sedentary is stored as activity 1.
        main.onBackPressed();
        idle();

        assertEquals(1, preferences.getInt("PREFS_ACTIVITY", 0));
        // Woman, sedentary, 30 years: 2200 ml a day, in US units.
        assertEquals("72.6 fl oz", ((TextView) main.findViewById(R.id.goal)).getText().toString());
    }

    @Test
    public void theRemindersScreenSavesTheSwitchesAndThePickedTime() throws Exception {
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        preferences.save("PREFS_TUTORIAL", true);
        MainActivityView main = Robolectric.buildActivity(MainActivityView.class).setup().get();
        View reminders = openFromDrawer(main, 4);

        // Turning notifications off saves false and disables the sound and vibrate switches.
        reminders.findViewById(R.id.switchNotifications).performClick();
        idle();
        assertFalse(preferences.getBoolean("PREFS_NOTIFICATIONS", true));
        assertFalse(reminders.findViewById(R.id.switchSound).isEnabled());
        assertFalse(reminders.findViewById(R.id.switchVibrate).isEnabled());

        // Turning them back on enables vibrate again, so its click can save true.
        reminders.findViewById(R.id.switchNotifications).performClick();
        idle();
        reminders.findViewById(R.id.switchVibrate).performClick();
        idle();
        assertTrue(preferences.getBoolean("PREFS_NOTIFICATIONS", false));
        assertTrue(preferences.getBoolean("PREFS_NOTIFICATIONS_VIBRATE", false));

        TextView wakeUp = reminders.findViewById(R.id.wakeUp);
        // Weekday wake-up shows 07:30 by default; the weekend switch shows the weekend time,
        // 08:30.
        assertEquals("07:30", wakeUp.getText().toString());
        reminders.findViewById(R.id.weekendSwitchButton).performClick();
        assertEquals("08:30", wakeUp.getText().toString());

        reminders.findViewById(R.id.buttonWakeUp).performClick();
        idle();
        // The picker lives in the framework fragment manager, not the support one, under the tag
        // "timePickerDialog".
        TimePickerDialog picker = (TimePickerDialog) main.getFragmentManager().findFragmentByTag("timePickerDialog");
        // Calls the picker's listener directly, as if 9:05 had been picked.
        timeSetListenerOf(picker).onTimeSet(null, 9, 5, 0);
        // The weekend time is stored unpadded as "9:5" but shown padded as "09:05"; the weekday
        // time is left alone.
        assertEquals("9:5", preferences.getString("PREFS_WAKEUP_WEEKEND", ""));
        assertEquals("07:30", preferences.getString("PREFS_WAKEUP_DAILY", "07:30"));
        assertEquals("09:05", wakeUp.getText().toString());
    }

    private static Intent tutorialStartedBy(MainActivityView main) {
        // Takes the next start-for-result the main activity recorded and checks that it targets
        // the tutorial.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TutorialActivityView.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps a drawer entry and returns the screen it shows. */
    private static View openFromDrawer(MainActivityView main, int position) {
        ListView list = main.findViewById(R.id.drawer);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }

    private static TimePickerDialog.OnTimeSetListener timeSetListenerOf(TimePickerDialog picker) throws Exception {
        // The listener field is found by its type, not its name; the first field of that type is
        // used.
        for (Field field : TimePickerDialog.class.getDeclaredFields()) {
            if (field.getType() == TimePickerDialog.OnTimeSetListener.class) {
                field.setAccessible(true);
                return (TimePickerDialog.OnTimeSetListener) field.get(picker);
            }
        }
        throw new AssertionError("No OnTimeSetListener");
    }

    private static <T extends Fragment> T page(TutorialActivityView tutorial, Class<T> type) {
        // Searches only the tutorial's top-level fragments, where the pager's pages are.
        for (Fragment fragment : tutorial.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("No " + type.getSimpleName());
    }

    /** A finger drag leftwards across the foot of the page. */
    private static void swipe(ViewPager pager) {
        // Worked: the finger goes down at 60% of the width and 90% of the height, moves ten steps
        // of 6% leftwards 10 ms apart, and lifts at 0% after 100 ms, so the drag covers 60% of the
        // width.
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() * 0.9f;
        float x = pager.getWidth() * 0.6f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        long time = down;
        for (int i = 0; i < 10; i++) {
            x -= pager.getWidth() * 0.06f;
            time += 10;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_UP, x, y, 0));
        // The drag only starts the pager's scroll; settle runs it on to its end.
        settle(pager);
    }

    /** Robolectric draws no frames: the pager's scroll is run to its end as frames would. */
    private static void settle(ViewPager pager) {
        // Idling first lets the scroll's time pass before computeScroll reads its position.
        idle();
        pager.computeScroll();
        pager.computeScroll();
        idle();
    }

    private static void idle() {
        // One second of looper time covers the posted work and scrolls these tests wait for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
