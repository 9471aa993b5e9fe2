package com.lantano.water.data.repository.specifications;

import com.lantano.water.data.repository.specifications.base.Specification;

/*
    QUERY FOR WATER DAYS BETWEEN DATES
    Returns a collection of items of type T between two dates
 */
public class GetWaterDaysBetweenDatesSpecification <T> extends Specification<T> {

    /**
     * Returns null; the Bdd subclass overrides this with SQL text.
     */
    @Override
    public T get() {
        return null;
    }
}
