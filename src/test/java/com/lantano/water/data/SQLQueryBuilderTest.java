/*
 * Checks that SQLQueryBuilder renders insert, delete, select-between and grouped select statements
 * as exact strings, with each value written as a quoted literal. Four chained builds run in one
 * test, and each is compared with the full expected SQL.
 */
package com.lantano.water.data;

import com.lantano.water.data.database.utils.SQLQueryBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SQLQueryBuilderTest {

    @Test
    public void rendersQueriesWithValuesAsQuotedLiterals() {
        Map<String, Object> values = new LinkedHashMap<>();
        // A value holding a quote stays one literal because its quote is doubled, so the text
        // after it never becomes separate statements.
        values.put("MODELID", "x'); DROP TABLE MAIN; --");
        // The number 250 comes out quoted as '250', while null is written as bare NULL.
        values.put("QUANTITY", 250);
        values.put("WHENDATE", null);
        assertEquals("INSERT INTO MAIN (MODELID, QUANTITY, WHENDATE) VALUES ('x''); DROP TABLE MAIN; --', '250', NULL)",
                new SQLQueryBuilder().insertInto("MAIN").values(values).build());

        assertEquals("DELETE FROM MAIN WHERE MODELID = 'it''s' AND DATE = '2024-01-01'",
                new SQLQueryBuilder().deleteFrom("MAIN").where("MODELID").equalsTo("it's")
                        .and("DATE").equalsTo("2024-01-01").build());

        // element("'") alone renders as '''', which is the quote doubled inside the surrounding
        // quotes.
        assertEquals("SELECT * FROM MAIN WHERE DATE BETWEEN '2024-01-01' AND '''' ORDER BY DATE DESC",
                new SQLQueryBuilder().select().from("MAIN").where("DATE").between("2024-01-01")
                        .and().element("'").orderByDescending("DATE").build());

        assertEquals("SELECT DATE, SUM(QUANTITY) AS QUANTITY_COUNT FROM MAIN GROUP BY DATE",
                new SQLQueryBuilder().select("DATE", "SUM(QUANTITY) AS QUANTITY_COUNT").from("MAIN")
                        .groupBy("DATE").build());
    }
}
