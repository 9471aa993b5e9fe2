/*
 * Orders WaterDay objects by their getWhen value.
 */
package com.lantano.water.presentation.models.app.comparators;

import com.lantano.water.presentation.models.app.WaterDay;

import java.util.Comparator;

public class WaterDayComparator implements Comparator<WaterDay> {

    @Override
    public int compare(WaterDay o1, WaterDay o2) {
        // Comparing o2 against o1 reverses the natural order, so sorting puts the largest getWhen
        // first.
        return o2.getWhen().compareTo(o1.getWhen());
    }
}
