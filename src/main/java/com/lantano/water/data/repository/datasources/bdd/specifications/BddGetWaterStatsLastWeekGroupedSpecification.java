/*
 * Builds an SQL query that sums QUANTITY per DATE in MAIN over the previous Monday-to-Sunday week,
 * newest day first. The sum is returned as QUANTITY_COUNT.
 */
package com.lantano.water.data.repository.datasources.bdd.specifications;

import com.lantano.water.commons.utils.DateUtils;
import com.lantano.water.data.database.utils.SQLQueryBuilder;
import com.lantano.water.data.repository.specifications.base.Specification;

import java.util.Calendar;

public class BddGetWaterStatsLastWeekGroupedSpecification extends Specification {
    
    @Override
    public Object get() {

        // Calendar numbers Sunday 1 and Monday 2, so (day + 5) % 7 counts days since Monday. On a
        // Wednesday (4) that is 2, and adding 7 moves 9 days back to last week's Monday. Adding 6
        // then reaches last week's Sunday.
        Calendar calendar = Calendar.getInstance();

        // Go to the beginning of week (Monday), then one week back
        calendar.add(Calendar.DAY_OF_YEAR, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7) - 7 );
        String dateFrom = DateUtils.formatDateToSQLShort(calendar.getTimeInMillis());

        // Go to the end of week
        calendar.add(Calendar.DAY_OF_YEAR, 6);
        String dateTo = DateUtils.formatDateToSQLShort(calendar.getTimeInMillis());

        // Grouping by DATE gives one row per day that has entries; days with no rows are absent
        // rather than zero.
        String sql = new SQLQueryBuilder()
                .select("DATE", "SUM(QUANTITY) AS QUANTITY_COUNT")
                .from("MAIN")
                .where("DATE").between(dateFrom)
                .and().element(dateTo)
                .groupBy("DATE")
                .orderByDescending("DATE")
                .build();
        return sql;
    }
}
