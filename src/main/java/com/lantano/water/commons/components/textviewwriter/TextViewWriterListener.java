/*
 * Callbacks a TextViewWriter sends on start, pause with its index, stop and finish.
 */
package com.lantano.water.commons.components.textviewwriter;

public interface TextViewWriterListener {

    void onStart();
    void onPause(int index);
    void onStop();
    void onFinish();
}
