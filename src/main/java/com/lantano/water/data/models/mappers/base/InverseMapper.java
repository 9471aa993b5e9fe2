/*
 * Reverse half of a mapping: turns an M2 back into an M1.
 */
package com.lantano.water.data.models.mappers.base;

import android.support.annotation.NonNull;

public interface InverseMapper<M1, M2> {

    M1 inverseMap(@NonNull M2 model);
}
