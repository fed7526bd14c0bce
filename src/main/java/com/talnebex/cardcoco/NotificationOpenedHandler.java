/*
 * Handles a tapped OneSignal push by relaunching the app at SplashActivity. It logs the payload,
 * an optional "customkey" and any pressed action button, then builds the launch intent. Only data
 * whose "n_type" is "Invite" adds the body and four ids as string extras. The application context
 * comes from FacebookSdk, because the handler has no activity of its own.
 */
package com.talnebex.cardcoco;

import android.content.Intent;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    /**
     * Called when a notification is opened; starts the splash screen, passing the invite data if present.
     *
     * @param result The opened notification and the action taken.
     */

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        String customKey;
        String body = result.notification.payload.body;
        Log.e("OSNotificationPayload", "result.notification.payload.toJSONObject().toString(): " + result.notification.payload.toJSONObject().toString());

        //Check Data Recieved to be used depending on notification
        if (data != null) {
            // optString with a null fallback returns null when the key is missing, so only a
            // present key is logged.
            customKey = data.optString("customkey", null);

            if (customKey != null)
                Log.e("OneSignalExample", "customkey set with value: " + customKey);
        }
        if (actionType == OSNotificationAction.ActionType.ActionTaken)
            Log.e("OneSignalExample", "Button pressed with id: " + result.action.actionID);

        try {

            // Without an "n_type" of "Invite" the splash screen opens without invite extras.
            if(data != null && data.optString("n_type").equals("Invite")) {
                Intent intent = new Intent(FacebookSdk.getApplicationContext(), SplashActivity.class);
                // NEW_TASK is required to start an activity from a non-activity context;
                // CLEAR_TASK removes the app's current activities, so the splash screen starts on
                // its own.
                intent .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("OneSignal", "" + body);
                Log.e("OneSignal Tracksido", "Type: " + data.get("n_type"));
                // get throws JSONException when a key is absent; the catch below then prints it
                // and no activity starts. A JSON null value becomes the text "null".
                intent.putExtra("tracking_id", ""+data.get("tracking_id"));
                intent.putExtra("customer_id", ""+data.get("customer_id"));
                intent.putExtra("parent_id", ""+data.get("parent_id"));
                intent.putExtra("category_id", ""+data.get("category_id"));

                FacebookSdk.getApplicationContext().startActivity(intent);
            } else {

                Intent intent = new Intent(FacebookSdk.getApplicationContext(), SplashActivity.class);
                intent .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                FacebookSdk.getApplicationContext().startActivity(intent);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
