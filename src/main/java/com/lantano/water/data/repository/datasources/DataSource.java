package com.lantano.water.data.repository.datasources;

import com.lantano.water.data.repository.base.RepositoryInterface;

/*
    DATA SOURCE INTERFACE

    Base interface for all data sources.
 */
public interface DataSource<T> extends RepositoryInterface<T> {

    // Read/Cache properties
    boolean isReadable ();
    boolean isWriteable ();
    boolean isCacheable ();

    // Get specifications path and prefix
    String getSpecificationsPath ();
    String getSpecificationsPrefix ();
}
