/*
 * Lifts an element Transformer to lists, applying it to each element in order in either direction
 * and collecting the results into a new ArrayList. The input list is not modified. An empty input
 * yields an empty list, and an exception from any element's conversion propagates and discards the
 * partial result.
 */
package com.lantano.water.data.models.transformers.base;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ListTransformer<M1, M2> implements Transformer<List<M1>, List<M2>> {

    private final Transformer<M1, M2> transformer;

    public ListTransformer(Transformer<M1, M2> transformer) {
        this.transformer = transformer;
    }

    @Override
    public List<M2> transform(@NonNull List<M1> from) {
        final ArrayList<M2> listMapped = new ArrayList<>();
        if (from.size() > 0) {
            for (M1 model : from) {
                listMapped.add(transformer.transform(model));
            }
        }
        return listMapped;
    }

    @Override
    public List<M1> inverseTransform(@NonNull List<M2> from) {
        final ArrayList<M1> listMapped = new ArrayList<>();
        if (from.size() > 0) {
            for (M2 model : from) {
                // Element transformers such as the cursor ones throw here, so only the forward
                // direction works with them.
                listMapped.add(transformer.inverseTransform(model));
            }
        }
        return listMapped;
    }
}
