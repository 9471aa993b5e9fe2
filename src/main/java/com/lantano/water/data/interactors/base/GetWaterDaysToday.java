/*
 * Contract for fetching today's water days; Callback receives a non-null list of presentation
 * WaterDay models, or the exception on failure.
 */
package com.lantano.water.data.interactors.base;

import android.support.annotation.NonNull;

import com.lantano.water.presentation.models.app.WaterDay;

import java.util.List;

public interface GetWaterDaysToday {

    void execute(Callback callback);

    interface Callback {

        void onFinish(@NonNull List<WaterDay> waterDays);

        void onFailure(@NonNull Exception e);
    }
}
