/*
 * Reads daily water statistics from the MAIN table through DatabaseHelper; it offers queries only,
 * and each write method returns false without touching the database. query hands the caller's
 * Specification to SpecificationFactory, which turns it into an SQL string. It then opens the
 * helper and maps each Cursor row to a WaterStatsDto, closing the cursor and helper in finally.
 */
package com.lantano.water.data.repository.datasources.bdd;

import android.database.Cursor;

import com.lantano.water.data.database.DatabaseHelper;
import com.lantano.water.data.models.WaterStatsDto;
import com.lantano.water.data.models.transformers.WaterStatsBddToWaterStatsDto;
import com.lantano.water.data.repository.datasources.DataSource;
import com.lantano.water.data.repository.specifications.base.Specification;
import com.lantano.water.data.repository.specifications.base.SpecificationFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
    WATER STATS BDD DATA SOURCE
 */
public class BddWaterStatsDataSource implements DataSource<WaterStatsDto> {

    /**
     * Opened and closed within each query call, never held between calls.
     */
    private final DatabaseHelper databaseHelper;

    public BddWaterStatsDataSource (DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    @Override
    public boolean addOrUpdate(WaterStatsDto item) {
        // Not implemented yet
        return false;
    }

    @Override
    public boolean addOrUpdate(Iterable<WaterStatsDto> items) {
        // Not implemented yet
        return false;
    }

    @Override
    public boolean remove(WaterStatsDto item) {
        // Not implemented yet
        return false;
    }

    @Override
    public boolean remove(Iterable<WaterStatsDto> items) {
        // Not implemented yet
        return false;
    }

    @Override
    public boolean remove(Specification specification) {
        // Not implemented yet
        return false;
    }

    @Override
    public Collection<WaterStatsDto> query(Specification specification) {

        // The resolved specification's get() result is cast to String, so it must produce SQL; a
        // failed cast or query ends in the catch with an empty list.
        Specification specificationToBeProcessed = new SpecificationFactory<>().get(this, specification);
        List<WaterStatsDto> items = new ArrayList<>();

        Cursor cursor = null;

        try {

            databaseHelper.open(false);
            cursor = databaseHelper.get((String) specificationToBeProcessed.get());

            // An empty result makes moveToFirst false and yields an empty list.
            if (cursor.moveToFirst()){
            //Transfer all items to a list and return it!
                for (int i = 0; i < cursor.getCount(); i++){
                    // Each call maps the current row, so moveToNext must follow; a grouped query
                    // returning 4 rows yields 4 DTOs.
                    items.add(new WaterStatsBddToWaterStatsDto().transform(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            // If fails, return the items read so far

        } finally {
            // cursor is still null if open or get throws, hence the check.
            if (cursor != null)
                cursor.close();
            databaseHelper.close();
        }
        return items;
    }

    @Override
    public String getSpecificationsPath() {
        // Resolves to the same specifications package as the days source, since both classes live
        // in the bdd package.
        String path = getClass().getPackage().getName();
        path += ".specifications";
        return path;
    }

    @Override
    public String getSpecificationsPrefix() {
        return "Bdd";
    }

    @Override
    public boolean isReadable() {
        return true;
    }

    @Override
    public boolean isWriteable() {
        // False, in line with the write methods above, which all return false.
        return false;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
