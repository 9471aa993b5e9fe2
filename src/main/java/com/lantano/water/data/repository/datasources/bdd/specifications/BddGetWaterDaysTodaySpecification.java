/*
 * Builds the SQL for today's water-day rows by reusing the between-dates specification with
 * today's date as both bounds.
 */
package com.lantano.water.data.repository.datasources.bdd.specifications;

import com.lantano.water.commons.utils.DateUtils;
import com.lantano.water.data.repository.specifications.GetWaterDaysTodaySpecification;

/*
    BDD QUERY FOR TODAY
 */
public class BddGetWaterDaysTodaySpecification extends GetWaterDaysTodaySpecification<String> {

    @Override
    public String get() {

        // Both bounds are today's date in the short SQL format, so the range covers a single day.
        String dateFrom = DateUtils.formatDateToSQLShort(System.currentTimeMillis());
        String dateTo = DateUtils.formatDateToSQLShort(System.currentTimeMillis());
        Object [] additionalParams = { dateFrom, dateTo };

        // Delegating keeps the today query the same shape as any between-dates query, including
        // the descending DATE order.
        BddGetWaterDaysBetweenDatesSpecification bddGetWaterDaysBetweenDatesSpecification = new BddGetWaterDaysBetweenDatesSpecification();
        bddGetWaterDaysBetweenDatesSpecification.setAdditionalParams(additionalParams);
        return bddGetWaterDaysBetweenDatesSpecification.get();
    }
}
