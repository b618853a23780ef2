/*
 * Stores login details, guide-dialog flags, a server URL, cached server objects, home-tab business
 * lists and a nearby location in one private SharedPreferences file. The public methods go through
 * a few private helpers: strings and booleans are stored as they are, while objects and lists pass
 * through one Gson instance in putObject and getObject. Missing entries read as defaults: "" for
 * strings, false for flags, null for objects, empty collections for lists and 0.0 for coordinates.
 * Callers take the single instance from getInstance and pass a Context on every call, since the
 * tool keeps none.
 */
package com.melbelor.airdetetor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.CarouselDataInfo;
import com.melbelor.airdetetor.info.DrawerDataInfo;
import com.melbelor.airdetetor.info.PublishQuestion;
import com.melbelor.airdetetor.info.SearchKeyword;
import com.melbelor.airdetetor.info.TopicCache;
import com.melbelor.airdetetor.info.TopicKeyword;
import com.melbelor.airdetetor.info.UserInfor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide settings and caches in one SharedPreferences file. Objects and lists are kept as Gson
 * JSON text and read back into the same types; a missing or unreadable entry loads as null (or as
 * an empty list/map where callers iterate the result).
 */
public class SharedPreferencesTool {

    private static final String TAG = "SharedPreferencesTool";
    /**
     * Name of the preferences file; changing it leaves every value stored under the old file
     * unread.
     */
    private static final String SP_NAME = "air_detector_config";

    /**
     * Stored key names; renaming any of them makes values already saved under the old name
     * unreachable, so existing users would lose them.
     */
    private static final String KEY_LOGIN_USERNAME = "login_username";
    private static final String KEY_LOGIN_PASSWORD = "login_password";
    private static final String KEY_USER = "user_infor";
    private static final String KEY_GUIDE_DATE = "guide_date";
    private static final String KEY_GUIDE_MINE = "guide_mine";
    private static final String KEY_GUIDE_MINE2 = "guide_mine2";
    private static final String KEY_GUIDE_PUBLISH = "guide_publish";
    private static final String KEY_STRING_URL = "string_url";
    private static final String KEY_DRAWER_DATA = "drawer_data_info";
    private static final String KEY_CAROUSEL_DATA = "carousel_data_info";
    private static final String KEY_TOPIC_KEYWORD = "topic_keyword";
    private static final String KEY_TOPIC_CACHE = "topic_cache";
    private static final String KEY_SEARCH_KEYWORD = "search_keyword";
    private static final String KEY_PUBLISH_QUESTIONS = "publish_questions";
    private static final String KEY_HOT_LIST = "hot_list";
    private static final String KEY_DISCOVER_LIST = "discover_list";
    private static final String KEY_NEARBY_LIST = "nearby_list";
    /**
     * Latitude and longitude are written as strings because SharedPreferences has no double type
     * and a float would lose precision; String.valueOf and Double.valueOf round-trip the value
     * exactly.
     */
    private static final String KEY_LATITUDE = "nearby_latitude";
    private static final String KEY_LONGITUDE = "nearby_longitude";

    /**
     * Gson needs the full generic list type to rebuild each element as a Business or
     * PublishQuestion; a raw list class would yield maps instead of those objects.
     */
    private static final Type BUSINESS_LIST_TYPE = new TypeToken<ArrayList<Business>>() {
    }.getType();
    private static final Type QUESTION_LIST_TYPE = new TypeToken<ArrayList<PublishQuestion>>() {
    }.getType();

    /**
     * Created on the first getInstance call; that method is synchronized, so concurrent first
     * calls still produce one instance.
     */
    private static SharedPreferencesTool instance;

    /**
     * One Gson shared by every read and write; it keeps no per-call state.
     */
    private final Gson gson = new Gson();

    private SharedPreferencesTool() {
    }

