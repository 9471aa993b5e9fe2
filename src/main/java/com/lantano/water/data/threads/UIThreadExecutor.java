package com.lantano.water.data.threads;

import android.os.Handler;
import android.os.Looper;

/*
    UI THREAD EXECUTOR

    Posts a runnable to the main looper.
 */
public class UIThreadExecutor implements ThreadExecutorInterface {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
