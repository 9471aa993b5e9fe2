package com.lantano.water.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.lantano.water.commons.components.EnableChildLinearLayout;
import com.lantano.water.commons.preferences.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonsTest {

    @Test
    public void preferencesAreReadBackByANewInstance() {
        Application app = RuntimeEnvironment.getApplication();
        Preferences preferences = new Preferences(app);
        preferences.save("PREFS_NAME", "Ana");
        preferences.save("PREFS_AGE", 30);
        preferences.save("PREFS_TUTORIAL", true);

        Preferences restarted = new Preferences(app);
        assertEquals("Ana", restarted.getString("PREFS_NAME", ""));
        assertEquals(30, restarted.getInt("PREFS_AGE", 18));
        assertTrue(restarted.getBoolean("PREFS_TUTORIAL", false));
        assertEquals(-1, restarted.getInt("PREFS_LEVEL_WEEK", -1));
    }

    @Test
    public void enableChildLinearLayoutPassesItsStateToItsChildren() {
        Application app = RuntimeEnvironment.getApplication();
        EnableChildLinearLayout layout = new EnableChildLinearLayout(app, null);
        TextView label = new TextView(app);
        TextView value = new TextView(app);
        layout.addView(label);
        layout.addView(value);

        layout.setEnabled(false);
        assertFalse(label.isEnabled());
        assertFalse(value.isEnabled());

        layout.setEnabled(true);
        assertTrue(label.isEnabled());
        assertTrue(value.isEnabled());
    }
}
