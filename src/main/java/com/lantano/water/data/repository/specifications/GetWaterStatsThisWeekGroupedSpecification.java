package com.lantano.water.data.repository.specifications;

import com.lantano.water.data.repository.specifications.base.Specification;

/*
    QUERY FOR CURRENT WEEK
    Returns a collection of items of type T and grouped by day
 */
public class GetWaterStatsThisWeekGroupedSpecification<T> extends Specification<T> {

    /**
     * Always null, meaning no filtering, per the base class contract.
     */
    @Override
    public T get() {
        return null;
    }
}
