/*
 * Stores and reads water-day records in the MAIN table through DatabaseHelper. Writes build SQL
 * with SQLQueryBuilder and pass it to execSql, which opens the helper, runs the statement and
 * closes it. Reads hand the caller's Specification to SpecificationFactory, which turns it into an
 * SQL string. They then walk the returned Cursor and map each row to a WaterDayDto. Each call that
 * touches the database opens and closes the helper itself, so no call depends on another's
 * connection state.
 */
package com.lantano.water.data.repository.datasources.bdd;

import android.database.Cursor;

import com.lantano.water.data.database.DatabaseHelper;
import com.lantano.water.data.database.utils.SQLQueryBuilder;
import com.lantano.water.data.models.WaterDayDto;
import com.lantano.water.data.models.transformers.WaterDayBddToWaterDayDto;
import com.lantano.water.data.repository.datasources.DataSource;
import com.lantano.water.data.repository.specifications.base.Specification;
import com.lantano.water.data.repository.specifications.base.SpecificationFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
    WATER DAYS BDD DATA SOURCE
 */
public class BddWaterDaysDataSource implements DataSource<WaterDayDto> {

    /**
     * Shared by every read and write; this class closes it at the end of each call rather than
     * holding it open.
     */
    private final DatabaseHelper databaseHelper;

    public BddWaterDaysDataSource (DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    /**
     * Returns the helper's result for the statement, or false if opening or running it throws; the
     * finally block closes the helper in both cases. It opens with true, while query opens with
     * false.
     */
    private boolean execSql (String sql) {
        try {
            databaseHelper.open(true);
            return databaseHelper.put(sql);
        } catch (Exception ex) {
            return false;
        } finally {
            databaseHelper.close();
        }
    }

    @Override
    public boolean addOrUpdate(WaterDayDto item) {

        // Keys must match MAIN's column names, since the builder turns each entry into a column
        // and its value in the INSERT.
        Map<String, Object> valuesToBeInserted = new HashMap<>();
        valuesToBeInserted.put("MODELID", item.getModelId());
        valuesToBeInserted.put("DATE", item.getDate());
        valuesToBeInserted.put("QUANTITY", item.getQuantity());
        valuesToBeInserted.put("WHENDATE", item.getWhen());

        String sql = new SQLQueryBuilder()
                .insertInto("MAIN")
                .values(valuesToBeInserted)
                .build();
        return execSql(sql);
    }

    @Override
    public boolean addOrUpdate(Iterable<WaterDayDto> items) {
        // Not implemented yet
        return false;
    }

    @Override
    public boolean remove(WaterDayDto item) {

        // Rows are matched on MODELID together with DATE, so every row sharing both values with
        // the item is deleted.
        String sql = new SQLQueryBuilder()
                .deleteFrom("MAIN")
                .where("MODELID").equalsTo(item.getModelId())
                .and("DATE").equalsTo(item.getDate())
                .build();

        return execSql(sql);
    }

    @Override
    public boolean remove(Iterable<WaterDayDto> items) {
        // Not implemented yet
        return false;
    }

    @Override
    public boolean remove(Specification specification) {
        // Not implemented yet
        return false;
    }

    @Override
    public Collection<WaterDayDto> query(Specification specification) {

        // The factory receives this data source along with the specification. The result's get()
        // is cast to String below, so it must produce SQL; a failed cast or query ends in the
        // catch with an empty list.
        Specification specificationToBeProcessed = new SpecificationFactory<>().get(this, specification);
        List<WaterDayDto> items = new ArrayList<>();
        Cursor cursor = null;

        try {
            databaseHelper.open(false);
            cursor = databaseHelper.get((String) specificationToBeProcessed.get());

            // moveToFirst is false for an empty result, so nothing is read and an empty list is
            // returned.
            if (cursor.moveToFirst()) {
                // Transfer all items to a list and return it!
                for (int i = 0; i < cursor.getCount(); i++){
                    // The transformer reads the cursor's current row, so moveToNext must follow
                    // each call; a result of 3 rows gives 3 DTOs in cursor order.
                    items.add(new WaterDayBddToWaterDayDto().transform(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            // If fails, return the items read so far
        } finally {
            // cursor is still null if open or get throws, hence the check before closing.
            if (cursor != null)
                cursor.close();
            databaseHelper.close();
        }
        return items;
    }

    @Override
    public String getSpecificationsPath() {
        // For this class: "com.lantano.water.data.repository.datasources.bdd.specifications".
        String path = getClass().getPackage().getName();
        path += ".specifications";
        return path;
    }

    @Override
    public String getSpecificationsPrefix() {
        // Matches the Bdd prefix on the specification classes in the package returned by
        // getSpecificationsPath.
        return "Bdd";
    }

    @Override
    public boolean isReadable() {
        return true;
    }

    @Override
    public boolean isWriteable() {
        return true;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
