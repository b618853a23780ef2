/*
 * Base for analytics events: the constructor captures app key, custom user id, session data, an
 * index, app version and channel from the Context, and fillCommonFields writes them into a
 * JSONObject under short keys. It then hands the same object to the subclass's addEventData and
 * returns that result. toJsonString wraps this into a string.
 */
package com.tencent.stat.event;

import android.content.Context;

import com.tencent.stat.SessionData;
import com.tencent.stat.StatManager;
import com.tencent.stat.StatUtil;
import com.tencent.stat.common.StatHelper;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StatEvent {

    protected int sequence;
    protected String appKey = null;
    protected SessionData userSession = null;
    protected String customUserId = null;
    protected long timestamp;
    protected int index;
    protected String channel = null;
    protected String appVersion = null;
    protected String deviceInfo = null;
    protected Context context;
    private static volatile boolean sInitialized = false;

    /**
     * The timestamp is in whole seconds, e.g. 12345 ms becomes 12, and the index is fixed here,
     * not when the event is serialized.
     */
    StatEvent(Context context, int eventId) {
        this.context = context;
        this.timestamp = System.currentTimeMillis() / 1000L;
        this.sequence = eventId;
        this.appKey = StatUtil.getAppKey(context);
        this.customUserId = StatUtil.getUserCustomId(context);
        this.userSession = StatManager.getInstance(context).getSessionData(context);
        this.index = StatHelper.getNextIndex(context);

        this.appVersion = StatHelper.getAppVersion(context);
        this.channel = StatUtil.getChannel(context);
    }

    public abstract EventType getEventType();

    public abstract boolean addEventData(JSONObject jsonobject) throws JSONException;

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Any throw, including a JSONException from addEventData, makes this return false and leaves
     * the fields written so far in the object.
     */
    public boolean fillCommonFields(JSONObject jsonobject) {
        try {
            StatHelper.addJsonField(jsonobject, "ky", this.appKey);

            jsonobject.put("et", getEventType().getValue());
            // Without session data, ui, mc and ut are omitted and ia can never be set.
            if (this.userSession != null) {
                jsonobject.put("ui", this.userSession.getUserId());
                StatHelper.addJsonField(jsonobject, "mc",
                        this.userSession.getMachineId());
                jsonobject.put("ut",
                        this.userSession.getUserType());
            }

            StatHelper.addJsonField(jsonobject, "cui", this.customUserId);
            if (getEventType() != EventType.SESSION_ENV) {
                StatHelper.addJsonField(jsonobject, "av", this.appVersion);
                StatHelper.addJsonField(jsonobject, "ch", this.channel);
            }
            // mid is read from the Context at serialization time, not captured at construction.
            StatHelper.addJsonField(jsonobject, "mid", StatUtil.getMid(this.context));
            jsonobject.put("idx", this.index);
            jsonobject.put("si", this.sequence);
            jsonobject.put("ts", this.timestamp);
            if (userSession != null && userSession.getUserType() == 0
                    && StatHelper.isFirstInstall(context) == 1) {
                jsonobject.put("ia", 1);
            }
            return addEventData(jsonobject);
        } catch (Throwable e) {
        }
        return false;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The boolean from fillCommonFields is ignored, so a failed fill still returns the fields
     * written before the failure.
     */
    public String toJsonString() {
        String s = "";
        try {
            JSONObject jsonobject = new JSONObject();
            fillCommonFields(jsonobject);
            s = jsonobject.toString();
        } catch (Throwable throwable) {
        }
        return s;
    }
}
