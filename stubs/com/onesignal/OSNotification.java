// A stand-in for the OneSignal push service (com.onesignal, v3 API shapes), written for this app: a received
// notification.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
