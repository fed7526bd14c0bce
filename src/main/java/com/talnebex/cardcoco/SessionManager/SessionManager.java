/*
 * Keeps session values in the app's private SharedPreferences file named status, which every
 * method here uses. Any key written by one method can therefore be read or overwritten by the
 * others. Plain strings are stored as they are. The three User types are stored as Gson JSON
 * strings and rebuilt by the matching get method. The class holds no state, so instances are
 * interchangeable.
 */
package com.talnebex.cardcoco.SessionManager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talnebex.cardcoco.ModelLayer.Entities.User;

public class SessionManager {


    /**
     * apply updates the in-memory copy at once and writes to disk in the background, so an
     * immediate getPreferences already sees the new value.
     */
    public void setPreferences(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("status", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * An absent key yields the empty string, the same as a stored empty string. Use contains to
     * tell the two apart.
     */
    public String getPreferences(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("status", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }


    /**
     * Gson turns a null object into the text null, which getObject later reads back as null.
     */
    public void setObject(Context context, String key, User myObject) {

        SharedPreferences.Editor editor = context.getSharedPreferences("status", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String json = gson.toJson(myObject);
        editor.putString(key, json);
        editor.apply();

    }



    public void setObjectEmp(Context context, String key, com.talnebex.cardcoco.ModelLayer.EmpEntities.User myObject) {

        SharedPreferences.Editor editor = context.getSharedPreferences("status", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String json = gson.toJson(myObject);
        editor.putString(key, json);
        editor.apply();

    }



    public void setObjectBusiness(Context context, String key, com.talnebex.cardcoco.ModelLayer.BusinessEntities.User myObject) {

        SharedPreferences.Editor editor = context.getSharedPreferences("status", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String json = gson.toJson(myObject);
        editor.putString(key, json);
        editor.apply();

    }




    /**
     * A missing key gives an empty string, which Gson parses to null, so callers must check the
     * result before use.
     */
    public User getObject(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("status", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(key,"");
        return gson.fromJson(json, User.class);

    }


    public com.talnebex.cardcoco.ModelLayer.EmpEntities.User getObjectEmp(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("status", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(key,"");
        return gson.fromJson(json, com.talnebex.cardcoco.ModelLayer.EmpEntities.User.class);

    }



    public com.talnebex.cardcoco.ModelLayer.BusinessEntities.User getObjectBusiness(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("status", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(key,"");
        return gson.fromJson(json, com.talnebex.cardcoco.ModelLayer.BusinessEntities.User.class);

    }






    /**
     * Removing an absent key does nothing. Afterwards getPreferences returns an empty string and
     * the getObject methods return null.
     */
    public void deletePreferences(Context context, String key) {
        context.getSharedPreferences("status", Context.MODE_PRIVATE).edit().remove(key).apply();
    }


    public boolean contains(Context context, String key) {
        return context.getSharedPreferences("status", Context.MODE_PRIVATE).contains(key);
    }
}
