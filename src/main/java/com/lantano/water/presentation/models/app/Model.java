package com.lantano.water.presentation.models.app;

import com.lantano.water.commons.utils.DateUtils;
import com.lantano.water.data.models.ModelDto;

import java.util.Random;

public abstract class Model<C> extends ModelDto<C> {

    public static String createUniqueModelId () {

        int randomNumber = new Random().nextInt(1000);

        // Builds the id from the formatted date, the epoch millis and a random suffix from 0 to
        // 999.
        return DateUtils.formatDateToSQLShort(System.currentTimeMillis()) + String.valueOf(System.currentTimeMillis()) + randomNumber;
    }

    public abstract C getModelId();
}
