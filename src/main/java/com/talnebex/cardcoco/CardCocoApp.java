package com.talnebex.cardcoco;

import android.app.Application;

import com.facebook.FacebookSdk;

/**
 * Initialises the Facebook SDK, whose application context NotificationOpenedHandler starts
 * screens from.
 */
public class CardCocoApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());
    }
}
