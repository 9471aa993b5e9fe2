package com.ralsavan.wavelayout;

/**
 * {@link WaveLayout} listener to handle all the main events.
 */
public interface WaveLayoutListener {

    void onStart();
    void onStopping();
    void onStop();
    void onRestart();
}
