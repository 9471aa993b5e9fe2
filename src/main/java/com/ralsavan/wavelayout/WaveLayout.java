package com.ralsavan.wavelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout that draws waves behind its first child: circles centred on the child that grow
 * from the child's edge to twice that radius while they fade out. A new wave is born every
 * DEFAULT_DURATION_MS / DEFAULT_WAVES_COUNT ms between start() and stop().
 */
public class WaveLayout extends FrameLayout {

    /** FIELDS **/

    private static final int DEFAULT_WAVE_COLOR = 0xFF4FC3F7;
    private static final long DEFAULT_DURATION_MS = 3000;
    private static final int DEFAULT_WAVES_COUNT = 3;
    private static final float DEFAULT_SCALE = 2f;
    private static final float DEFAULT_STROKE_WIDTH_DP = 2f;

    private boolean running;
    private boolean stopping;
    private long startTime;
    private long stopTime;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DEFAULT_STROKE_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    }

    /** ANIMATION **/

    /** Starts the waves; does nothing while they already run (call stop() first to restart). */
    public void start() {
        if (running && !stopping) return;
        running = true;
        stopping = false;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    /** Stops at once and clears the waves. */
    public void stop() {
        stop(false);
    }

    /** With smoothly set, no new wave is born and the ones on screen grow out before it stops. */
    public void stop(boolean smoothly) {
        if (smoothly && running) {
            if (!stopping) stopTime = SystemClock.uptimeMillis();
            stopping = true;
        } else {
            running = false;
            stopping = false;
        }
        invalidate();
    }

    /** DRAWING **/

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (running) drawWaves(canvas);
        super.dispatchDraw(canvas);
    }

    private void drawWaves(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (stopping && now >= stopTime + DEFAULT_DURATION_MS) {
            running = stopping = false;
            return;
        }
        View child = getChildCount() > 0 ? getChildAt(0) : this;
        boolean self = child == this;
        float cx = (self ? 0 : child.getLeft()) + child.getWidth() / 2f;
        float cy = (self ? 0 : child.getTop()) + child.getHeight() / 2f;
        float radius = Math.min(child.getWidth(), child.getHeight()) / 2f;

        long interval = DEFAULT_DURATION_MS / DEFAULT_WAVES_COUNT;
        long last = stopping ? Math.min(now, stopTime) : now;
        for (long birth = startTime + (last - startTime) / interval * interval;
             birth >= startTime && now - birth < DEFAULT_DURATION_MS; birth -= interval) {
            float fraction = (now - birth) / (float) DEFAULT_DURATION_MS;
            paint.setColor(DEFAULT_WAVE_COLOR);
            paint.setAlpha((int) (255 * (1f - fraction)));
            canvas.drawCircle(cx, cy, radius * (1f + (DEFAULT_SCALE - 1f) * fraction), paint);
        }
        postInvalidateOnAnimation();
    }
}
