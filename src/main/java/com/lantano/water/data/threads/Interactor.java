package com.lantano.water.data.threads;

/*
    THREAD INTERACTOR INTERFACE

    Base interface for all thread interactors
 */
public interface Interactor extends Runnable {
}
