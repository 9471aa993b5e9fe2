/*
 * Runs raw SQL on the handle opened by DatabaseController. get returns a cursor or null, and put
 * returns whether the statement ran. Any exception, including a call made before open, yields null
 * or false.
 */
package com.lantano.water.data.database;

import android.content.Context;
import android.database.Cursor;

public class DatabaseHelper extends DatabaseController {

    public DatabaseHelper(Context context) {
        super(context);
    }

    public Cursor get(String sql) {
        Cursor c = null;
        try {
            c = database.rawQuery(sql, null);
        } catch (Exception e) {
        }
        return c;
    }

    public boolean put(String sql) {
        boolean ok = false;
        try {
            database.execSQL(sql);
            ok = true;
        } catch (Exception e) {
        }
        return ok;
    }

}
