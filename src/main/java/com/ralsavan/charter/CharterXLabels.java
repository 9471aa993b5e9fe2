/*
 * Draws a row of text labels across the padded width. onMeasure makes the view one text line tall,
 * and onDraw places each label on a shared baseline. With sticky edges the labels are spread edge
 * to edge; otherwise each one is centred in an equal slot, like CharterBar's bars.
 */
package com.ralsavan.charter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of labels under a chart. By default (sticky edges) the first and last labels touch the
 * view's edges; without them each label is centred in its own equal slot, under a CharterBar's
 * bar.
 */
public class CharterXLabels extends View {

    /** FIELDS **/

    private static final int DEFAULT_LABEL_COLOR = Color.DKGRAY;
    private static final float DEFAULT_LABEL_SIZE_SP = 12f;

    private String[] values = new String[0];
    private boolean stickyEdges = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CharterXLabels(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(DEFAULT_LABEL_COLOR);
        // Converted from sp, so the user's font scale applies as well as density.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_LABEL_SIZE_SP,
                context.getResources().getDisplayMetrics()));
    }

    /** SETTERS **/

    public void setValues(String[] values) {
        this.values = values;
        invalidate();
    }

    public void setStickyEdges(boolean stickyEdges) {
        this.stickyEdges = stickyEdges;
        invalidate();
    }

    /** DRAWING **/

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full line height; padding is added,
        // and resolveSize lets the parent's spec cap or fix it.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (values == null || values.length == 0) return;
        int n = values.length;
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingRight() - left;
        // Subtracting the negative ascent puts the baseline one ascent below the top padding, so
        // the tallest glyphs touch the padding.
        float baseline = getPaddingTop() - paint.getFontMetrics().ascent;

        for (int i = 0; i < n; i++) {
            float x;
            // A single label takes the centred branch, which also avoids dividing by n - 1 = 0.
            if (stickyEdges && n > 1) {
                // A width of 300 with 4 labels gives x = 0, 100, 200 and 300; aligning the ends
                // left and right keeps the first and last labels inside the view.
                x = left + i * width / (n - 1);
                paint.setTextAlign(i == 0 ? Paint.Align.LEFT : i == n - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            } else {
                // A width of 300 with 4 labels gives slots of 75 and centres at 37.5, 112.5, 187.5
                // and 262.5, under the bars of a CharterBar with the same width and padding.
                x = left + (i + 0.5f) * width / n;
                paint.setTextAlign(Paint.Align.CENTER);
            }
            canvas.drawText(values[i], x, baseline, paint);
        }
    }
}
