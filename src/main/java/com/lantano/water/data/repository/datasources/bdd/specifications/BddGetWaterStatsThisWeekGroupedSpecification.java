/*
 * Builds an SQL query that sums QUANTITY per DATE in MAIN for the current Monday-to-Sunday week,
 * newest day first. The sum is returned as QUANTITY_COUNT.
 */
package com.lantano.water.data.repository.datasources.bdd.specifications;

import com.lantano.water.commons.utils.DateUtils;
import com.lantano.water.data.database.utils.SQLQueryBuilder;
import com.lantano.water.data.repository.specifications.base.Specification;

import java.util.Calendar;

public class BddGetWaterStatsThisWeekGroupedSpecification extends Specification {
    
    @Override
    public Object get() {

        // Calendar numbers Sunday 1 and Monday 2, so (day + 5) % 7 is the number of days since
        // Monday. A Wednesday (4) gives 2 and moves back to Monday. A Sunday (1) gives 6, so
        // Sunday closes the week that began six days earlier.
        Calendar calendar = Calendar.getInstance();

        // Go to the beginning of week (Monday)
        calendar.add(Calendar.DAY_OF_YEAR, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7) );
        String dateFrom = DateUtils.formatDateToSQLShort(calendar.getTimeInMillis());

        // Go to the end of week
        calendar.add(Calendar.DAY_OF_YEAR, 6);
        // The end date can lie in the future; on a Wednesday it is the coming Sunday.
        String dateTo = DateUtils.formatDateToSQLShort(calendar.getTimeInMillis());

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
