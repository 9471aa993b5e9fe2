package com.lantano.water.presentation.delegates;

import com.lantano.water.presentation.models.drawer.base.DrawerItem;

/**
 * Definition to delegate drawer actions
 *
 */
public interface DrawerListener {

    /**
     * this method is called by the drawer
     *
     * @param item - The selected item
     */
    void onDrawerItemClicked(DrawerItem item);
}
