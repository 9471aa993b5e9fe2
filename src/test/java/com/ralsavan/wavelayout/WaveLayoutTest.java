/*
 * Lays out a WaveLayout with one centred child, then advances the Robolectric clock and samples
 * row y 100 of a fresh drawing. The checks show that waves start on start(), stop spawning but
 * finish growing after stop(true), and vanish at once on stop().
 */
package com.ralsavan.wavelayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaveLayoutTest {

    @Test
    public void wavesRunFromStartAndEndOnStop() {
        WaveLayout wave = new WaveLayout(RuntimeEnvironment.getApplication(), null);
        wave.addView(new View(RuntimeEnvironment.getApplication()), new FrameLayout.LayoutParams(40, 40, Gravity.CENTER));
        wave.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        wave.layout(0, 0, 200, 200);
        // Child radius 20 at (100, 100); a wave grows to 40 in 3 s, a new one every second.

        assertEquals(Color.TRANSPARENT, pixel(wave, 130));
        wave.start();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        assertNotEquals(Color.TRANSPARENT, pixel(wave, 130));   // first wave halfway, radius 30

        wave.stop(true);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        assertNotEquals(Color.TRANSPARENT, pixel(wave, 130));   // second wave grows on
        // A third wave, born at 2 s, would be at about 20 + 20 × 0.5/3 ≈ 23.3 px by 2.5 s, which
        // is why x 123 is sampled.
        assertEquals(Color.TRANSPARENT, pixel(wave, 123));      // but no third is born
        ShadowSystemClock.advanceBy(Duration.ofMillis(2100));
        // At 4.6 s even the second wave, born at 1 s, has finished its 3 s of growth.
        assertEquals(Color.TRANSPARENT, pixel(wave, 130));      // all grown out: stopped

        wave.stop();
        wave.start();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        wave.stop();
        assertEquals(Color.TRANSPARENT, pixel(wave, 130));      // stop() clears at once
    }

    private static int pixel(WaveLayout wave, int x) {
        // A new bitmap per call, so nothing from an earlier frame remains in the sample.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        wave.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, 100);
    }
}
