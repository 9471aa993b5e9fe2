/*
 * Sends single-item writes to every writeable data source and merges reads from every readable
 * one, following the collection's iteration order. A write returns true when at least one
 * writeable source reports success. A read builds one list in which a later source's item
 * overwrites an earlier item with the same model id, which findItem locates by linear search.
 */
package com.lantano.water.data.repository.base;

import com.lantano.water.data.models.ModelDto;
import com.lantano.water.data.repository.datasources.DataSource;
import com.lantano.water.data.repository.specifications.base.Specification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class Repository<T extends ModelDto> implements RepositoryInterface<T> {

    /**
     * Sentinel for not found; valid list indexes start at 0.
     */
    private static final int NO_ITEM = -1;

    private final Collection<DataSource<T>> dataSources;

    public Repository(Collection<DataSource<T>> dataSources) {
        this.dataSources = dataSources;
    }

    @Override
    public boolean addOrUpdate(T item) {
        boolean result = false;
        // Every writeable source is tried, even after one has succeeded; with no writeable source,
        // or no sources at all, the result is false.
        for (DataSource<T> dataSource : dataSources) {
            if (dataSource.isWriteable()) {
                if (dataSource.addOrUpdate(item)) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public boolean addOrUpdate(Iterable<T> items) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean remove(T item) {
        boolean result = false;
        // Same pattern as addOrUpdate: every writeable source is asked, and a single true makes
        // the result true.
        for (DataSource<T> dataSource : dataSources) {
            if (dataSource.isWriteable()) {
                if (dataSource.remove(item)) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public boolean remove(Specification specification) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean remove(Iterable<T> items) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Collection<T> query(Specification specification) {
        // Items from later data sources replace earlier ones with the same model id
        List<T> itemsFinal = new ArrayList<>();
        // With sources A then B, where A returns ids 1 and 2 and B returns 2 and 3, the result is
        // [1, B's 2, 3], because a replacement keeps the earlier position.
        for (DataSource<T> dataSource : dataSources) {
            if (dataSource.isReadable()) {
                if (!dataSource.isCacheable()) {
                    List<T> itemsTemp = (List<T>) dataSource.query(specification);
                    for (T itemTemp : itemsTemp) {
                        int positionFinal = findItem(itemsFinal, itemTemp);
                        if (positionFinal != NO_ITEM) {
                            itemsFinal.set(positionFinal, itemTemp);
                        } else {
                            itemsFinal.add(itemTemp);
                        }
                    }
                } else {
                    throw new UnsupportedOperationException();
                }
            }
        }
        return itemsFinal;
    }

    /**
     * Returns the first index whose model id is equal to the given item's, or NO_ITEM; ids are
     * compared with equals, so they must compare by value for merging to work.
     */
    private int findItem(List<T> itemsFinal, ModelDto itemTemp) {
        for (int count = 0; count < itemsFinal.size(); count++) {
            if (itemsFinal.get(count).getModelId().equals(itemTemp.getModelId())) {
                return count;
            }
        }
        return NO_ITEM;
    }
}
