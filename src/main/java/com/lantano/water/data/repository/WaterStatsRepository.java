package com.lantano.water.data.repository;

import com.lantano.water.data.models.WaterStatsDto;
import com.lantano.water.data.repository.base.Repository;
import com.lantano.water.data.repository.datasources.DataSource;

import java.util.Arrays;

/**
 * Repository of water stats DTOs over the given data sources, kept in argument order, which lets
 * later sources win on query.
 */
public class WaterStatsRepository extends Repository<WaterStatsDto> {

    public WaterStatsRepository(DataSource... dataSources) {
        super(Arrays.asList(dataSources));
    }
}
