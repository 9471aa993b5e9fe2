/*
 * Abstract base for Interactor implementations that keeps the interactor executor and the
 * UI-thread executor given at construction and hands them to subclasses through getters; both
 * fields are final, so neither can be swapped later.
 */
package com.lantano.water.data.interactors.base;

import com.lantano.water.data.threads.Interactor;
import com.lantano.water.data.threads.ThreadInteractorExecutorInterface;
import com.lantano.water.data.threads.UIThreadExecutor;

public abstract class BaseInteractor implements Interactor {

    private final ThreadInteractorExecutorInterface interactorExecutor;
    private final UIThreadExecutor uiThread;

    public BaseInteractor(ThreadInteractorExecutorInterface interactorExecutor, UIThreadExecutor uiThread) {
        this.interactorExecutor = interactorExecutor;
        this.uiThread = uiThread;
    }

    public ThreadInteractorExecutorInterface getInteractorExecutor() {
        return interactorExecutor;
    }

    public UIThreadExecutor getUIThread() {
        return uiThread;
    }
}
