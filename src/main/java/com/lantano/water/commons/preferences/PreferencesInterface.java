/*
 * Package-private contract for keyed reads with defaults and for overloaded saves of string,
 * boolean and int values; Preferences implements it.
 */
package com.lantano.water.commons.preferences;

import android.support.annotation.NonNull;

interface PreferencesInterface {

    String getString(@NonNull String key, String defaultValue);

    int getInt(@NonNull String key, int defaultValue);

    boolean getBoolean(@NonNull String key, boolean defaultValue);

    void save(@NonNull String key, String value);

    void save(@NonNull String key, boolean value);

    void save(@NonNull String key, int value);

}
