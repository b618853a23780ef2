/* Stand-in for the Umeng push SDK (com.umeng.message): one push message. Built from the message
   JSON the service sends: {"display_type": "notification"|"custom", "body": {"after_open":
   "go_app"|"go_url"|"go_activity"|"go_custom", "url", "activity", "custom", "title", "text"},
   "extra": {name: value, ...}}. */
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads a push message from JSON: display_type defaults to notification, after_open to go_app,
 * absent body fields stay null, and extra values are kept as strings.
 */
public class UMessage {

    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    public String display_type;
    public String after_open;
    public String url;
    public String activity;
    public String custom;
    public String title;
    public String text;
    public Map<String, String> extra = new HashMap<String, String>();

    public UMessage(JSONObject json) {
        display_type = json.optString("display_type", DISPLAY_TYPE_NOTIFICATION);
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        after_open = body.optString("after_open", "go_app");
        url = body.optString("url", null);
        activity = body.optString("activity", null);
        custom = body.optString("custom", null);
        title = body.optString("title", null);
        text = body.optString("text", null);
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            Iterator<String> keys = extras.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }
}
