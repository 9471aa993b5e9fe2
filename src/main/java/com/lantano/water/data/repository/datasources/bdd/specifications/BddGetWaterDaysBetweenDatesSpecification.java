/*
 * Builds the SQL for water-day rows in MAIN whose DATE lies between two dates taken from the
 * additional params, ordered newest first.
 */
package com.lantano.water.data.repository.datasources.bdd.specifications;

import com.lantano.water.data.database.utils.SQLQueryBuilder;
import com.lantano.water.data.repository.specifications.GetWaterDaysBetweenDatesSpecification;

public class BddGetWaterDaysBetweenDatesSpecification extends GetWaterDaysBetweenDatesSpecification<String> {

    @Override
    public String get() {
        String dateFrom;
        String dateTo;

        // Expects params[0] as the start date and params[1] as the end date, both Strings. A null
        // array, fewer than two entries or a non-String value becomes an IllegalArgumentException.
        try {
            dateFrom = (String)getAdditionalParams()[0];
            dateTo = (String)getAdditionalParams()[1];
        } catch (Exception ex) {
            throw new IllegalArgumentException();
        }

        // Dates go into the query as given, so they must share the stored DATE format to compare
        // correctly.
        String sql = new SQLQueryBuilder()
                .select()
                .from("MAIN")
                .where("DATE").between(dateFrom)
                .and().element(dateTo)
                .orderByDescending("DATE")
                .build();
        return sql;
    }
}
