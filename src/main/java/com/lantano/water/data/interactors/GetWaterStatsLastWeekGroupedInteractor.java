/*
 * Queries the WaterStatsDto repository with GetWaterStatsLastWeekGroupedSpecification and maps
 * each grouped row to a presentation WaterStats, all off the UI thread. execute() builds a fresh
 * copy holding the callback and hands it to the interactor executor. That copy's run() builds the
 * full list and then posts it to the callback on the UI thread. No rows gives an empty list to
 * onFinish. Any exception from the query or from mapping is posted to onFailure instead. A null
 * callback means the query still runs but nothing is reported.
 */
package com.lantano.water.data.interactors;

import com.lantano.water.data.interactors.base.BaseInteractor;
import com.lantano.water.data.interactors.base.GetWaterStatsLastWeekGrouped;
import com.lantano.water.data.models.WaterStatsDto;
import com.lantano.water.data.models.mappers.WaterStatsDtoToWaterStatsMapper;
import com.lantano.water.data.repository.base.Repository;
import com.lantano.water.data.repository.specifications.GetWaterStatsLastWeekGroupedSpecification;
import com.lantano.water.data.threads.ThreadInteractorExecutorInterface;
import com.lantano.water.data.threads.UIThreadExecutor;
import com.lantano.water.presentation.models.app.WaterStats;

import java.util.ArrayList;

/**
 * Loads last week's totals per day on the worker and hands them to the UI thread.
 */
public class GetWaterStatsLastWeekGroupedInteractor extends BaseInteractor implements GetWaterStatsLastWeekGrouped {

    private final Repository<WaterStatsDto> repository;
    /**
     * Filled only on the copy made by execute(); the instance the caller holds leaves it null.
     */
    private Callback callback;

    public GetWaterStatsLastWeekGroupedInteractor(Repository<WaterStatsDto> repository,
            ThreadInteractorExecutorInterface interactorExecutor, UIThreadExecutor uiThread) {
        super(interactorExecutor, uiThread);
        this.repository = repository;
    }

    /**
     * Each call runs as its own copy, so calls queued in a row keep their own callback.
     */
    @Override
    public void execute(Callback callback) {
        GetWaterStatsLastWeekGroupedInteractor call = new GetWaterStatsLastWeekGroupedInteractor(
                repository, getInteractorExecutor(), getUIThread());
        call.callback = callback;
        getInteractorExecutor().execute(call);
    }

    @Override
    public void run() {
        try {
            // Built completely on the worker before being posted, so the UI thread never sees a
            // half-filled list.
            final ArrayList<WaterStats> waterStatses = new ArrayList<>();
            // The specification object decides which rows come back; this loop keeps them in the
            // repository's order.
            for (WaterStatsDto waterStatsDto : repository.query(new GetWaterStatsLastWeekGroupedSpecification<>())) {
                // A new mapper is made per row.
                waterStatses.add(new WaterStatsDtoToWaterStatsMapper().map(waterStatsDto));
            }
            // The query runs even with a null callback, and its result is then discarded.
            if (callback != null) {
                getUIThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish(waterStatses);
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
