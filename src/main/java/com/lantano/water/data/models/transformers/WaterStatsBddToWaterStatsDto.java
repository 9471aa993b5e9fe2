/*
 * Reads the current row of a stats query into a new WaterStatsDto, taking the date from DATE and
 * the quantity from QUANTITY_COUNT. The cursor is not advanced here, so the caller positions it.
 * Only the cursor-to-DTO direction is supported.
 */
package com.lantano.water.data.models.transformers;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.lantano.water.data.models.WaterStatsDto;
import com.lantano.water.data.models.transformers.base.Transformer;

public class WaterStatsBddToWaterStatsDto implements Transformer<Cursor, WaterStatsDto> {
    @Override
    public WaterStatsDto transform(@NonNull Cursor from) {
        WaterStatsDto waterStatsDto = new WaterStatsDto();
        // Stats are grouped by date, so the date doubles as the model id
        waterStatsDto.setModelId(from.getString(from.getColumnIndex("DATE")));
        waterStatsDto.setDate(from.getString(from.getColumnIndex("DATE")));
        // QUANTITY_COUNT is read with getInt, so the query must produce an integer-valued column
        // under that name.
        waterStatsDto.setQuantity(from.getInt(from.getColumnIndex("QUANTITY_COUNT")));
        return waterStatsDto;
    }

    @Override
    public Cursor inverseTransform(@NonNull WaterStatsDto from) {
        throw new UnsupportedOperationException();
    }
}
