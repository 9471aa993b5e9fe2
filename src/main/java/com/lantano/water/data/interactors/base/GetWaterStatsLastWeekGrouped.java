/*
 * Contract for fetching last week's grouped water stats; Callback.onFinish receives a non-null
 * list of presentation WaterStats, while onFailure receives the exception.
 */
package com.lantano.water.data.interactors.base;

import android.support.annotation.NonNull;

import com.lantano.water.presentation.models.app.WaterStats;

import java.util.List;

public interface GetWaterStatsLastWeekGrouped {

    void execute(Callback callback);

    interface Callback {

        void onFinish(@NonNull List<WaterStats> waterStatses);

        void onFailure(@NonNull Exception e);
    }
}
