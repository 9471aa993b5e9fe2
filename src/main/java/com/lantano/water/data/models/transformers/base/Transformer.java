package com.lantano.water.data.models.transformers.base;

import android.support.annotation.NonNull;

/**
 * Two-way conversion: transform goes M1 to M2, inverseTransform goes back.
 */
public interface Transformer<M1, M2> extends InverseTransformer<M1, M2> {

    M2 transform(@NonNull M1 model);
}
