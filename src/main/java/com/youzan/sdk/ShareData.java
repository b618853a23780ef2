/*
 * Turns a JSON string into a read-only record of a page's share title, description, link and image
 * URL. fromJson is the only way to fill one, and callers must check for null.
 */
package com.youzan.sdk;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe : JS Share Data Object (title, description, link and image of the shared page)
 */
public final class ShareData {

    private String title;
    private String desc;
    private String link;
    private String imgUrl;

    /**
     * Keys missing from the JSON become empty strings, not null; the image comes from the key
     * img_url.
     */
    static ShareData fromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            ShareData shareData = new ShareData();
            shareData.title = jsonObject.optString("title");
            shareData.desc = jsonObject.optString("desc");
            shareData.link = jsonObject.optString("link");
            shareData.imgUrl = jsonObject.optString("img_url");
            return shareData;
        } catch (JSONException e) {
            // Malformed text is logged and then treated like empty input.
            Logger.error("Parse Share Data Failed: " + e.getMessage());
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
