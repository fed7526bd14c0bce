// A stand-in for the OneSignal push service (com.onesignal, v3 API shapes), written for this app: an opened
// notification and the action taken on it.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
