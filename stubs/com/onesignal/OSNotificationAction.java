// A stand-in for the OneSignal push service (com.onesignal, v3 API shapes), written for this app: what the user
// did with a notification (opened it, or pressed the button actionID).
package com.onesignal;

public class OSNotificationAction {
    public enum ActionType { Opened, ActionTaken }

    public ActionType type;
    public String actionID;
}
