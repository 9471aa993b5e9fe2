/*
 * Contract for deleting one water day; Callback gets onFinish with whether it was removed, or
 * onFailure with the exception.
 */
package com.lantano.water.data.interactors.base;

import android.support.annotation.NonNull;

import com.lantano.water.data.models.WaterDayDto;

public interface DeleteWaterDay {

    void execute(final WaterDayDto waterDay, Callback callback);

    interface Callback {

        void onFinish(boolean isRemoved);

        void onFailure(@NonNull Exception e);
    }
}
