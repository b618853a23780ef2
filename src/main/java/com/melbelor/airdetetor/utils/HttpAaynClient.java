/*
 * Sends the app's requests to a REST backend at MyAPP.urlDomain, and each reply goes to a
 * BaseJsonHttpResponseHandler that the caller supplies. Every call shares one static
 * AsyncHttpClient. Most public methods fill a fresh RequestParams and go through the private POST,
 * PUT or GET wrapper, which sets a ten-second timeout first. The POST and PUT wrappers also add
 * the logged-in user's user_id and key from MyAPP's userInfo. The nested classes hold reply JSON
 * for Gson, which parseOrNull applies, and HttpLogInfor and HttpLogError write log lines only
 * while the static debug flag is on.
 */
package com.melbelor.airdetetor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.cylevik.model.DetectorModel;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.UserInfor;

import org.apache.http.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class HttpAaynClient {
    /**
     * One client serves every request. Timeouts set on it by a wrapper stay in force for later
     * calls that use the client directly.
     */
    private static AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    private static RequestParams requestParams = new RequestParams();
    /**
     * Each endpoint path below is added straight onto this prefix, with no separator in between.
     */
    private final static String baseHttp = MyAPP.urlDomain;
    private static String uploadimg = "rest/api/userextensions/";
    private static String mallUrl = "rest/api/constant/purchase/url/";
    private static String deviceUrl = "rest/api/devices/";
    private static String cloudSearch_url = "rest/api/cloud/info/get";
    private static String cloud_detail_url = "rest/api/shops/";
    private static final int HTTP_POST = 1;
    private static final int HTTP_PUT = 2;
    private static final int HTTP_GET = 3;
    /**
     * Milliseconds: 10 * 1000 = 10000. The wrappers pass it as both the connect timeout and the
     * response timeout.
     */
    private static final int TIME_OUT = 10 * 1000;

    /**
     * Starts true, so the log methods write until setDebug(false) is called.
     */
    private static boolean debug = true;
    private static final String phoneExistURL = "rest/api/SMS/exist/";
    private static final String sendSMS = "rest/api/SMS/send/";
    private static final String checkSMS = "rest/api/SMS/check/";
    private static final String register = "rest/api/register/";
    private static final String loginAuth = "rest/api/auth/login/";
    private static final String logoutAuth = "rest/api/auth/log/out/";
    /**
     * Constants ending in "=" take the caller's value added as raw text, with no URL encoding. For
     * example, getuserId("abc") requests baseHttp + "rest/api/users/?username=abc".
     */
    private static final String getuserId = "rest/api/users/?username=";      //get user'id with username without post request
    private static final String user = "rest/api/users/";
    private static final String userDetailinfor = "rest/api/mine/get_info/?id=";
    private static final String getBasicInfor = "rest/api/userinfo/";
    private static final String userExtensions = "rest/api/userextensions/";
    private static final String cloutUpdate = "rest/api/cloud/create_or_update";
    private static final String red_envelope = "rest/api/red_envelope/user/?user_id=";
    private static final String red_envelopSend = "rest/api/red_envelope/send";
    private static final String reset_password = "rest/api/reset_password/";
    private static final String feedbackCreate = "rest/api/feedback/create";
    private static final String commentUnreadCount = "rest/api/comment/unread/count?user_id=";
    private static final String commentUnreadGet = "rest/api/comment/unread/get/?user_id=";
    private static final String attributeUnreadGet = "rest/api/attribute/unread/get/?user_id=";
    private static final String attributeClear = "rest/api/attribute/clear";
    private static final String unreadUpdate = "rest/api/comment/unread/update";
    private static final String attributePush = "rest/api/attribute/push";


    /**
     * The flag is static, so the change applies to every later log call from any caller.
     */
    public static void setDebug(boolean debug) {
        HttpAaynClient.debug = debug;
    }

    /**
     * The reply body read as type, or null when it is empty or not JSON.
     */
    public static <T> T parseOrNull(String json, Class<T> type) {
        try {
            // A new Gson is built on each call. Gson returns null for null or empty input, and
            // throws a JsonParseException subclass for malformed text, which the catch below turns
            // into null.
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static void HttpLogInfor(String content) {
        // Null or empty content becomes the literal text "null", so an absent reply body still
        // gives a visible log line.
        content = (content == null || content.equals("")) ? "null" : content;
        if (debug) {
            Log.i("http", content);
        }
    }

    public static void HttpLogError(String content) {
        // Same normalisation as HttpLogInfor, but the line goes to the error log.
        content = (content == null || content.equals("")) ? "null" : content;
        if (debug) {
            Log.e("http", content);
        }
    }

    /**
     * Changes the caller's params in place: the credential fields are added to that same object
     * before it is sent as a form POST.
     */
    private static void asyncHttpClientPost(String url, RequestParams params, BaseJsonHttpResponseHandler responseHandler) {
        asyncHttpClient.setConnectTimeout(TIME_OUT);  // 连接超时，10秒
        asyncHttpClient.setResponseTimeout(TIME_OUT);  // 响应超时，10秒
        // The credentials are added after the caller's own entries. Each one is added only if its
        // userInfo field is non-null, so before login the request goes out with just the caller's
        // fields.
        if (MyAPP.getInstance().userInfo.user_id != null) {
            params.put("user_id", MyAPP.getInstance().userInfo.getUser_id());
        }
        if (MyAPP.getInstance().userInfo.key != null) {
            params.put("key", MyAPP.getInstance().userInfo.getKey());
        }
        asyncHttpClient.post(url, params, responseHandler);
    }

    private static void asyncHttpClientPut(String url, RequestParams params, BaseJsonHttpResponseHandler responseHandler) {
        asyncHttpClient.setConnectTimeout(TIME_OUT);  // 连接超时，10秒
        asyncHttpClient.setResponseTimeout(TIME_OUT);  // 响应超时，10秒
        // Same credential rule as the POST wrapper. This branch logs the userextension_id value as
        // it enters.
        if (MyAPP.getInstance().userInfo.user_id != null) {
            HttpLogInfor("put method : user id  :" + MyAPP.getInstance().userInfo.getUserextension_id());
            params.put("user_id", MyAPP.getInstance().userInfo.getUser_id());
        }
        if (MyAPP.getInstance().userInfo.key != null) {
            // The key's value is masked in the log, unlike the rest of the request data.
            HttpLogInfor("put method : key   : ***");
            params.put("key", MyAPP.getInstance().userInfo.getKey());
        }
        asyncHttpClient.put(url, params, responseHandler);
    }

    private static void asyncHttpClientGet(String url, RequestParams params, BaseJsonHttpResponseHandler responseHandler) {
        asyncHttpClient.setConnectTimeout(TIME_OUT);  // 连接超时，10秒
        asyncHttpClient.setResponseTimeout(TIME_OUT);  // 响应超时，10秒
        // Params are logged as well as the URL, because for a GET the library sends them as the
        // query string. No credentials are added on this path.
        HttpLogInfor(url);
        HttpLogInfor(params.toString());
        asyncHttpClient.get(url, params, responseHandler);
    }


    /**
     * The phone number is the only field the caller sets. The POST wrapper may still add user_id
     * and key.
     */
    public static void phoneExist(String phoneNumber, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("phone", phoneNumber);
        asyncHttpClientPost(baseHttp + phoneExistURL, requestParams, responseHandler);
    }

    public static void sendSMS(String phoneNumber, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("phone", phoneNumber);
        asyncHttpClientPost(baseHttp + sendSMS, requestParams, responseHandler);
    }

    /**
     * The three values travel as form fields named phone, code and key, in a POST through the
     * credential-adding wrapper.
     */
    public static void checkSMS(String phoneNumber, String verifyCode, String key, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("phone", phoneNumber);
        requestParams.put("code", verifyCode);
        requestParams.put("key", key);
        asyncHttpClientPost(baseHttp + checkSMS, requestParams, responseHandler);
    }

    /**
     * The verifyKey argument is sent in the form field named nickname, and the phone number in the
     * field named phone.
     */
    public static void register(String phoneNumber, String password, String verifyKey, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("nickname", verifyKey);
        requestParams.put("phone", phoneNumber);
        requestParams.put("password", password);
        asyncHttpClientPost(baseHttp + register, requestParams, responseHandler);
    }

    /**
     * The phone number is posted under the field name username.
     */
    public static void login(String phoneNumber, String password, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("username", phoneNumber);
        requestParams.put("password", password);
        asyncHttpClientPost(baseHttp + loginAuth, requestParams, responseHandler);
    }

    /**
     * The username argument goes out in the field named id.
     */
    public static void logout(String username, String key, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", username);
        requestParams.put("key", key);
        asyncHttpClientPost(baseHttp + logoutAuth, requestParams, responseHandler);
    }

    /**
     * Calls the shared client directly, so no user_id or key is added, and the timeouts are
     * whatever an earlier wrapper call set. The id is appended raw to the query string.
     */
    public static void getDetailUserInfor(String userId, BaseJsonHttpResponseHandler responseHandler) {
        String url = baseHttp + userDetailinfor + userId;
        HttpLogInfor(url);
        asyncHttpClient.get(url, responseHandler);
    }

    /**
     * Direct GET with the name appended raw. The paged result fields in GetUserIdResult2 match
     * this query form.
     */
    public static void getuserId(String userId, BaseJsonHttpResponseHandler responseHandler) {

        HttpLogInfor(baseHttp + getuserId + userId);
        asyncHttpClient.get(baseHttp + getuserId + userId, responseHandler);
    }

    /**
     * Uses asyncHttpClient.post directly rather than the wrapper, so only phone and password are
     * sent.
     */
    public static void resetPassword(String phone, String password, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("phone", phone);
        requestParams.put("password", password);
        asyncHttpClient.post(baseHttp + reset_password, requestParams, responseHandler);
    }

    /**
     * Sends the caller's key and user_id explicitly. The POST wrapper then adds the stored values
     * for a logged-in user after these.
     */
    public static void getBasicInfor(String phoneNumber, String key, String user_id, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("phone", phoneNumber);
        requestParams.put("key", key);
        requestParams.put("user_id", user_id);
        asyncHttpClientPost(baseHttp + getBasicInfor, requestParams, responseHandler);
    }

    public static void getUserExtensions(String userName, BaseJsonHttpResponseHandler responseHandler) {
        // The name becomes a path segment with a trailing slash. For example, "42" gives baseHttp
        // + "rest/api/userextensions/42/".
        String url = baseHttp + userExtensions + userName + "/";
        asyncHttpClient.get(url, responseHandler);
    }

    /**
     * The fields of userInfor only fill the request body. The target record is chosen by the
     * app-wide userInfo.userextension_id, not by the argument.
     */
    public static void resetUserExtensions(UserInfor userInfor, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("nickname", userInfor.nickname);
        requestParams.put("url", userInfor.url);

        requestParams.put("city", userInfor.city);
        requestParams.put("gender", userInfor.gender);
        requestParams.put("account", userInfor.account);
        requestParams.put("win_count", userInfor.win_count);
        requestParams.put("lost_count", userInfor.lost_count);
        requestParams.put("device_token", userInfor.device_token);
        requestParams.put("user", userInfor.user);
        HttpLogInfor("url=" + userInfor.url);
        HttpLogInfor("user=" + userInfor.user);
        // Goes through the PUT wrapper, so logged-in credentials are added on top of the profile
        // fields.
        asyncHttpClientPut(baseHttp + userExtensions + MyAPP.getInstance().userInfo.userextension_id + "/", requestParams, responseHandler);
    }


    /**
     * Direct GET with the user id appended raw to "?user_id=", and the URL logged.
     */
    public static void getUserRedbag(String userid, BaseJsonHttpResponseHandler responseHandler) {
        String url = baseHttp + red_envelope + userid;
        HttpLogInfor(url);
        asyncHttpClient.get(url, responseHandler);
    }

    /**
     * Goes out as a GET, so sequence and user_id become query parameters. The channel argument is
     * the value sent as user_id.
     */
    public static void redEnvelopSend(String sequence, String channel, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("sequence", sequence);
        requestParams.put("user_id", channel);
        asyncHttpClientGet(baseHttp + red_envelopSend, requestParams, responseHandler);
    }

    /**
     * All five device and feedback fields are sent as form fields of a POST, plus credentials if
     * logged in.
     */
    public static void feedbackCreate(String phone_id, String content, String os_version, String
            phone_type, String phone_number, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("phone_id", phone_id);
        requestParams.put("content", content);
        requestParams.put("os_version", os_version);
        requestParams.put("phone_type", phone_type);
        requestParams.put("phone_number", phone_number);
        asyncHttpClientPost(baseHttp + feedbackCreate, requestParams, responseHandler);
    }

    /**
     * Direct GET with no logging, unlike the neighbouring unread queries.
     */
    public static void unreadCommentCount(String userid, BaseJsonHttpResponseHandler responseHandler) {
        String url = baseHttp + commentUnreadCount + userid;

        asyncHttpClient.get(url, responseHandler);
    }

    /**
     * Direct GET with the user id appended raw. The reply fields match CommentUnreadResult.
     */
    public static void commentUnreadGet(String userid, BaseJsonHttpResponseHandler responseHandler) {
        String url = baseHttp + commentUnreadGet + userid;
        HttpLogInfor(url);
        asyncHttpClient.get(url, responseHandler);
    }

    /**
     * The id is sent as publish_id in a PUT, so the stored user_id and key go with it.
     */
    public static void updateUnreadComment(String id, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("publish_id", id);
        asyncHttpClientPut(baseHttp + unreadUpdate, requestParams, responseHandler);
    }

    /**
     * Same request shape as updateUnreadComment, but sent to the attribute-clear path.
     */
    public static void attributeClear(String id, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("publish_id", id);
        asyncHttpClientPut(baseHttp + attributeClear, requestParams, responseHandler);
    }

    /**
     * Direct GET with the id appended raw and no logging.
     */
    public static void getUnreadAttribute(String userId, BaseJsonHttpResponseHandler responseHandler) {
        String url = baseHttp + attributeUnreadGet + userId;
        asyncHttpClient.get(url, responseHandler);
    }

    public static void pushAllmessage(BaseJsonHttpResponseHandler responseHandler) {
    }

    /**
     * The argument is posted under the field name publish_id.
     */
    public static void cloudUpdate(String industry_code, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("publish_id", industry_code);
        asyncHttpClientPost(baseHttp + cloutUpdate, requestParams, responseHandler);
    }

    /**
     * Puts the File into RequestParams, which throws FileNotFoundException for a missing file
     * before any request starts. The handler is built inline, so callers get no result back.
     */
    public static void upLoadImage(File imagePath, String userExtensionId) throws FileNotFoundException {
        RequestParams requestParams = new RequestParams();
        requestParams.put("big_image", imagePath);
        asyncHttpClientPut(baseHttp + uploadimg + userExtensionId + "/", requestParams, new BaseJsonHttpResponseHandler() {
            @Override
            protected Object parseResponse(String rawJsonData, boolean isFailure) {
                // Returning null means the response object passed to onSuccess or onFailure is
                // always null, so only the raw text is used.
                return null;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
                HttpAaynClient.HttpLogInfor(rawJsonResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
                HttpAaynClient.HttpLogError(rawJsonData);
                // The application context is used because the method has no Activity to show the
                // toast on.
                Toast.makeText(MyAPP.getInstance().getApplicationContext(), "上传失败！", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * The params are empty, so the GET carries no query string. The URL is logged along with an
     * empty params line.
     */
    public static void getMallUrl(BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        asyncHttpClientGet(baseHttp + mallUrl, requestParams, responseHandler);

    }

    /**
     * Opens the URL with ACTION_VIEW inside a chooser with a null title, so the user picks the app
     * to open it.
     */
    public static void jumpToChooser(Context context, String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(Intent.createChooser(intent, null));

    }

    /**
     * The detector's rawName is sent as the query parameter sequences, in a GET without
     * credentials.
     */
    public static void checkDevice(DetectorModel detectorModel, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("sequences", detectorModel.rawName);
        asyncHttpClientGet(baseHttp + deviceUrl, requestParams, responseHandler);
    }

    /**
     * Maps DetectorModel fields to the device form: displayName as nickname, rawName as sequence,
     * firmwareVersion as version, pmReading as type, bvReading as brand and serial as password.
     * used_time is always 0 and is_published is always false.
     */
    public static void reigstDevcie(DetectorModel detectorModel, String insteadUrl, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("nickname", detectorModel.displayName);
        requestParams.put("sequence", detectorModel.rawName);
        requestParams.put("version", detectorModel.firmwareVersion);
        requestParams.put("type", detectorModel.pmReading);
        requestParams.put("brand", detectorModel.bvReading);
        requestParams.put("used_time", 0);
        requestParams.put("is_published", false);
        requestParams.put("password", detectorModel.serial);
        // A null or empty insteadUrl falls back to a fixed user path. For example, null gives user
        // = baseHttp + "rest/api/users/1/", while any other text is sent unchanged as the user
        // field.
        boolean isEmpty = (insteadUrl == null) || insteadUrl.equals("");
        String emptyUrl = "rest/api/users/1/";
        insteadUrl = isEmpty ? (baseHttp + emptyUrl) : insteadUrl;
        requestParams.put("user", insteadUrl);
        HttpLogInfor("" + insteadUrl);
        asyncHttpClientPost(baseHttp + deviceUrl, requestParams, responseHandler);
    }

    /**
     * The coordinates and radius are sent as strings in the query of a GET, with no numeric check
     * here.
     */
    public static void cloudSearch(String longitude, String latitude, String radius, BaseJsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("longitude", longitude);
        requestParams.put("latitude", latitude);
        requestParams.put("radius", radius);
        asyncHttpClientGet(baseHttp + cloudSearch_url, requestParams, responseHandler);

    }

    /**
     * @param id       cloudInfo'id
     */
    public static void CloudDetailSearch(String id, BaseJsonHttpResponseHandler response) {
        // The id becomes a path segment with a trailing slash, and the GET has an empty query.
        RequestParams requestParams = new RequestParams();
        asyncHttpClientGet(baseHttp + cloud_detail_url + id + "/", requestParams, response);


    }

    /**
     * The nested classes are non-static inner classes, so creating one with new outside this class
     * needs an HttpAaynClient instance.
     */
    public class AttributeModel {
        public int lost_count;
        public String publish_id;
        public String publish_image;
        public int win_count;
    }

    /**
     * Pairs a message and a numeric status with an integer _id.
     */
    public class CloudUpdateResult {
        public String info;
        public int status;
        public int _id;
    }

    /**
     * One entry of the comments list in CommentUnreadResult. All fields are strings except
     * is_single_person.
     */
    public class CommentModel {
        public String content;
        public String created_at;
        public boolean is_single_person;
        public String publish_id;
        public String publish_image_small_url;
        public String user_nickname;
        public String user_small_image;
    }

    public class CommentUnreadResetResult {
        public String info;
        public boolean success;
    }

    /**
     * Holds a list for comments. Gson leaves it null when the key is absent.
     */
    public class CommentUnreadResult {
        public ArrayList<CommentModel> comments;
    }

    /**
     * Every field is a String, including is_published and used_time, which reigstDevcie sends as a
     * boolean and an int.
     */
    public class DeviceModeService {
        public String changed_at;
        public String created_at;
        public String url;
        public String user;
        public String is_published;
        public String used_time;

        public String type;  //pm

        public String brand;
        public String nickname;
        public String sequence;
        public String password;//serial

        public String version;
        public String iconString;
    }

    /**
     * Paged list form: an int count, next and previous as strings, and an array of device entries.
     */
    public class DeviceResult {
        public int count;
        public DeviceModeService[] results;
        public String next;
        public String previous;
    }

    public class FeedbackCreateReault {
        public String info;
        public boolean success;
    }

    /**
     * Nests a Userinfo object under userinfo alongside the success flag and message.
     */
    public class GetBasicResult {
        public String info;
        public boolean success;
        public Userinfo userinfo;
    }

    public class GetUserIdResult {
        public String email;
        public String first_name;
        public String id;
        public String is_staff;
        public String last_name;
        public String url;
        public String username;
    }

    /**
     * Paged wrapper around an array of GetUserIdResult entries, in the same shape as DeviceResult.
     */
    public class GetUserIdResult2 {
        public int count;
        public String next;
        public String previous;
        public GetUserIdResult[] results;
    }

    /**
     * Holds the key string and an int status.
     */
    public class LoginResult {
        public String key;
        public int status;
    }

    public class PhoneExistResult {
        public String info;
        public boolean success;
    }

    /**
     * Sums and entries of the red envelope list. The totals are floats, and the entries are
     * RedbagModel objects.
     */
    public class Read_envelope {
        public int count;
        public String info;
        public float not_withdraw_total;
        public ArrayList<RedbagModel> red_envelope;
        public boolean success;
        public float total;
    }

    /**
     * Float amounts for device, extra and rain, with the success flag and message.
     */
    public class RedEnvelopeSendResult {
        public float device;
        public float extra;
        public String info;
        public float rain;
        public boolean success;
    }

    /**
     * A single list item: a float bonus, a datetime string, a withdrawal flag and a type.
     */
    public class RedbagModel {
        public float bonus;
        public String datetime;
        public boolean is_withdraw;
        public String type;
    }

    public class RegisterResult {
        public String info;
        public boolean success;
    }

    public class ResetPasswordResult {
        public String info;
        public boolean success;
    }

    /**
     * Holds key, success and verify_code as returned for a sent SMS.
     */
    public class SendSMSResult {
        public String key;
        public boolean success;
        public String verify_code;
    }

    public class UnreadAttributeResult {
        public ArrayList<AttributeModel> data;
    }

    /**
     * Three int counters: the total plus the win and lost counts.
     */
    public class UnreadCountModel {
        public int count;
        public int lost_count;
        public int win_count;
    }

    public class UrlResult {
        public String url;
    }

    /**
     * Every field, including counts and ids, is kept as a String.
     */
    public class UserDetailResult {
        public String big_image;
        public String count;
        public String nickname;
        public String unread_win_count;
        public String username;
        public String phone;
        public String user_id;
        public String account;

        public String userextension_id;
        public String city;
        public String unread_lost_count;
        public String gender;
        public String unread_comment_count;

        public String bonus;
    }

    /**
     * Profile record whose two array fields hold string lists. All scalar fields are strings.
     */
    public class UserExtensionsResult {
        public String big_image;
        public String account;
        public String child_birth;
        public String city;
        public String created_at;
        public String gender;
        public String has_child;
        public String last_bonus;
        public String lost_count;
        public String medium_image;
        public String nickname;
        public String phone;
        public String score;
        public String small_image;
        public String url;
        public String user;
        public String win_count;
        public String level;
        public String device_token;

        public String[] forum_category;
        public String[] collected_shop;
    }

    /**
     * Nested inside GetBasicResult, with id, nickname and username as strings.
     */
    public class Userinfo {
        public String id;
        public String nickname;
        public String username;
    }
}
