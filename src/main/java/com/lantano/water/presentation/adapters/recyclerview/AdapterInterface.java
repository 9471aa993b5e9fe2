package com.lantano.water.presentation.adapters.recyclerview;

import java.util.List;

/**
 * Simple interface to facilitate the adapter implementation.
 *
 * @param <T> The object.
 */
public interface AdapterInterface<T> {

    /**
     * Adds the given object into the given position and notify the adapter of the change.
     *
     * @param position The position where the new object will be put.
     * @param object   The object to put.
     */
    void add(int position, T object);

    /**
     * Removes an object of the given position and notifies the adapter of the change.
     *
     * @param position The position where the object will be removed.
     */
    void remove(int position);

    /**
     * Updates the complete list.
     *
     * @param objects The new objects to put.
     */
    void update(List<T> objects);

    /**
     * @param position The desired position.
     * @return The object of the desired position, else null if the object not found.
     */
    T getItem(int position);
}
