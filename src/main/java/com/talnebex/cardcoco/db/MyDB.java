/*
 * Stores saved contact cards in a local SQLite table, one row per card, with each profile field in
 * its own text column. The constructor opens the database through MyDatabaseHelper, which creates
 * the table on first use, and every method then shares that one handle. createRecordsUser flattens
 * a CardsItem into a row, and getUsers rebuilds CardsItem objects from all rows. Both decide which
 * company, tag line, address and profile fields to keep from the card type: "Employee", "Business"
 * or anything else. checkUser and deleteUserById find a card by its user id and card id pair, and
 * deleteUser empties the table.
 */
package com.talnebex.cardcoco.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.talnebex.cardcoco.ModelLayer.AllCardsEntities.CardsItem;

import java.util.ArrayList;

import static android.content.ContentValues.TAG;

public class MyDB {

    // Table Name
    private static final String Tbl_user = "tbl_user";

    // Column Names
    private static final String User_id = "user_id";
    /**
     * These column names must match those in MyDatabaseHelper's create statement, since inserts
     * and cursor lookups use them by name.
     */
    private static final String Card_id = "card_id";
    private static final String Name = "name";
    private static final String Mail_id = "mail_id";
    private static final String Contact_no = "contact_no";
    private static final String Designation = "designation";
    private static final String Reg_no = "reg_no";
    private static final String Qualification = "qualification";
    private static final String About_yourself = "about_yourself";
    private static final String Address = "address";
    private static final String Whatsapp = "whatsapp";
    private static final String Skype = "skype";
    private static final String Facebook = "facebook";
    private static final String Instagram = "instagram";
    private static final String Facebook_page = "facebook_page";
    private static final String Linkedin = "linkedin";
    private static final String Twitter = "twitter";
    private static final String Youtube = "youtube";
    private static final String Address_gmaps = "address_gmaps";
    private static final String Profile = "profile";
    private static final String Resume = "resume";
    private static final String Website = "website";
    private static final String Company_name = "company_name";
    private static final String Tag_line = "tag_line";
    private static final String Company_logo = "company_logo";
    private static final String Type = "type";

    /**
     * Opened once in the constructor and used for both reads and writes; this class never closes
     * it.
     */
    private SQLiteDatabase database;

    public MyDB(Context context) {

        MyDatabaseHelper helper = new MyDatabaseHelper(context);
        // Opening the database makes SQLiteOpenHelper run onCreate or onUpgrade when the file is
        // new or its version is older.
        this.database = helper.getReadableDatabase();

    }

    /**
     * Inserts one card and returns the new row id. SQLiteDatabase.insert gives -1 when the insert
     * fails, and 0 is returned if it throws instead. The item's type must be non-null because
     * equals is called on it before the try block.
     */
    public long createRecordsUser(CardsItem item) {

            long row = 0;
            ContentValues contentValues = new ContentValues();

            contentValues.put(User_id, item.getUserId());
            contentValues.put(Card_id, item.getCardId());
            contentValues.put(Name, item.getCardName());
            contentValues.put(Mail_id, item.getMailId());
            contentValues.put(Contact_no, item.getContactNumber());
            contentValues.put(Designation, item.getDesignationName());
            contentValues.put(Reg_no, item.getRegistrationNo());
            contentValues.put(Qualification, item.getQualification());
            contentValues.put(About_yourself, item.getAboutU());
            contentValues.put(Address, item.getResidenceAddress());
            contentValues.put(Whatsapp, item.getWhatsappNo());
            contentValues.put(Skype, item.getSkype());
            contentValues.put(Facebook, item.getFacebook());
            contentValues.put(Instagram, item.getInstagram());
            contentValues.put(Facebook_page, item.getFacebookPage());
            contentValues.put(Linkedin, item.getLinkdin());
            contentValues.put(Twitter, item.getTwitter());
            contentValues.put(Youtube, item.getYoutubeLink());
            contentValues.put(Address_gmaps, item.getGooglemapAddress());
            contentValues.put(Profile, item.getProfile());
            contentValues.put(Resume, item.getResume());
            contentValues.put(Website, item.getWebsite());

        // Which company columns are filled depends on the card type. For "Employee" the later
        // empty tag line replaces the one put just before, so the row stores the name and logo
        // with a blank tag line.
        if (item.getType().equals("Employee")){

            contentValues.put(Company_name, item.getCompanyName());
            contentValues.put(Tag_line, item.getTag_line());
            contentValues.put(Company_logo, item.getCompanyLogo());
            contentValues.put(Tag_line, "");

        }else if (item.getType().equals("Business")){

            contentValues.put(Company_name, item.getCompanyName());
            contentValues.put(Company_logo, item.getCompanyLogo());
            contentValues.put(Tag_line, item.getTag_line());

        }else{

            // Any other type stores empty strings, not nulls, in all three company columns.
            contentValues.put(Company_name, "");
            contentValues.put(Company_logo, "");
            contentValues.put(Tag_line, "");

        }
        // The type is written for every card so that getUsers picks the same branch when reading
        // it back.
        contentValues.put(Type, item.getType());

        try {
                row = database.insert(Tbl_user, null, contentValues);
        } catch (Exception e) {
            Log.e(TAG, "Create_Records_Tbl_user SQLException = " + e);
        }
        return row;
    }

