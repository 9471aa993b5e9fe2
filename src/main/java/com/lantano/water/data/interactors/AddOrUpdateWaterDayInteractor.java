/*
 * Runs the repository's addOrUpdate off the UI thread and reports the outcome back on it. The
 * instance the caller holds only acts as a factory: execute() builds a fresh copy carrying the
 * item and callback and gives that copy to the interactor executor, which calls its run(). run()
 * posts either the repository's boolean result or any thrown exception to the callback through the
 * UI executor. With a null callback the save still happens and its outcome is dropped.
 */
package com.lantano.water.data.interactors;

import com.lantano.water.data.interactors.base.AddOrUpdateWaterDay;
import com.lantano.water.data.interactors.base.BaseInteractor;
import com.lantano.water.data.models.WaterDayDto;
import com.lantano.water.data.repository.base.Repository;
import com.lantano.water.data.threads.ThreadInteractorExecutorInterface;
import com.lantano.water.data.threads.UIThreadExecutor;

/**
 * Saves a water day on the worker; the callback, if any, hears back on the UI thread.
 */
public class AddOrUpdateWaterDayInteractor extends BaseInteractor implements AddOrUpdateWaterDay {

    private final Repository<WaterDayDto> repository;
    /**
     * Filled only on the copy made by execute(); the instance the caller holds leaves these unset.
     */
    private WaterDayDto waterDay;
    private Callback callback;

    public AddOrUpdateWaterDayInteractor(Repository<WaterDayDto> repository,
            ThreadInteractorExecutorInterface interactorExecutor, UIThreadExecutor uiThread) {
        super(interactorExecutor, uiThread);
        this.repository = repository;
    }

    /**
     * Each call runs as its own copy, so calls queued in a row keep their own item.
     */
    @Override
    public void execute(WaterDayDto waterDay, Callback callback) {
        AddOrUpdateWaterDayInteractor call = new AddOrUpdateWaterDayInteractor(repository,
                getInteractorExecutor(), getUIThread());
        call.waterDay = waterDay;
        call.callback = callback;
        getInteractorExecutor().execute(call);
    }

    @Override
    public void run() {
        try {
            // Runs on the executor's thread, so the repository work never blocks the UI thread.
            final boolean isAdded = repository.addOrUpdate(waterDay);
            if (callback != null) {
                // isAdded and the callback are final or fields so the anonymous Runnable can carry
                // them over to the UI thread.
                getUIThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish(isAdded);
                    }
                });
            }
        } catch (final Exception e) {
            if (callback != null) {
                getUIThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }
        }
    }
}
