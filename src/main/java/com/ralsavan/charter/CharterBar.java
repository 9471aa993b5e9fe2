/*
 * Draws a bar chart. The setters only store a field and call invalidate, so they may be called in
 * any order. onDraw splits the padded width into one equal slot per value and trims a fixed margin
 * from each side of every slot. It draws the full-height background in each slot, then the value's
 * fill rising from the bottom.
 */
package com.ralsavan.charter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar chart: one bar per value, filled from the bottom in proportion to the value between minY
 * and maxY, over a full-height bar background. Values past the range are clamped.
 */
public class CharterBar extends View {

    /** FIELDS **/

    private static final int DEFAULT_BAR_COLOR = Color.GRAY;
    private static final int DEFAULT_BAR_BACKGROUND_COLOR = Color.LTGRAY;
    /**
     * Given in dp and turned into pixels once, in the constructor.
     */
    private static final float DEFAULT_BAR_MARGIN_DP = 4f;

    private float[] values = new float[0];
    private int[] colors;
    private float minY;
    /**
     * With minY at 0, values from 0 to 1 fill their bars with no setter called.
     */
    private float maxY = 1f;
    private int barBackgroundColor = DEFAULT_BAR_BACKGROUND_COLOR;
    private final float barMargin;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CharterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density scales dp to pixels; at density 2 the margin is 8 px on each side of a slot.
        barMargin = DEFAULT_BAR_MARGIN_DP * context.getResources().getDisplayMetrics().density;
    }

    /** SETTERS **/

    public void setValues(float[] values) {
        this.values = values;
        invalidate();
    }

    public void setMinY(float minY) {
        this.minY = minY;
        invalidate();
    }

    public void setMaxY(float maxY) {
        this.maxY = maxY;
        invalidate();
    }

    /** Colour of each bar by index; bars past its end take the default colour. */
    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setBarBackgroundColor(int barBackgroundColor) {
        this.barBackgroundColor = barBackgroundColor;
        invalidate();
    }

    /** DRAWING **/

    @Override
    protected void onDraw(Canvas canvas) {
        // Returning here also keeps the slot width from dividing by zero.
        if (values == null || values.length == 0) return;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // For example, a content width of 400 and 4 values give slots of 100; with an 8 px margin,
        // bar 0 spans 8 to 92.
        float slot = (getWidth() - getPaddingRight() - left) / values.length;
        float range = maxY - minY;

        for (int i = 0; i < values.length; i++) {
            float x0 = left + i * slot + barMargin;
            float x1 = left + (i + 1) * slot - barMargin;
            paint.setColor(barBackgroundColor);
            canvas.drawRect(x0, top, x1, bottom, paint);

            // With minY 0 and maxY 10, a value of 5 fills half the bar and 15 is clamped to full;
            // a range of zero or less leaves every bar empty.
            float ratio = range > 0 ? Math.max(0f, Math.min(1f, (values[i] - minY) / range)) : 0f;
            paint.setColor(colors != null && i < colors.length ? colors[i] : DEFAULT_BAR_COLOR);
            // Fill height is the ratio times the padded height, measured up from the bottom.
            canvas.drawRect(x0, bottom - ratio * (bottom - top), x1, bottom, paint);
        }
    }
}