    /**
     * Removes every row in one statement and returns false only when SQLite throws
     * SQLiteException.
     */
    public boolean deleteUser() {
        try {
            database.execSQL("DELETE FROM " + Tbl_user);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }
    public boolean deleteUserById(String user_id,String card_id) {

        // Both ids must match. If duplicates exist they are all deleted, and the method returns
        // true when at least one row was removed.
        int result = database.delete(Tbl_user, "user_id=? and card_id=?", new String[]{ user_id ,card_id});
        if (result > 0){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Returns every stored card as a new CardsItem, in the order SQLite yields them, or an empty
     * list when the table is empty. Any exception stops the loop and returns the cards built so
     * far.
     */
    public ArrayList<CardsItem> getUsers() {

        ArrayList<CardsItem> cards = new ArrayList<>();

        try {
            Cursor cursor = database.rawQuery("Select * from " + Tbl_user, null);

            while (cursor.moveToNext()) {

                CardsItem item = new CardsItem();

                // These fields are copied for every type; the fields below depend on the stored
                // type.
                item.setUserId(cursor.getString(cursor.getColumnIndex(User_id)));
                item.setCardId(cursor.getString(cursor.getColumnIndex(Card_id)));
                item.setCardName(cursor.getString(cursor.getColumnIndex(Name)));
                item.setMailId(cursor.getString(cursor.getColumnIndex(Mail_id)));
                item.setContactNumber(cursor.getString(cursor.getColumnIndex(Contact_no)));
                item.setYoutubeLink(cursor.getString(cursor.getColumnIndex(Youtube)));
                item.setWhatsappNo(cursor.getString(cursor.getColumnIndex(Whatsapp)));
                item.setWebsite(cursor.getString(cursor.getColumnIndex(Website)));
                item.setTwitter(cursor.getString(cursor.getColumnIndex(Twitter)));
                item.setSkype(cursor.getString(cursor.getColumnIndex(Skype)));
                item.setResume(cursor.getString(cursor.getColumnIndex(Resume)));
                item.setRegistrationNo(cursor.getString(cursor.getColumnIndex(Reg_no)));
                item.setProfile(cursor.getString(cursor.getColumnIndex(Profile)));
                item.setLinkdin(cursor.getString(cursor.getColumnIndex(Linkedin)));
                item.setInstagram(cursor.getString(cursor.getColumnIndex(Instagram)));
                item.setGooglemapAddress(cursor.getString(cursor.getColumnIndex(Address_gmaps)));
                item.setFacebookPage(cursor.getString(cursor.getColumnIndex(Facebook_page)));
                item.setFacebook(cursor.getString(cursor.getColumnIndex(Facebook)));
                item.setAboutU(cursor.getString(cursor.getColumnIndex(About_yourself)));

            // A null type makes equals throw, which ends reading through the catch below.
            if (cursor.getString(cursor.getColumnIndex(Type)).equals("Employee")){

                // Employee cards keep the company, qualification and designation but get a blank
                // residence address and tag line, matching the blank tag line createRecordsUser
                // stored.
                item.setCompanyName(cursor.getString(cursor.getColumnIndex(Company_name)));
                item.setCompanyLogo(cursor.getString(cursor.getColumnIndex(Company_logo)));
                item.setResidenceAddress("");
                item.setType(cursor.getString(cursor.getColumnIndex(Type)));
                item.setQualification(cursor.getString(cursor.getColumnIndex(Qualification)));
                item.setDesignationName(cursor.getString(cursor.getColumnIndex(Designation)));
                item.setTag_line("");

            }else if (cursor.getString(cursor.getColumnIndex(Type)).equals("Business")){

                // Business cards keep the company name, logo and tag line; address, qualification
                // and designation are blanked.
                item.setCompanyName(cursor.getString(cursor.getColumnIndex(Company_name)));
                item.setCompanyLogo(cursor.getString(cursor.getColumnIndex(Company_logo)));
                item.setResidenceAddress("");
                item.setType(cursor.getString(cursor.getColumnIndex(Type)));
                item.setQualification("");
                item.setDesignationName("");
                item.setTag_line(cursor.getString(cursor.getColumnIndex(Tag_line)));

            }else{

                // Every other type drops the company fields and keeps the residence address,
                // qualification and designation.
                item.setCompanyName("");
                item.setCompanyLogo("");
                item.setType(cursor.getString(cursor.getColumnIndex(Type)));
                item.setResidenceAddress(cursor.getString(cursor.getColumnIndex(Address)));
                item.setQualification(cursor.getString(cursor.getColumnIndex(Qualification)));
                item.setDesignationName(cursor.getString(cursor.getColumnIndex(Designation)));
                item.setTag_line("");

            }

                cards.add(item);

            }

            cursor.close();
        } catch (Exception e) {
            Log.e(TAG, "Error in **************************** getting Users " + e.toString());
        }
        return cards;
    }

    /**
     * Returns true when a row with this user id and card id exists and its user_id column is
     * non-null. The ids are bound as arguments, not joined into the SQL.
     */
    public boolean checkUser(String userId,String cardId) {

        boolean checkFlag = false;

        Cursor cursor = this.database.rawQuery(
                "SELECT * FROM "
                        + Tbl_user
                        + " WHERE  " + User_id + "=?" + " AND " + Card_id + "=?", new String[]{userId,cardId});


        if ((cursor != null) && (cursor.moveToFirst())) {
            if (cursor.getString(cursor.getColumnIndex(User_id)) != null) {
                checkFlag = true;
            }
        }
        // The cursor is closed whether or not a row matched.
        if (cursor != null) {
            cursor.close();
        }

        return checkFlag;
    }
}
