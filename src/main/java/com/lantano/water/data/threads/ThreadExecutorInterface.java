package com.lantano.water.data.threads;

/*
    THREAD EXECUTOR INTERFACE

    Used to execute a single runnable on a thread.
    NOTE: It's closed to external packages, using package scope.
 */
interface ThreadExecutorInterface {
    /**
     * Runs one runnable on a thread; package-private, so only this package implements it.
     */
    void execute (Runnable runnable);
}
