/*
 * Runs the repository's remove off the UI thread and reports the outcome back on it. The instance
 * the caller holds only acts as a factory: execute() builds a fresh copy carrying the item and
 * callback and gives that copy to the interactor executor, which calls its run(). run() posts
 * either the repository's boolean result or any thrown exception to the callback through the UI
 * executor. With a null callback the delete still happens and its outcome is dropped.
 */
package com.lantano.water.data.interactors;

import com.lantano.water.data.interactors.base.DeleteWaterDay;
import com.lantano.water.data.interactors.base.BaseInteractor;
import com.lantano.water.data.models.WaterDayDto;
import com.lantano.water.data.repository.base.Repository;
import com.lantano.water.data.threads.ThreadInteractorExecutorInterface;
import com.lantano.water.data.threads.UIThreadExecutor;

/**
 * Deletes a water day on the worker; the callback, if any, hears back on the UI thread.
 */
public class DeleteWaterDayInteractor extends BaseInteractor implements DeleteWaterDay {

    private final Repository<WaterDayDto> repository;
    /**
     * Filled only on the copy made by execute(); the instance the caller holds leaves these unset.
     */
    private WaterDayDto waterDay;
    private Callback callback;

    public DeleteWaterDayInteractor(Repository<WaterDayDto> repository,
            ThreadInteractorExecutorInterface interactorExecutor, UIThreadExecutor uiThread) {
        super(interactorExecutor, uiThread);
        this.repository = repository;
    }

    /**
     * Each call runs as its own copy, so calls queued in a row keep their own item.
     */
    @Override
    public void execute(WaterDayDto waterDay, Callback callback) {
        DeleteWaterDayInteractor call = new DeleteWaterDayInteractor(repository,
                getInteractorExecutor(), getUIThread());
        call.waterDay = waterDay;
        call.callback = callback;
        getInteractorExecutor().execute(call);
    }

    @Override
    public void run() {
        try {
            // Runs on the executor's thread, so the repository work never blocks the UI thread.
            final boolean isRemoved = repository.remove(waterDay);
            if (callback != null) {
                // isRemoved is final so the anonymous Runnable can carry it over to the UI thread.
                getUIThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish(isRemoved);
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
