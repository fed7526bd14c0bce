package com.talnebex.cardcoco;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.onesignal.OneSignal;

/**
 * Initialises the Facebook SDK, whose application context NotificationOpenedHandler starts
 * screens from, and registers that handler for opened notifications.
 */
public class CardCocoApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());
        OneSignal.startInit(this).setNotificationOpenedHandler(new NotificationOpenedHandler()).init();
    }
}
