/*
 * Reverse half of a transformation: turns an M2 back into an M1.
 */
package com.lantano.water.data.models.transformers.base;

import android.support.annotation.NonNull;

public interface InverseTransformer<M1, M2> {

    M1 inverseTransform(@NonNull M2 model);
}
