/*
 * Robolectric tests of the commons helpers. They check that preferences outlive the object that
 * saved them and that EnableChildLinearLayout passes its enabled state to its children. They step
 * TextViewWriter's play, pause, resume and index handling with simulated looper time. They also
 * check that DateUtils.dayBetweenDates returns a signed whole-day count under a zone with daylight
 * saving.
 */
package com.lantano.water.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.lantano.water.commons.components.EnableChildLinearLayout;
import com.lantano.water.commons.components.textviewwriter.TextViewWriter;
import com.lantano.water.commons.preferences.Preferences;
import com.lantano.water.commons.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Robolectric supplies a real Application and a main looper whose time the tests advance.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonsTest {

    @Test
    public void preferencesAreReadBackByANewInstance() {
        Application app = RuntimeEnvironment.getApplication();
        Preferences preferences = new Preferences(app);
        preferences.save("PREFS_NAME", "Ana");
        preferences.save("PREFS_AGE", 30);
        preferences.save("PREFS_TUTORIAL", true);

        // A fresh instance over the same application shows the values reached storage and were not
        // only kept in the first object.
        Preferences restarted = new Preferences(app);
        assertEquals("Ana", restarted.getString("PREFS_NAME", ""));
        assertEquals(30, restarted.getInt("PREFS_AGE", 18));
        assertTrue(restarted.getBoolean("PREFS_TUTORIAL", false));
        // A key never saved returns the default passed in.
        assertEquals(-1, restarted.getInt("PREFS_LEVEL_WEEK", -1));
    }

    @Test
    public void enableChildLinearLayoutPassesItsStateToItsChildren() {
        Application app = RuntimeEnvironment.getApplication();
        // Built in code with null attributes.
        EnableChildLinearLayout layout = new EnableChildLinearLayout(app, null);
        TextView label = new TextView(app);
        TextView value = new TextView(app);
        layout.addView(label);
        layout.addView(value);

        // The children start enabled, so these asserts show the layout changed them.
        layout.setEnabled(false);
        assertFalse(label.isEnabled());
        assertFalse(value.isEnabled());

        layout.setEnabled(true);
        assertTrue(label.isEnabled());
        assertTrue(value.isEnabled());
    }

    @Test
    public void textViewWriterResumesWhereItPausedAndPlaysFromTheIndexItIsGiven() {
        TextViewWriter writer = new TextViewWriter(RuntimeEnvironment.getApplication());

        // Resuming at the end shows the whole text.
        writer.play("ab cd", 5);
        // Played at index 5 of a 5-character text, one step shows all of it.
        step(1);
        assertEquals("ab cd", writer.getText().toString());

        // After new text, two steps show two characters, one per step.
        writer.setText("abcdef");
        writer.playOrResume();
        step(2);
        assertEquals("ab", writer.getText().toString());
        // A step passes while paused and writes nothing, since resuming still needs 4 steps to
        // finish.
        writer.pause();
        step(1);
        // Resumes at index 2; four steps write c, d, e and f.
        writer.playOrResume();
        step(4);
        assertEquals("abcdef", writer.getText().toString());

        // A finished writer told to go on from 3 shows 4 characters on its next step.
        writer.setIndex(3);
        // Going on from 3, one step writes a fourth character.
        step(1);
        assertEquals("abcd", writer.getText().toString());

        // Played from 1 while part of it shows, it still writes the whole text.
        writer.play(1);
        // From index 1, five steps reach all 6 characters.
        step(5);
        assertEquals("abcdef", writer.getText().toString());
    }

    @Test
    public void dayBetweenDatesCountsADaylightSavingDayAsOneDay() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is changed because dayBetweenDates works on the default zone's calendar
        // days; the try block guarantees it is put back.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        try {
            Calendar before = Calendar.getInstance();
            before.set(2026, Calendar.MARCH, 29, 10, 0);
            Calendar after = Calendar.getInstance();
            after.set(2026, Calendar.MARCH, 30, 10, 0);
            long oneDayLater = after.getTimeInMillis();
            assertEquals(1, DateUtils.dayBetweenDates(before.getTimeInMillis(), oneDayLater));
            // Reversed arguments give a negative count, so the result is signed.
            assertEquals(-1, DateUtils.dayBetweenDates(oneDayLater, before.getTimeInMillis()));
        } finally {
            // Restores the zone so later tests see the original default.
            TimeZone.setDefault(zone);
        }
    }

    /** Runs the writer's steps, one every default delay of 150 ms. */
    private static void step(int steps) {
        // Advances simulated time by 150 ms per step and runs what the writer posted, so step(4)
        // covers 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150L * steps));
    }
}
