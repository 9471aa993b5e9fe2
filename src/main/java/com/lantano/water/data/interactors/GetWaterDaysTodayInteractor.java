/*
 * Queries the WaterDayDto repository with GetWaterDaysTodaySpecification and maps each row to a
 * presentation WaterDay, all off the UI thread. execute() builds a fresh copy holding the callback
 * and hands it to the interactor executor. That copy's run() fills the whole list first and then
 * posts it to the callback on the UI thread. A query with no rows gives an empty list to onFinish,
 * not a call to onFailure. An exception from the query or from mapping goes to onFailure, and a
 * null callback drops the result.
 */
package com.lantano.water.data.interactors;

import com.lantano.water.data.interactors.base.BaseInteractor;
import com.lantano.water.data.interactors.base.GetWaterDaysToday;
import com.lantano.water.data.models.WaterDayDto;
import com.lantano.water.data.models.mappers.WaterDayDtoToWaterDayMapper;
import com.lantano.water.data.repository.base.Repository;
import com.lantano.water.data.repository.specifications.GetWaterDaysTodaySpecification;
import com.lantano.water.data.threads.ThreadInteractorExecutorInterface;
import com.lantano.water.data.threads.UIThreadExecutor;
import com.lantano.water.presentation.models.app.WaterDay;

import java.util.ArrayList;

/**
 * Loads today's water days on the worker and hands them, as an ArrayList, to the UI thread.
 */
public class GetWaterDaysTodayInteractor extends BaseInteractor implements GetWaterDaysToday {

    private final Repository<WaterDayDto> repository;
    /**
     * Filled only on the copy made by execute(); the instance the caller holds leaves it null.
     */
    private Callback callback;

    public GetWaterDaysTodayInteractor(Repository<WaterDayDto> repository,
            ThreadInteractorExecutorInterface interactorExecutor, UIThreadExecutor uiThread) {
        super(interactorExecutor, uiThread);
        this.repository = repository;
    }

    /**
     * Each call runs as its own copy, so calls queued in a row keep their own callback.
     */
    @Override
    public void execute(Callback callback) {
        GetWaterDaysTodayInteractor call = new GetWaterDaysTodayInteractor(repository,
                getInteractorExecutor(), getUIThread());
        call.callback = callback;
        getInteractorExecutor().execute(call);
    }

    @Override
    public void run() {
        try {
            // Built completely on the worker before being posted, so the UI thread never sees a
            // half-filled list.
            final ArrayList<WaterDay> waterDays = new ArrayList<>();
            for (WaterDayDto waterDayDto : repository.query(new GetWaterDaysTodaySpecification<>())) {
                // A new mapper is made per row. Rows are added in the order the repository returns
                // them.
                waterDays.add(new WaterDayDtoToWaterDayMapper().map(waterDayDto));
            }
            // The query runs even with a null callback, and its result is then discarded.
            if (callback != null) {
                getUIThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish(waterDays);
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
