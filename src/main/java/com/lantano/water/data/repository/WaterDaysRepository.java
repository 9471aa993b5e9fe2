/*
 * Repository of water day DTOs over the given data sources, kept in argument order, which lets
 * later sources win on query.
 */
package com.lantano.water.data.repository;

import com.lantano.water.data.models.WaterDayDto;
import com.lantano.water.data.repository.base.Repository;
import com.lantano.water.data.repository.datasources.DataSource;

import java.util.Arrays;

public class WaterDaysRepository extends Repository<WaterDayDto> {

    public WaterDaysRepository(DataSource... dataSources) {
        super(Arrays.asList(dataSources));
    }
}
