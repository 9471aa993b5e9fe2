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
import android.widget.TextView;

import com.lantano.water.R;
import com.lantano.water.commons.preferences.Preferences;
import com.lantano.water.presentation.views.activities.MainActivityView;
import com.lantano.water.presentation.views.activities.TutorialActivityView;
import com.lantano.water.presentation.views.fragments.ProfileFragmentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class TutorialJobsTest {

    @Test
    public void firstStartRunsTheTutorialAndItsProfileSetsTheDiaryGoal() {
        ActivityController<MainActivityView> main = Robolectric.buildActivity(MainActivityView.class).setup();
        Intent tutorialIntent = tutorialStartedBy(main.get());
        main.pause().stop();

        ActivityController<TutorialActivityView> controller = Robolectric.buildActivity(TutorialActivityView.class, tutorialIntent).setup();
        TutorialActivityView tutorial = controller.get();
        idle();
        ViewPager pager = tutorial.findViewById(R.id.viewPager);
        Button next = tutorial.findViewById(R.id.nextButton);
        assertEquals(View.GONE, next.getVisibility());

        swipe(pager);
        assertEquals(1, pager.getCurrentItem());
        // The profile page holds swipes: only a valid Next leaves it.
        swipe(pager);
        assertEquals(1, pager.getCurrentItem());

        View profile = page(tutorial, ProfileFragmentView.class).getView();
        EditText name = profile.findViewById(R.id.name);
        next.performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(tutorial.getString(R.string.error_edittext_empty), name.getError().toString());

        name.setText("Ana");
        ((EditText) profile.findViewById(R.id.age)).setText("30");
        profile.findViewById(R.id.user_woman).performClick();
        profile.findViewById(R.id.activity_sedentary).performClick();
        next.performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, next.getVisibility());

        swipe(pager);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(tutorial.getString(R.string.action_done), next.getText().toString());
        next.performClick();
        assertTrue(tutorial.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).getResultCode());
        controller.pause().stop().destroy();

        shadowOf(main.get()).receiveResult(tutorialIntent, Activity.RESULT_OK, null);
        main.restart().resume();
        idle();

        // Woman, sedentary, 30 years: 2200 ml a day.
        assertEquals("2.2 L", ((TextView) main.get().findViewById(R.id.goal)).getText().toString());
        assertTrue(new Preferences(main.get()).getBoolean("PREFS_TUTORIAL", false));
        assertNull(shadowOf(main.get()).getNextStartedActivityForResult());
    }

    @Test
    public void backInTheTutorialClosesTheApp() {
        ActivityController<MainActivityView> main = Robolectric.buildActivity(MainActivityView.class).setup();
        Intent tutorialIntent = tutorialStartedBy(main.get());
        TutorialActivityView tutorial = Robolectric.buildActivity(TutorialActivityView.class, tutorialIntent).setup().get();

        tutorial.onBackPressed();
        assertTrue(tutorial.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(tutorial).getResultCode());

        shadowOf(main.get()).receiveResult(tutorialIntent, Activity.RESULT_CANCELED, null);
        assertTrue(main.get().isFinishing());
        assertFalse(new Preferences(main.get()).getBoolean("PREFS_TUTORIAL", false));
    }

    private static Intent tutorialStartedBy(MainActivityView main) {
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TutorialActivityView.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Fragment> T page(TutorialActivityView tutorial, Class<T> type) {
        for (Fragment fragment : tutorial.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("No " + type.getSimpleName());
    }

    /** A finger drag from the right edge to the left one. */
    private static void swipe(ViewPager pager) {
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float x = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        long time = down;
        for (int i = 0; i < 10; i++) {
            x -= pager.getWidth() * 0.08f;
            time += 10;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
