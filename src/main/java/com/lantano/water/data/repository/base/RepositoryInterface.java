/*
 * Storage contract for T: single and bulk add-or-update and removal, removal and querying by
 * Specification, with every write reporting success as a boolean.
 */
package com.lantano.water.data.repository.base;

import com.lantano.water.data.repository.specifications.base.Specification;

import java.util.Collection;

public interface RepositoryInterface<T> {

    boolean addOrUpdate(T item);

    boolean addOrUpdate(Iterable<T> item);

    boolean remove(T item);

    boolean remove(Specification specification);

    boolean remove(Iterable<T> item);

    Collection<T> query(Specification specification);
}
