package com.lantano.water.presentation.models.app;

import com.lantano.water.commons.utils.DateUtils;
import com.lantano.water.data.models.ModelDto;

import java.util.Random;

public abstract class Model<C> extends ModelDto<C> {

    public static String createUniqueModelId () {

        // Wide enough that ids made in the same millisecond, as the fake week makes them, don't meet.
        int randomNumber = new Random().nextInt(Integer.MAX_VALUE);

        // Builds the id from the formatted date, the epoch millis and a random suffix.
        return DateUtils.formatDateToSQLShort(System.currentTimeMillis()) + String.valueOf(System.currentTimeMillis()) + randomNumber;
    }

    public abstract C getModelId();
}
