/*
 * Generic today specification whose get returns null; BddGetWaterDaysTodaySpecification overrides
 * it to produce SQL.
 */
package com.lantano.water.data.repository.specifications;

import com.lantano.water.data.repository.specifications.base.Specification;

/*
    QUERY FOR TODAY
 */
public class GetWaterDaysTodaySpecification<T> extends Specification<T> {

    @Override
    public T get() {
        return null;
    }
}
