/*
 * Hosts ProfileFragmentView in a bare AppCompatActivity to check that the stored name and age
 * reach its fields once the view is ready, and that an edited name is written back to preferences
 * when the fragment is removed.
 */
package com.ralsavan.darealmvp;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.lantano.water.R;
import com.lantano.water.commons.preferences.Preferences;
import com.lantano.water.presentation.views.fragments.ProfileFragmentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DRFragmentV4Test {

    @Test
    public void profileFragmentFillsItsFieldsOnViewReadyAndSavesThemOnUnbind() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Preferences preferences = new Preferences(activity);
        preferences.save("PREFS_NAME", "Ana");
        // Age is stored as an int and expected back as the text "30".
        preferences.save("PREFS_AGE", 30);

        // No setPresenter: the frame creates the presenter from the type argument.
        ProfileFragmentView fragment = new ProfileFragmentView();
        // commitNow runs the transaction at once, so the fields exist before findViewById.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        EditText name = activity.findViewById(R.id.name);
        assertEquals("Ana", name.getText().toString());
        assertEquals("30", ((EditText) activity.findViewById(R.id.age)).getText().toString());

        // Leaving the screen unbinds the presenter, which saves the profile.
        name.setText("Bea");
        // This commit is also synchronous, so the save has run before the next line reads it.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertEquals("Bea", new Preferences(activity).getString("PREFS_NAME", ""));
    }
}