    public static synchronized SharedPreferencesTool getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesTool();
        }
        return instance;
    }

    private SharedPreferences getPreferences(Context context) {
        // Goes through the application context, so the preferences are not bound to an activity
        // the caller passes in; every call looks the file up again by name, which the platform
        // caches, so repeated lookups are cheap.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after a write sees the new value, but a crash before the disk write can lose it.
        getPreferences(context).edit().putString(key, value).apply();
    }

    private String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    private void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    private boolean getBoolean(Context context, String key) {
        // A flag never written reads as false.
        return getPreferences(context).getBoolean(key, false);
    }

    private void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    /**
     * Stores value as JSON; a null value removes the entry.
     */
    private void putObject(Context context, String key, Object value) {
        // A null value removes the key instead of storing JSON text, so a later getObject finds
        // nothing and returns null.
        if (value == null) {
            remove(context, key);
        } else {
            putString(context, key, gson.toJson(value));
        }
    }

    private <T> T getObject(Context context, String key, Type type) {
        // Returns null both when the key is missing and when Gson cannot parse the text (the
        // latter is logged), so callers cannot tell the two apart; T is whatever the caller
        // assigns the result to, so type must match it.
        String json = getString(context, key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            Log.e(TAG, "unreadable entry " + key, e);
            return null;
        }
    }

    // ---- auto login: the phone and password the last login used ----

    /**
     * Returns {username, password}; both are "" when nothing is stored. An empty password means
     * the user logged out, so no auto login should run.
     */
    public String[] checkAutoLogin(Context context) {
        // Defaults are "" rather than null, so callers can compare lengths without a null check.
        String username = getString(context, KEY_LOGIN_USERNAME, "");
        String password = getString(context, KEY_LOGIN_PASSWORD, "");
        return new String[]{username, password};
    }

    public void setAutoLogin(String username, String password, Context context) {
        // Both values go in one edit and are applied together; null arguments are stored as "",
        // which checkAutoLogin reads as logged out.
        getPreferences(context).edit()
                .putString(KEY_LOGIN_USERNAME, username == null ? "" : username)
                .putString(KEY_LOGIN_PASSWORD, password == null ? "" : password)
                .apply();
    }

    // ---- user ----

    public UserInfor getUser(Context context) {
        // Null when no user was saved, after putUser(null), or when the stored JSON cannot be
        // parsed.
        return getObject(context, KEY_USER, UserInfor.class);
    }

    public void putUser(UserInfor user, Context context) {
        putObject(context, KEY_USER, user);
    }

    // ---- guide dialogs ----

    /**
     * The day (as formatted by the caller) the home guide was last shown; "" before the first
     * time.
     */
    public String getGuideDate(Context context) {
        return getString(context, KEY_GUIDE_DATE, "");
    }

    public void saveGuideDate(String date, Context context) {
        putString(context, KEY_GUIDE_DATE, date);
    }

    public boolean getGuideMine(Context context) {
        return getBoolean(context, KEY_GUIDE_MINE);
    }

    public void saveGuideMine(boolean shown, Context context) {
        putBoolean(context, KEY_GUIDE_MINE, shown);
    }

    public boolean getGuideMine2(Context context) {
        return getBoolean(context, KEY_GUIDE_MINE2);
    }

    public void saveGuideMine2(boolean shown, Context context) {
        putBoolean(context, KEY_GUIDE_MINE2, shown);
    }

    public boolean getGuidePublish(Context context) {
        return getBoolean(context, KEY_GUIDE_PUBLISH);
    }

    public void saveGuidePublish(boolean shown, Context context) {
        putBoolean(context, KEY_GUIDE_PUBLISH, shown);
    }

    // ---- server provided url ----

    public String getStringUrl(Context context) {
        // Returns "" until a URL has been saved.
        return getString(context, KEY_STRING_URL, "");
    }

    public void saveStringUrl(String url, Context context) {
        putString(context, KEY_STRING_URL, url);
    }

    // ---- cached server data ----

    public DrawerDataInfo loadDrawerDataInfo(Context context) {
        return getObject(context, KEY_DRAWER_DATA, DrawerDataInfo.class);
    }

    public void saveDrawerDataInfo(DrawerDataInfo info, Context context) {
        // Null removes the cached drawer data, the same as clearDrawerDataInfo.
        putObject(context, KEY_DRAWER_DATA, info);
    }

    public void clearDrawerDataInfo(Context context) {
        remove(context, KEY_DRAWER_DATA);
    }

    public CarouselDataInfo loadCarouselDataInfo(Context context) {
        return getObject(context, KEY_CAROUSEL_DATA, CarouselDataInfo.class);
    }

    public void saveCarouselDataInfo(CarouselDataInfo info, Context context) {
        putObject(context, KEY_CAROUSEL_DATA, info);
    }

    public TopicKeyword loadTopicKeyword(Context context) {
        return getObject(context, KEY_TOPIC_KEYWORD, TopicKeyword.class);
    }

    public void saveTopicKeyword(TopicKeyword keyword, Context context) {
        putObject(context, KEY_TOPIC_KEYWORD, keyword);
    }

    public TopicCache loadTopicCache(Context context) {
        return getObject(context, KEY_TOPIC_CACHE, TopicCache.class);
    }

    public void saveTopicCache(TopicCache cache, Context context) {
        putObject(context, KEY_TOPIC_CACHE, cache);
    }

    public SearchKeyword loadSearchKeyword(Context context) {
        return getObject(context, KEY_SEARCH_KEYWORD, SearchKeyword.class);
    }

    public void saveSearchKeword(SearchKeyword keyword, Context context) {
        putObject(context, KEY_SEARCH_KEYWORD, keyword);
    }

    public void clearSearchKeyword(Context context) {
        remove(context, KEY_SEARCH_KEYWORD);
    }

    /**
     * Stored as a list; loaded as a map from each question's key to the question, in the saved
     * order. Empty when nothing is stored.
     */
    public Map<String, PublishQuestion> loadPublishQuestions(Context context) {
        // LinkedHashMap keeps the saved order; if two questions share a key, the later one
        // replaces the earlier value but stays at the earlier position.
        Map<String, PublishQuestion> map = new LinkedHashMap<String, PublishQuestion>();
        List<PublishQuestion> questions = getObject(context, KEY_PUBLISH_QUESTIONS, QUESTION_LIST_TYPE);
        if (questions != null) {
            for (PublishQuestion question : questions) {
                map.put(question.getKey(), question);
            }
        }
        return map;
    }

    public void savePublishQuestions(List<PublishQuestion> questions, Context context) {
        // A null list removes the entry, so the next load gives an empty map.
        putObject(context, KEY_PUBLISH_QUESTIONS, questions);
    }

    // ---- cached lists of the home tabs (never null when loaded) ----

    private ArrayList<Business> loadBusinessList(Context context, String key) {
        // A missing or unreadable list comes back as a new empty list, which is not written back.
        ArrayList<Business> list = getObject(context, key, BUSINESS_LIST_TYPE);
        return list == null ? new ArrayList<Business>() : list;
    }

    public ArrayList<Business> loadHotArray(Context context) {
        return loadBusinessList(context, KEY_HOT_LIST);
    }

    public void saveHotArrayList(ArrayList<Business> list, Context context) {
        // Null removes the cached list; the next loadHotArray then returns an empty list.
        putObject(context, KEY_HOT_LIST, list);
    }

    public ArrayList<Business> loadDiscoveryArray(Context context) {
        return loadBusinessList(context, KEY_DISCOVER_LIST);
    }

    public void saveDiscoverArrayList(ArrayList<Business> list, Context context) {
        putObject(context, KEY_DISCOVER_LIST, list);
    }

    public ArrayList<Business> loadNearbyArray(Context context) {
        return loadBusinessList(context, KEY_NEARBY_LIST);
    }

    public void saveNearbyArrayList(ArrayList<Business> list, Context context) {
        putObject(context, KEY_NEARBY_LIST, list);
    }

    /**
     * The point the cached nearby list was fetched for.
     */
    public void setLatitudeAndLongitude(double latitude, double longitude, Context context) {
        // Both coordinates go in one edit, so they are applied together.
        getPreferences(context).edit()
                .putString(KEY_LATITUDE, String.valueOf(latitude))
                .putString(KEY_LONGITUDE, String.valueOf(longitude))
                .apply();
    }

    /**
     * Keys "latitude" and "longitude"; 0.0 when nothing is stored.
     */
    public HashMap<String, Double> getLatitudeAndLongitude(Context context) {
        HashMap<String, Double> location = new HashMap<String, Double>();
        // Example: after setLatitudeAndLongitude(31.23, 121.47, ctx) this gives {latitude=31.23,
        // longitude=121.47}; with nothing stored both are 0.0.
        location.put("latitude", parseDouble(getString(context, KEY_LATITUDE, null)));
        location.put("longitude", parseDouble(getString(context, KEY_LONGITUDE, null)));
        return location;
    }

    private static Double parseDouble(String value) {
        // Checked first because Double.valueOf throws NullPointerException on null, which the
        // catch below would not handle; missing and non-numeric text both map to 0.0, the same as
        // a stored 0.0.
        if (value == null) {
            return 0.0;
        }
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
