/*
 * Reveals a TextView's text over time, one character or one word per tick. The play methods and
 * playOrResume set the full text and start index, then run() clears the view and posts the
 * runnable to a Handler. Each tick widens the shown prefix and reposts itself after delay until
 * the end is reached or paused is set. pause, stop and end only set state, so the pending tick is
 * what ends the chain. Listeners hear start, pause, stop and finish.
 */
package com.lantano.water.commons.components.textviewwriter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lantano.water.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class TextViewWriter extends TextView {

    /**
     * Full text being written; the view shows only text.subSequence(0, index) of it.
     */
    private CharSequence text;
    private long delay;
    /**
     * Length of the prefix shown after the latest tick, from 0 to text.length().
     */
    private int index;
    private boolean paused;
    /**
     * True from the first tick until the chain ends. run() posts only when it is false, so a
     * resume that comes before the pending tick fires reuses that tick instead of starting a
     * second chain.
     */
    private boolean running;
    private ArrayList<TextViewWriterListener> listeners;
    /**
     * Created with the view, so ticks run on the Looper of the thread that built it.
     */
    private final Handler handler = new Handler();

    public static final int MODE_CHARACTER = 0;
    public static final int MODE_WORD = 1;

    private static final int DEFAULT_DELAY_MS = 150;
    private static final int DEFAULT_MODE = MODE_CHARACTER;
    private static final boolean DEFAULT_AUTOSTART = false;

    private int mode;

    public TextViewWriter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextViewWriter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public TextViewWriter(Context context) {
        this(context, null);
    }

    public TextViewWriter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewWriter);
        // Delay defaults to 150 ms.
        delay = typedArray.getInt(R.styleable.TextViewWriter_delay, DEFAULT_DELAY_MS);
        mode = typedArray.getInt(R.styleable.TextViewWriter_mode, DEFAULT_MODE);
        final boolean autoStart = typedArray.getBoolean(R.styleable.TextViewWriter_autostart, DEFAULT_AUTOSTART);
        typedArray.recycle();

        // Runs during construction, when getText() already holds any text set through XML, so that
        // text starts writing after the first delay.
        if(autoStart) playOrResume();
    }

    public void addTextViewWriterListener(TextViewWriterListener listener) {

        // The list is created on the first add and dropped by clearTextViewWriterListener; each
        // notify method skips a null list.
        if(listeners == null) listeners = new ArrayList<>();

        listeners.add(listener);
    }

    public void removeTextViewWriterListener(TextViewWriterListener listener) {
        if(listeners != null) {
            // Removes only the first equal entry, so a listener added twice stays registered once.
            int position = listeners.indexOf(listener);
            if(position >= 0) {
                listeners.remove(position);
            }
        }
    }

    public void clearTextViewWriterListener() {
        if(listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(text == null) text = "";

            if (!paused) {

                running = true;

                // Character mode: with "ab cd" and index 0, the ticks show "a", "ab" and so on,
                // with min keeping index at the length.
                if(mode == MODE_CHARACTER) index = Math.min(index + 1, text.length());
                else {
                    // Word mode jumps just past the next space at or after index. For "ab cd" from
                    // 0, the space at 2 gives index 3 and shows "ab "; then no space remains, so
                    // index becomes 5.
                    int nextSpaceIndex = text.toString().indexOf(" ", index);
                    if(nextSpaceIndex != -1) index = nextSpaceIndex + 1;
                    else index = text.length();
                }

                setText(text.subSequence(0, index));
            }

            // A paused tick also lands in the else branch, so pause(), stop() and end() end the
            // chain with running false and an onFinish call.
            if (index < text.length() && !paused) {
                handler.postDelayed(runnable, delay);
            } else {
                running = false;
                notifyFinish();
            }
        }
    };

    /**
     * Shows the whole text at once; any pending tick then finds paused set, leaves the text and
     * ends the chain.
     */
    public void end() {
        paused = true;
        setText(text);
    }

    public void play(CharSequence text) {
        super.setText(text);
        this.text = text;
        this.index = 0;
        run();
    }

    /**
     * Like play(text), but in character mode the first tick shows index + 1 characters; an index
     * past the end is clamped by run().
     */
    public void play(CharSequence text, int index) {
        super.setText(text);
        this.text = text;
        this.index = index;
        run();
    }

    public void play(int index) {
        // As in playOrResume, text shown in part is still the writer's text.
        if(text == null || !text.toString().startsWith(getText().toString())) this.text = getText();
        this.index = index;
        run();
    }

    public void playOrResume() {
        // With the same text, shown whole or in part, a paused writer resumes from index and a
        // running one restarts from 0. New text always starts from 0.
        if(text != null && text.toString().startsWith(getText().toString())) {
            if(!paused) index = 0;
        } else {
            text = getText();
            index = 0;
        }
        run();
    }

    /**
     * Only sets the flag; index and the shown prefix stay, so playOrResume continues from the same
     * place.
     */
    public void pause() {
        paused = true;
        notifyPause();
    }

    /**
     * Keeps the text, so a later playOrResume sees the same text and starts again from 0.
     */
    public void stop() {
        paused = true;
        index = 0;
        notifyStop();
    }

    /**
     * Start step shared by the play methods. It returns without notifying when there is no text,
     * clears the view so the first tick writes into an empty field, and removes any queued
     * runnable before posting so one chain runs at a time.
     */
    private void run() {
        paused = false;

        if(text == null || text.length() <= 0) return;

        if (this.index > text.length()) this.index = text.length();

        setText("");

        if(!running) {

            handler.removeCallbacks(runnable);

            handler.postDelayed(runnable, delay);
        }

        // Fires on each call that has text, including a resume that reuses the pending tick.
        notifyStart();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        // After playOrResume, which sets index to 0 unless it resumes, so the next step goes on
        // from this index.
        playOrResume();
        this.index = index;
    }

    public long getDelay() {
        return delay;
    }

    /**
     * The new delay applies from the next post; playOrResume then restarts a running writer from 0
     * and resumes a paused one.
     */
    public void setDelay(long delay) {
        this.delay = delay;
        playOrResume();
    }

    public int getMode() {
        return mode;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_CHARACTER, MODE_WORD})
    public @interface Mode {}

    public void setMode(@Mode int mode) {
        this.mode = mode;
        playOrResume();
    }

    private void notifyStop() {
        if(listeners != null) {
            for (TextViewWriterListener listener : listeners) {
                listener.onStop();
            }
        }
    }

    private void notifyPause() {
        if(listeners != null) {
            for(TextViewWriterListener listener : listeners) {
                // Passes how many characters were shown when paused.
                listener.onPause(index);
            }
        }
    }

    private void notifyStart() {
        if(listeners != null) {
            for (TextViewWriterListener listener : listeners) {
                listener.onStart();
            }
        }
    }

    private void notifyFinish() {
        if(listeners != null) {
            for (TextViewWriterListener listener : listeners) {
                listener.onFinish();
            }
        }
    }
}
