package com.lantano.water.data.threads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/*
    THREAD INTERACTOR EXECUTOR

    Runs interactors off the main thread, one at a time and in the order given: they share one
    worker, since the data sources open and close their database around each call.
 */
public class ThreadInteractorExecutor implements ThreadInteractorExecutorInterface {

    private static final Executor WORKER = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Interactor interactor) {
        WORKER.execute(interactor);
    }
}
