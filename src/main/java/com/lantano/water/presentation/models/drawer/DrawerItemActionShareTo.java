/*
 * Drawer command that logs a share event and builds a message from the stored share quantity,
 * given in the user's unit, plus a store link. It sends that message to whichever app handles a
 * plain-text send.
 */
package com.lantano.water.presentation.models.drawer;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.lantano.water.R;
import com.lantano.water.commons.analitycs.Analytics;
import com.lantano.water.commons.preferences.Preferences;
import com.lantano.water.data.core.CoreUtils;

public class DrawerItemActionShareTo extends DrawerItemAction {

    public DrawerItemActionShareTo(int drawerPosition) {
        super(drawerPosition);
    }

    public void execute(AppCompatActivity appCompatActivity) {
        new Analytics().sendEvent(appCompatActivity.getApplicationContext(), "SHARE");

        Preferences preferences = new Preferences(appCompatActivity.getApplicationContext());
        // Falls back to 0 when nothing is stored under PREFS_QUANTITY_TO_SHARE, so the message
        // then shows zero.
        int quantityInMl = preferences.getInt("PREFS_QUANTITY_TO_SHARE", 0);

        // Converts the millilitres to the user's measurement unit and appends that unit's name
        // after a space.
        String quantityString = CoreUtils.convertMillilitresToX(quantityInMl) + " " + CoreUtils.getMeasurementUnitString(appCompatActivity.getApplicationContext());

        // The text_to_share format receives the quantity string first and the app_store_web string
        // second.
        String textToShare = String.format(appCompatActivity.getString(R.string.text_to_share), quantityString, appCompatActivity.getString(R.string.app_store_web));

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, appCompatActivity.getString(R.string.app_name));
        sendIntent.setType("text/plain");

        appCompatActivity.startActivity(sendIntent);
    }
}
