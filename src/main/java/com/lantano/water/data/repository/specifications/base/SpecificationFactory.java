package com.lantano.water.data.repository.specifications.base;

import com.lantano.water.data.repository.datasources.DataSource;

/**
 * Finds a data source's own variant of a specification: getSpecificationsPath() + "." +
 * getSpecificationsPrefix() + the specification's simple name, e.g. bdd.specifications.BddGetX.
 */
public class SpecificationFactory<T> {

    /**
     * The additional params are handed on. A missing variant throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public Specification<T> get(DataSource dataSource, Specification specification) {
        String name = dataSource.getSpecificationsPath() + "." + dataSource.getSpecificationsPrefix()
                + specification.getClass().getSimpleName();
        try {
            Specification<T> ownSpecification = (Specification<T>) Class.forName(name).newInstance();
            ownSpecification.setAdditionalParams(specification.getAdditionalParams());
            return ownSpecification;
        } catch (Exception ex) {
            throw new IllegalArgumentException(name, ex);
        }
    }
}
