/*
 * Base for data models exposing an id of type K; Repository matches items by it.
 */
package com.lantano.water.data.models;

public abstract class ModelDto<K> {

    public abstract K getModelId();
}
