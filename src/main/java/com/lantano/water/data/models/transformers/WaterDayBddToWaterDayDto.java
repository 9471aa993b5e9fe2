/*
 * Reads the cursor's current row into a new WaterDayDto, looking up the MODELID, DATE, QUANTITY
 * and WHENDATE columns by name. The cursor is not moved, so the caller must position it first.
 * Only the cursor-to-DTO direction is supported.
 */
package com.lantano.water.data.models.transformers;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.lantano.water.data.models.WaterDayDto;
import com.lantano.water.data.models.transformers.base.Transformer;

public class WaterDayBddToWaterDayDto implements Transformer<Cursor, WaterDayDto> {
    @Override
    public WaterDayDto transform(@NonNull Cursor from) {
        WaterDayDto waterDayDto = new WaterDayDto();
        waterDayDto.setModelId(from.getString(from.getColumnIndex("MODELID")));
        // Column names must match the query's result columns exactly.
        waterDayDto.setDate(from.getString(from.getColumnIndex("DATE")));
        waterDayDto.setQuantity(from.getInt(from.getColumnIndex("QUANTITY")));
        waterDayDto.setWhen(from.getString(from.getColumnIndex("WHENDATE")));
        return waterDayDto;
    }

    @Override
    public Cursor inverseTransform(@NonNull WaterDayDto from) {
        throw new UnsupportedOperationException();
    }
}
