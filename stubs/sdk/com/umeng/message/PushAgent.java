/* Stand-in for the Umeng push SDK (com.umeng.message): one agent per application. enable()
   registers the device (a device token kept in the app's preferences) and turns delivery on.
   receive(context, json) is how a test or the start hands in a push from the service: a custom
   message goes to the message handler, a notification is handled as clicked by the user and goes
   to the notification click handler; both on the main looper, as the SDK delivers them. */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class PushAgent {

    static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_ENABLED = "enabled";

    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application (a new application, e.g. in the next test, gets a new agent). */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public void enable() {
        SharedPreferences prefs = preferences(context);
        SharedPreferences.Editor editor = prefs.edit().putBoolean(KEY_ENABLED, true);
        if (prefs.getString(KEY_DEVICE_TOKEN, "").length() == 0) {
            editor.putString(KEY_DEVICE_TOKEN, UUID.randomUUID().toString().replace("-", ""));
        }
        editor.apply();
    }

    /** Launch statistics for the push service; nothing to do here. */
    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    /**
     * A push arrives from the service (see UMessage for the JSON). Dropped, as by the service,
     * while push is not enabled on this device.
     */
    public static void receive(Context context, String json) throws JSONException {
        final PushAgent agent = getInstance(context);
        if (!preferences(agent.context).getBoolean(KEY_ENABLED, false)) {
            Log.w("PushAgent", "push not enabled, message dropped: " + json);
            return;
        }
        final UMessage msg = new UMessage(new JSONObject(json));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
                    agent.messageHandler.dealWithCustomMessage(agent.context, msg);
                } else {
                    agent.notificationClickHandler.handleMessage(agent.context, msg);
                }
            }
        });
    }
}
