// A stand-in for the OneSignal push service (com.onesignal, v3 API shapes), written for this app: the push
// service itself is not rebuilt. It keeps the NotificationOpenedHandler the app registers
// (startInit(context).setNotificationOpenedHandler(handler).init()) and openNotification(...) hands that
// handler an opened notification, as a tap on a push would.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static NotificationOpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }

    /** Hands the registered handler an opened notification; false when no handler is registered. */
    public static boolean openNotification(OSNotificationOpenResult result) {
        NotificationOpenedHandler handler = openedHandler;
        if (handler == null) return false;
        handler.notificationOpened(result);
        return true;
    }

    /** Same, for a plain tap (action type Opened) on a notification with this data and body. */
    public static boolean openNotification(JSONObject additionalData, String body) {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.additionalData = additionalData;
        payload.body = body;
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = payload;
        result.action = new OSNotificationAction();
        result.action.type = OSNotificationAction.ActionType.Opened;
        return openNotification(result);
    }
}
