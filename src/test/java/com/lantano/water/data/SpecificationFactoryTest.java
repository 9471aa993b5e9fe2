/*
 * Checks that SpecificationFactory swaps a generic specification for the data source's own
 * database one, and that the SQL it yields covers the expected date ranges. The first test passes
 * explicit start and end dates. The second derives the current and previous Monday-to-Sunday weeks
 * from today and compares them with the SQL text built by groupedBetween.
 */
package com.lantano.water.data;

import com.lantano.water.data.database.DatabaseHelper;
import com.lantano.water.data.repository.datasources.bdd.BddWaterDaysDataSource;
import com.lantano.water.data.repository.datasources.bdd.BddWaterStatsDataSource;
import com.lantano.water.data.repository.datasources.bdd.specifications.BddGetWaterDaysBetweenDatesSpecification;
import com.lantano.water.data.repository.specifications.GetWaterDaysBetweenDatesSpecification;
import com.lantano.water.data.repository.specifications.GetWaterStatsLastWeekGroupedSpecification;
import com.lantano.water.data.repository.specifications.GetWaterStatsThisWeekGroupedSpecification;
import com.lantano.water.data.repository.specifications.base.Specification;
import com.lantano.water.data.repository.specifications.base.SpecificationFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class SpecificationFactoryTest {

    @Test
    public void resolvesTheSourcesOwnSpecificationWithItsParams() {
        BddWaterDaysDataSource dataSource = new BddWaterDaysDataSource(new DatabaseHelper(RuntimeEnvironment.getApplication()));
        GetWaterDaysBetweenDatesSpecification<String> generic = new GetWaterDaysBetweenDatesSpecification<>();
        generic.setAdditionalParams("2024-01-01", "2024-01-07");

        // The factory gets the concrete data source and the generic spec. The result must be the
        // database subclass holding the very same params object, not a copy.
        Specification own = new SpecificationFactory<>().get(dataSource, generic);

        assertEquals(BddGetWaterDaysBetweenDatesSpecification.class, own.getClass());
        assertSame(generic.getAdditionalParams(), own.getAdditionalParams());
        assertEquals("SELECT * FROM MAIN WHERE DATE BETWEEN '2024-01-01' AND '2024-01-07' ORDER BY DATE DESC", own.get());
    }

    @Test
    public void weekSpecificationsSpanMondayToSunday() {
        BddWaterStatsDataSource dataSource = new BddWaterStatsDataSource(new DatabaseHelper(RuntimeEnvironment.getApplication()));
        // with(DayOfWeek.MONDAY) moves within the ISO Monday-to-Sunday week, so on a Sunday it
        // goes back six days and on a Monday it stays put.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);

        assertEquals(groupedBetween(monday, monday.plusDays(6)),
                new SpecificationFactory<>().get(dataSource, new GetWaterStatsThisWeekGroupedSpecification<>()).get());
        // Last week runs from the Monday seven days earlier to the Sunday just before this Monday,
        // so the two ranges meet without overlap.
        assertEquals(groupedBetween(monday.minusWeeks(1), monday.minusDays(1)),
                new SpecificationFactory<>().get(dataSource, new GetWaterStatsLastWeekGroupedSpecification<>()).get());
    }

    /**
     * Builds the grouped-stats SQL the week specifications should produce. LocalDate.toString
     * gives yyyy-MM-dd, the same form the dates stored by these tests take.
     */
    private static String groupedBetween(LocalDate from, LocalDate to) {
        return "SELECT DATE, SUM(QUANTITY) AS QUANTITY_COUNT FROM MAIN WHERE DATE BETWEEN '" + from + "' AND '" + to
                + "' GROUP BY DATE ORDER BY DATE DESC";
    }
}
