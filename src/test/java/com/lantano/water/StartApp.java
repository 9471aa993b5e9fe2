/*
 * Starts the app under Robolectric: builds MainActivityView and runs its main looper. If it
 * started another activity, it builds that one from the recorded intent. It gives background work
 * time to finish, then lays the window out at 1080x1920. Finally it prints the visible texts and
 * draws the window into a PNG.
 */
package com.lantano.water;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantano.water.presentation.views.activities.MainActivityView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host, as README says: the launcher activity, then the
 * screen it opens on top, if any. Prints the texts shown and writes target/screenshot.png.
 * Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Marked as a test only so the Robolectric runner drives it.
     */
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivityView.class).setup().get();
        // Runs the work the launcher posted, so a startActivity it made is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            // Only one hop is followed; building with the recorded intent passes its extras to the
            // new activity.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // 50 rounds of 200 ms give 10 s of looper time; the real 20 ms sleeps let background
        // threads post their results in between.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        View root = activity.getWindow().getDecorView();
        // Measured and laid out by hand so drawing and screen locations use a fixed 1080x1920
        // size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes draw produce real pixels.
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; the target directory must already exist, or opening
        // the file throws.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    private static void printTexts(View view) {
        // isShown is false if the view or any ancestor is hidden, so the whole subtree is skipped.
        if (!view.isShown()) return;
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The x bound leaves out texts placed beside the screen, for example neighbouring pages
        // laid out to the right.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && at[0] >= 0 && at[0] < 1080) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
