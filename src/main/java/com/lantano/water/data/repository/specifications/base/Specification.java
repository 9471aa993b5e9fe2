package com.lantano.water.data.repository.specifications.base;

public abstract class Specification<T> {

    /*
        Additional params, so we can add, for instance, initial date and final date
        for a http query, etc...
     */
    protected Object[] additionalParams;

    /**
     * Null until setAdditionalParams is called; callers indexing into it must allow for that.
     */
    public Object[] getAdditionalParams() {
        return additionalParams;
    }

    /**
     * Passing an Object[] stores that same array, not a copy.
     */
    public void setAdditionalParams(Object ...params) {
        additionalParams = params;
    }

    /*
        Get the specification itself. If you want to filter a response when you get it, you need to
        implement this method in the proper class. By default, a specification could return null,
        that means we not need to filter the response when we get it
     */
    public abstract T get ();
}
