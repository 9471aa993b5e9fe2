/*
 * Contract for adding or updating one water day; Callback gets onFinish with whether it was added,
 * or onFailure with the exception.
 */
package com.lantano.water.data.interactors.base;

import android.support.annotation.NonNull;

import com.lantano.water.data.models.WaterDayDto;

public interface AddOrUpdateWaterDay {

    void execute(final WaterDayDto waterDay, Callback callback);

    interface Callback {

        void onFinish(boolean isAdded);

        void onFailure(@NonNull Exception e);
    }
}
