// Stand-in for OneSignal's OSNotificationOpenResult: an opened notification, a() giving it as JSON (as the shrunk toJSONObject).
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenResult {
    private final JSONObject json;

    public OSNotificationOpenResult(JSONObject json) {
        this.json = json;
    }

    public JSONObject a() {
        return json;
    }
}
