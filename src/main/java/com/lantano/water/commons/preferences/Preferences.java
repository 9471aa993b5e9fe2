/*
 * Reads and writes string, int and boolean settings by key, handing each call straight to the
 * Prefs library with the context given at construction. Getters return whatever the library
 * returns, with the caller's default passed through. The save overload is picked by the static
 * type of the value.
 */
package com.lantano.water.commons.preferences;

import android.content.Context;
import android.support.annotation.NonNull;

import me.alexrs.prefs.lib.Prefs;

public class Preferences implements PreferencesInterface {

    /**
     * Kept for the object's whole life and passed to Prefs.with on every read and write.
     */
    private final Context context;

    public Preferences(Context context) {
        this.context = context;
    }


    @Override
    public String getString(@NonNull String key, String defaultValue) {
        return Prefs.with(context).getString(key, defaultValue);
    }

    @Override
    public int getInt(@NonNull String key, int defaultValue) {
        return Prefs.with(context).getInt(key, defaultValue);
    }

    @Override
    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return Prefs.with(context).getBoolean(key, defaultValue);
    }

    @Override
    public void save(@NonNull String key, String value) {
        Prefs.with(context).save(key, value);
    }

    @Override
    public void save(@NonNull String key, boolean value) {
        Prefs.with(context).save(key, value);
    }

    @Override
    public void save(@NonNull String key, int value) {
        Prefs.with(context).save(key, value);
    }
}
