package com.lantano.water.data.threads;

/*
    THREAD INTERACTOR EXECUTOR INTERFACE

    Used to execute interactors.
 */
public interface ThreadInteractorExecutorInterface {
    /**
     * Runs an interactor, which is itself a Runnable.
     */
    void execute (Interactor interactor);
}
