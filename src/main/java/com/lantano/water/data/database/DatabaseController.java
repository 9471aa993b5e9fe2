/*
 * Owns the SQLite database file and its single MAIN table, which is created from
 * SQL_CREATE_TABLENAME_MAIN the first time the file is opened. open builds a helper and stores a
 * writable or readable handle in database, which the public DatabaseHelper subclass in this
 * package uses to run SQL. open must come before any use, and close releases the helper.
 */
package com.lantano.water.data.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseController {

    private static final String DATABASE_NAME = "water.db";
    private static final int DATABASE_VERSION = 1;

    public static final String TABLENAME_MAIN = "MAIN";

    //KEYS

    public static final String KEY_MODELID = "MODELID";
    public static final String KEY_DATE = "DATE";
    public static final String KEY_QUANTITY = "QUANTITY";
    public static final String KEY_QUANTITY_COUNT = "QUANTITY_COUNT";
    public static final String KEY_WHEN = "WHENDATE";

    //CREATE TABLES

    private static final String SQL_CREATE_TABLENAME_MAIN = "CREATE TABLE " + TABLENAME_MAIN + " ("
            + KEY_MODELID + " STRING NULL, "
            + KEY_DATE + " STRING NULL, "
            + KEY_QUANTITY + " INTEGER NOT NULL, "
            + KEY_WHEN + " STRING NULL"
            + ");";

    private final Context context;

    private DatabaseHelper helper;
    /**
     * Package-private so the subclass can run SQL on it. It stays null until open is called.
     */
    SQLiteDatabase database;

    DatabaseController(Context context) {
        this.context = context;
    }

    public DatabaseController open(boolean writableDB) throws SQLException {
        // Inside this class the name resolves to the nested private helper, not to the public
        // DatabaseHelper subclass of the same name.
        helper = new DatabaseHelper(context);
        if (writableDB) {
            database = helper.getWritableDatabase();
        } else {
            database = helper.getReadableDatabase();
        }
        return this;
    }

    public void close() {
        helper.close();
    }

    //DATABASE HELPER

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_CREATE_TABLENAME_MAIN);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
