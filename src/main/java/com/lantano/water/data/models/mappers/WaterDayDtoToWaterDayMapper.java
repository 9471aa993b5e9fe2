/*
 * Converts water days between the data-layer DTO and the presentation model in both directions by
 * copying id, date, quantity and when, field by field, into a freshly created object. The two
 * methods mirror each other, so a field added to both types must be copied in both methods or it
 * is lost on a round trip.
 */
package com.lantano.water.data.models.mappers;

import android.support.annotation.NonNull;

import com.lantano.water.data.models.WaterDayDto;
import com.lantano.water.data.models.mappers.base.Mapper;
import com.lantano.water.presentation.models.app.WaterDay;

public class WaterDayDtoToWaterDayMapper implements Mapper<WaterDayDto, WaterDay> {

    @Override
    public WaterDay map(@NonNull WaterDayDto from) {
        WaterDay waterDay = new WaterDay();
        waterDay.setModelId(from.getModelId());
        waterDay.setDate(from.getDate());
        waterDay.setQuantity(from.getQuantity());
        waterDay.setWhen(from.getWhen());
        return waterDay;
    }

    @Override
    public WaterDayDto inverseMap(@NonNull WaterDay from) {
        WaterDayDto waterDayDto = new WaterDayDto();
        waterDayDto.setModelId(from.getModelId());
        waterDayDto.setDate(from.getDate());
        waterDayDto.setQuantity(from.getQuantity());
        waterDayDto.setWhen(from.getWhen());
        return waterDayDto;
    }
}
