// A stand-in for the OneSignal push service (com.onesignal, v3 API shapes), written for this app: a
// notification's body text and custom data.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
    public String body;

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("body", body);
            json.put("additionalData", additionalData);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
