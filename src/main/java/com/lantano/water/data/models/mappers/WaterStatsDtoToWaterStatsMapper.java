package com.lantano.water.data.models.mappers;

import android.support.annotation.NonNull;

import com.lantano.water.data.models.WaterStatsDto;
import com.lantano.water.data.models.mappers.base.Mapper;
import com.lantano.water.presentation.models.app.WaterStats;

/**
 * Converts water stats between the data-layer DTO and the presentation model in both directions by
 * copying id, date and quantity into a freshly created object. There is no when field here, and
 * map and inverseMap must list the same fields or a round trip drops data.
 */
public class WaterStatsDtoToWaterStatsMapper implements Mapper<WaterStatsDto, WaterStats> {

    @Override
    public WaterStats map(@NonNull WaterStatsDto from) {
        WaterStats waterStats = new WaterStats();
        // For stats built by WaterStatsBddToWaterStatsDto the id equals the date.
        waterStats.setModelId(from.getModelId());
        waterStats.setDate(from.getDate());
        waterStats.setQuantity(from.getQuantity());
        return waterStats;
    }

    @Override
    public WaterStatsDto inverseMap(@NonNull WaterStats from) {
        WaterStatsDto waterStatsDto = new WaterStatsDto();
        waterStatsDto.setModelId(from.getModelId());
        waterStatsDto.setDate(from.getDate());
        waterStatsDto.setQuantity(from.getQuantity());
        return waterStatsDto;
    }
}
