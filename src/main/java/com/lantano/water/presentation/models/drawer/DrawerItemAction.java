/*
 * Base for the command that a drawer entry runs against the hosting activity when it is chosen.
 */
package com.lantano.water.presentation.models.drawer;

import android.support.v7.app.AppCompatActivity;

public abstract class DrawerItemAction {

    /**
     * The subclasses that show fragments use this value as the fragment tag.
     */
    final int drawerPosition;

    public DrawerItemAction(int drawerPosition) {
        this.drawerPosition = drawerPosition;
    }

    public abstract void execute(AppCompatActivity appCompatActivity);
}
