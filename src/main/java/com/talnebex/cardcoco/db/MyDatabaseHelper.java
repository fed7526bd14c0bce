/*
 * Defines the tbl_user schema and lets SQLiteOpenHelper create it on first open and rebuild it
 * when the stored version is below DATABASE_VERSION.
 */
package com.talnebex.cardcoco.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Cardcoco.db";
    /**
     * Raising this number makes onUpgrade run on the next open, which discards all saved cards.
     */
    private static final int DATABASE_VERSION = 5;

    /**
     * Every column is TEXT with no key or constraints, so duplicate user id and card id pairs are
     * allowed.
     */
    private static final String CREATE_USER = "create table  tbl_user( user_id\tTEXT, card_id TEXT, name TEXT, mail_id TEXT, contact_no\tTEXT, designation TEXT," +
            "reg_no TEXT, qualification TEXT,about_yourself\tTEXT, address TEXT, whatsapp TEXT, skype TEXT, " +
            "facebook TEXT, instagram TEXT, facebook_page TEXT, linkedin TEXT, twitter TEXT, youtube TEXT, " +
            "address_gmaps TEXT, profile TEXT, resume TEXT, website TEXT, company_name TEXT, tag_line TEXT, company_logo TEXT, type TEXT)";

    public MyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_USER);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e(MyDatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        // An upgrade drops the table and recreates it empty rather than migrating rows.
        db.execSQL("DROP TABLE IF EXISTS tbl_user");
        onCreate(db);

    }

}
