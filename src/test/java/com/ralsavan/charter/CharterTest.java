/*
 * Renders a CharterBar into a 400 by 200 bitmap and samples its pixels. The checks show that each
 * value fills its bar's share of maxY in the bar's own colour over the background colour, and that
 * values past maxY are clamped.
 */
package com.ralsavan.charter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CharterTest {

    @Test
    public void barsFillTheirShareOfMaxInTheirOwnColour() {
        CharterBar bar = new CharterBar(RuntimeEnvironment.getApplication(), null);
        // Call order of StatsWeekFragmentView: background once, then values, then min/max/colours.
        bar.setBarBackgroundColor(Color.BLUE);
        bar.setValues(new float[]{0f, 1000f, 2000f, 3000f});
        bar.setMinY(0f);
        bar.setMaxY(2000f);
        bar.setColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.GREEN});

        // Four values across 400 px give each bar a 100 px column, sampled at its centre; x 100
        // falls on the gap between the first two.
        bar.layout(0, 0, 400, 200);
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));

        assertEquals(Color.BLUE, bitmap.getPixel(50, 190));     // 0: only the background
        assertEquals(Color.YELLOW, bitmap.getPixel(150, 110));  // 1000 of 2000: lower half
        // 1000 of 2000 fills y 100 to 200, so y 90 above it shows only the background.
        assertEquals(Color.BLUE, bitmap.getPixel(150, 90));
        assertEquals(Color.GREEN, bitmap.getPixel(250, 2));     // at max: full height
        assertEquals(Color.GREEN, bitmap.getPixel(350, 2));     // past max: clamped to full
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(100, 100)); // gap between bars
    }
}
