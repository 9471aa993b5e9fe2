/*
 * Two-way conversion: map goes M1 to M2, inverseMap goes back.
 */
package com.lantano.water.data.models.mappers.base;

import android.support.annotation.NonNull;

public interface Mapper<M1, M2> extends InverseMapper<M1, M2> {

    M2 map(@NonNull M1 model);
}
