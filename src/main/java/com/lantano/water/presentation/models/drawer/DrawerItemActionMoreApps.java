/*
 * Drawer entry whose execute() opens, from the given activity, the store page whose address is
 * held in the app_store_developer string resource. It does this by sending an ACTION_VIEW intent,
 * so any app registered for that URI can handle it.
 */
package com.lantano.water.presentation.models.drawer;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.lantano.water.R;

public class DrawerItemActionMoreApps extends DrawerItemAction {

    public DrawerItemActionMoreApps(int drawerPosition) {
        // The position is only passed on to DrawerItemAction.
        super(drawerPosition);
    }

    public void execute(AppCompatActivity appCompatActivity) {
        // Opens the maker's page of the store.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appCompatActivity.getString(R.string.app_store_developer)));
        appCompatActivity.startActivity(intent);
    }
}
