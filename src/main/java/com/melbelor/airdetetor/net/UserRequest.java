/*
 * Builds the app's HTTP requests to its REST API and sends them through xUtils HttpUtils. Each
 * outcome goes back to the caller's OnMyResult as a success flag, an info string and an optional
 * map. Most methods fill a RequestParams (query-string parameters for GET, body parameters for
 * POST and PUT), send it asynchronously, and then either parse the reply inline or pass it to a
 * dedicated callback class. Inline handlers either read "success", "id" and "info" with org.json,
 * or map the whole body with fastjson into an info class stored under "data". Identity values such
 * as userKey, userId, userInfo and loggedIn are read from the MyAPP singleton at call time, so
 * those fields must already be set for the calls that read them.
 */
package com.melbelor.airdetetor.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.BusinessDetailInfo;
import com.melbelor.airdetetor.info.SelectViewInfo;
import com.melbelor.airdetetor.info.UserInfor;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.httpresult.HttpRedbagRequestResult;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so requests share no state inside this class; the
 * shared identity values all live in MyAPP.
 */
public class UserRequest {

    /**
     * Returns a pseudo-random decimal string from "-127" to "126" derived from the clock. The
     * millisecond time modulo 254 lies in 0..253, and subtracting 127 gives -127..126, which
     * already fits a byte, so the cast never wraps. For example, a time whose remainder is 200
     * yields "73". Two calls in the same millisecond return the same string.
     */
    public static String getNumber() {
        return (byte) (System.currentTimeMillis() % 254 - 127) + "";
    }


    /**
     * Asks the server for an id that matches a shop's name, position, address, category and city.
     * The coordinates are sent as String.valueOf of the doubles, so 121.5 becomes "121.5". On a
     * successful reply the caller receives the server's "info" text and a map holding the integer
     * "id". On success=false it receives "info" and a null map.
     */
    public static void getId(String name, double longitude, double latitude, String detail_address, String category_id, String city, final OnMyResult result) {
        RequestParams param = new RequestParams();
        param.addQueryStringParameter("name", name);
        param.addQueryStringParameter("longitude", String.valueOf(longitude));
        param.addQueryStringParameter("latitude", String.valueOf(latitude));
        param.addQueryStringParameter("detail_address", detail_address);
        param.addQueryStringParameter("category_id", category_id);
        param.addQueryStringParameter("city", city);
        // The request runs asynchronously, so this method returns before either callback fires;
        // with a null result the outcome is simply dropped.
        new HttpUtils().send(HttpMethod.GET, U.getUrl("/rest/api/shop/get_id"), param, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                error.printStackTrace();
                if (result != null) {
                    // Network and HTTP errors end here; the caller gets false, a fixed
                    // network-error message and no map, delivered through MyAPP.notifyResult
                    // rather than by calling onResult directly.
                    MyAPP.notifyResult(false, "网络状态不佳，请稍后再试", null, result);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject json = null;
                try {
                    // If the body is not valid JSON, or "success", "id" or "info" is missing or
                    // has the wrong type, a JSONException jumps to the catch below. That catch
                    // only prints the trace, so result is not called at all for such replies.
                    json = new JSONObject(responseInfo.result);
                    // The map is built before success is known, but it is handed over only on the
                    // success branch; the failure branch passes null.
                    Map<String, Object> callBackResult = new HashMap<>();
                    boolean success = json.getBoolean("success");
                    if (success) {
                        int id = json.getInt("id");
                        String info = json.getString("info");
                        callBackResult.put("id", id);
                        if (result != null) {
                            result.onResult(success, info, callBackResult);
                        }
                    } else {
                        if (result != null) {
                            String info = json.getString("info");
                            result.onResult(success, info, null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the coordinates as decimal strings to the business-lookup endpoint and leaves all
     * parsing and reporting to FindBusinessCallback.
     */
    public static void findBusiness(double longitude, double latitude, int page, final OnMyResult result) {
        RequestParams param = new RequestParams();
        param.addQueryStringParameter("longitude", String.valueOf(longitude));
        param.addQueryStringParameter("latitude", String.valueOf(latitude));
        new HttpUtils().send(HttpMethod.GET, U.getUrl("/rest/api/dianping/find_business/"), param, new FindBusinessCallback(result));
    }

    /**
     * Uploads a publish as a multipart POST. The image file goes in "big_image", the text in
     * "content", and user, key, user_id and shop are always added to the body.
     */
    public static void publishes(File image, String pm, String time, String message, String user, String device, String shop, final List<SelectViewInfo> selectViews, final OnMyResult result) {
        RequestParams param = new RequestParams();
        param.addBodyParameter("big_image", image);

        // PM2_5 is sent only for a non-null, non-empty reading; an empty string omits the field,
        // so the server sees no value rather than "".
        if (pm != null && !pm.equals("")) {
            param.addBodyParameter("PM2_5", pm);
        }
        // The check time goes in the query string even though this is a POST, and it is the only
        // query parameter of this request.
        param.addQueryStringParameter("checked_at", time);
        param.addBodyParameter("content", message);

        // Each SelectViewInfo adds one body field, named by its flag and holding its selected
        // value; a null list adds none.
        if (selectViews != null) {
            for (int i = 0; i < selectViews.size(); i++) {
                SelectViewInfo info = selectViews.get(i);
                param.addBodyParameter(info.getFlag(), info.getSelectedValue());
            }
        }
        param.addBodyParameter("user", user);
        // The "key" field is filled from MyAPP's userKey.
        param.addBodyParameter("key", MyAPP.getInstance().userKey);
        // Reads userInfo.user_id directly, so MyAPP's userInfo must be non-null before publishing
        // or this line throws a NullPointerException.
        param.addBodyParameter("user_id", MyAPP.getInstance().userInfo.user_id);
        // device is optional and sent only when non-null; user and shop are added as given, even
        // when null.
        if (device != null) {
            param.addBodyParameter("device", device);
        }
        param.addBodyParameter("shop", shop);
        new HttpUtils().send(HttpMethod.POST, U.getUrl("rest/api/publishes/"), param, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                if (result != null) {
                    MyAPP.notifyResult(false, "网络状态不佳，请稍后再试", null, result);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The whole reply is ignored when result is null, so nothing is parsed without a
                // listener.
                if (result != null) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(responseInfo.result);
                        boolean success = json.getBoolean("success");
                        if (success) {
                            int id = json.getInt("id");
                            String info = json.getString("info");
                            Map<String, Object> callBackResult = new HashMap<String, Object>();
                            // Both red-envelope values are optional in the reply. When they are
                            // absent their keys are missing from the map, and map.get returns null
                            // for them.
                            if (json.has("red_envelope_value")) {
                                Double red_envelope_value = json.getDouble("red_envelope_value");
                                callBackResult.put("red_envelope_value", red_envelope_value);
                            }
                            if (json.has("red_envelope_no")) {
                                String red_envelope_no = json.getString("red_envelope_no");
                                callBackResult.put("red_envelope_no", red_envelope_no);
                            }
                            // On success the map always contains "id", and the publish's URL and
                            // reading under the names its reader takes them by ("publishes_id",
                            // "pm2_5"); "red_envelope_value" is stored as a Double and
                            // "red_envelope_no" as a String.
                            callBackResult.put("id", id);
                            callBackResult.put("publishes_id", json.getString("url"));
                            callBackResult.put("pm2_5", json.getString("PM2_5"));
                            result.onResult(success, info, callBackResult);
                        } else {
                            String info = json.getString("info");
                            result.onResult(success, info, null);
                        }

                    } catch (JSONException e) {
                        // A parse failure on a success reply, for example a missing "url" or
                        // "PM2_5", is reported to the caller as false with a data-parse message.
                        e.printStackTrace();
                        MyAPP.notifyResult(false, "数据解析异常", null, result);
                    }


                }
            }
        });
    }

    /**
     * Posts a red envelope claim. The user id is supplied by the caller, but "key" still comes
     * from MyAPP's userKey.
     */
    public static void redBagReceive(String user_id, String sequence, String publish_id, final OnMyResult result) {
        // Sends the claim as POST body fields. On success the map holds only the integer "id" from
        // the reply, and info carries the server's text.
        RequestParams param = new RequestParams();
        param.addBodyParameter("user_id", user_id);
        param.addBodyParameter("key", MyAPP.getInstance().userKey);
        param.addBodyParameter("sequence", sequence);
        param.addBodyParameter("publish_id", publish_id);
        new HttpUtils().send(HttpMethod.POST, U.getUrl("rest/api/red_envelope/receive"), param, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                error.printStackTrace();
                if (result != null) {
                    MyAPP.notifyResult(false, "网络出现问题,请稍后再试", null, result);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject json = null;
                try {
                    // Unlike getId, a JSONException here is reported to the caller as false with a
                    // data-parse message after the trace is printed.
                    json = new JSONObject(responseInfo.result);
                    boolean success = json.getBoolean("success");
                    if (success) {
                        int id = json.getInt("id");
                        String info = json.getString("info");
                        Map<String, Object> callBackResult = new HashMap<>();
                        callBackResult.put("id", id);

                        if (result != null) {
                            result.onResult(success, info, callBackResult);
                        }
                    } else {
                        if (result != null) {
                            String info = json.getString("info");
                            result.onResult(success, info, null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyAPP.notifyResult(false, "数据解析异常", null, result);
                }
            }
        });
    }


    /**
     * Loads one page of the hot feed, leaving optional fields out rather than sending them empty.
     * id is dropped when null or "", key when there is no user info, end_id when -1, and shop_ids
     * when null or "". start_id and count are always sent as decimal strings, so start_id 0 and
     * count 20 become "0" and "20".
     */
    public static void hot(String id, int start_id, int end_id, String shop_ids, int count, String longitude, String latitude, String city, final OnMyResult result) {
        RequestParams param = new RequestParams();
        if (id != null && !id.equals("")) {
            param.addQueryStringParameter("id", id);
        }
        if (MyAPP.getInstance().userInfo != null) {
            // The key here is userInfo.key, not the userKey that the POST methods read, and a
            // guest without userInfo sends no key at all.
            param.addQueryStringParameter("key", MyAPP.getInstance().userInfo.key);
        }
        param.addQueryStringParameter("start_id", start_id + "");
        if (end_id != -1) {// -1表示不需要end_id这个参数
            param.addQueryStringParameter("end_id", end_id + "");
        }
        if (shop_ids != null && !"".equals(shop_ids)) {
            param.addQueryStringParameter("shop_ids", shop_ids);
        }
        param.addQueryStringParameter("count", count + "");
        param.addQueryStringParameter("longitude", longitude);
        param.addQueryStringParameter("latitude", latitude);
        param.addQueryStringParameter("city",city);
        HttpUtils aa = new HttpUtils();
        // Sets a 5 * 1000 = 5000 ms cache expiry on this HttpUtils instance, so an identical GET
        // repeated within five seconds can be answered from xUtils' response cache instead of the
        // network.
        aa.configCurrentHttpCacheExpiry(5 * 1000);
        aa.send(HttpMethod.GET, U.getUrl("rest/api/main/hot/"), param, new BusinessDataCallback(result));
    }


    /**
     * Follows the same id and end_id paging rules as hot but calls the discovery endpoint, with no
     * key or shop_ids. The reply goes to BusinessDataCallback, the class that also handles hot,
     * nearby and getShopByPublishId.
     */
    public static void discovery(String id, int start_id, int end_id, int count, String longitude, String latitude, String city,final OnMyResult result) {
        RequestParams param = new RequestParams();
        if (id != null && !id.equals("")) {
            param.addQueryStringParameter("id", id);
        }

        param.addQueryStringParameter("start_id", start_id + "");
        if (end_id != -1) {// -1表示不需要end_id这个参数
            param.addQueryStringParameter("end_id", end_id + "");
        }
        param.addQueryStringParameter("count", count + "");
        param.addQueryStringParameter("longitude", longitude);
        param.addQueryStringParameter("latitude", latitude);
        HttpUtils aa = new HttpUtils();
        aa.configCurrentHttpCacheExpiry(5 * 1000);
        aa.send(HttpMethod.GET, U.getUrl("/rest/api/main/discovery/"), param, new BusinessDataCallback(result));
    }

    /**
     * Follows the same paging rules as discovery against the nearby endpoint, and also sends city.
     */
    public static void nearby(String id, int start_id, int end_id, int count, String longitude, String latitude, String city, final OnMyResult result) {
        RequestParams param = new RequestParams();
        if (id != null && !id.equals("")) {
            param.addQueryStringParameter("id", id);
        }

        param.addQueryStringParameter("start_id", start_id + "");
        if (end_id != -1) {// -1表示不需要end_id这个参数
            param.addQueryStringParameter("end_id", end_id + "");
        }
        param.addQueryStringParameter("count", count + "");
        param.addQueryStringParameter("longitude", longitude);
        param.addQueryStringParameter("latitude", latitude);
        param.addQueryStringParameter("city", city);
        HttpUtils aa = new HttpUtils();
        aa.configCurrentHttpCacheExpiry(5 * 1000);
        aa.send(HttpMethod.GET, U.getUrl("/rest/api/main/nearby/"), param, new BusinessDataCallback(result));
    }

    /**
     * Fetches a shop's publishes for its detail page. The shop id goes in "id", paging in start_id
     * and count, and user_id is added only when non-null.
     */
    public static void businessInfo(int start_id, int count, String shop_id, String user_id, String longitude, String latitude, final OnMyResult result) {
        RequestParams param = new RequestParams();
        param.addQueryStringParameter("start_id", start_id + "");
        param.addQueryStringParameter("count", count + "");
        param.addQueryStringParameter("id", shop_id);
        if (user_id != null) {
            param.addQueryStringParameter("user_id", user_id);
        }
        param.addQueryStringParameter("longitude", longitude);
        param.addQueryStringParameter("latitude", latitude);
        new HttpUtils().send(HttpMethod.GET, U.getUrl("rest/api/detail/publishes/"), param, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                error.printStackTrace();
                if (result != null) {
                    MyAPP.notifyResult(false, "网络状态不佳，请稍后再试", null, result);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (result != null) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    // fastjson maps the body straight into a BusinessDetailInfo stored under
                    // "data". The flag is always true and info is empty, because this handler
                    // reads no "success" field from the reply.
                    map.put("data", JSON.parseObject(responseInfo.result, BusinessDetailInfo.class));
                    result.onResult(true, "", map);
                }
            }
        });
    }

    /**
     * Requests the comments for one publish id with a 1000 ms cache expiry. The raw response text
     * reaches the caller as the info string with a null map, so all parsing is left to the caller.
     */
    public static void getComment(String id, final OnMyResult result) {
        RequestParams param = new RequestParams();
        param.addQueryStringParameter("id", id);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 1);
        http.send(HttpMethod.GET, U.getUrl("rest/api/comment/get/"), param, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                error.printStackTrace();
                if (result != null) {
                    MyAPP.notifyResult(false, "网络状态不佳，请稍后再试", null, result);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (result != null) {
                    result.onResult(true, responseInfo.result, null);
                }
            }
        });
    }

    /**
     * Posts a comment. The value passed as super_image is sent in the "user_id" field, and "key"
     * comes from MyAPP's userKey.
     */
    public static void publishComment(String publish, String user, String super_image, String message, final OnMyResult result) {
        // The reply is handled by EmptyResultCallback, the same class attributeSet and logout use.
        RequestParams param = new RequestParams();
        param.addBodyParameter("publish", publish);
        param.addBodyParameter("user", user);
        param.addBodyParameter("content", message);
        param.addBodyParameter("user_id", super_image);
        param.addBodyParameter("key", MyAPP.getInstance().userKey);
        new HttpUtils().send(HttpMethod.POST, U.getUrl("rest/api/comments/"), param, new EmptyResultCallback(result));
    }


    /**
     * Posts an attribute value for a publish on behalf of the given user_id, with MyAPP's userKey
     * as key; EmptyResultCallback reads the reply.
     */
    public static void attributeSet(String user_id, String publish_id, String attribute, final OnMyResult result) {
        RequestParams param = new RequestParams();
        param.addBodyParameter("user_id", user_id);
        param.addBodyParameter("publish_id", publish_id);
        param.addBodyParameter("attribute", attribute);
        param.addBodyParameter("key", MyAPP.getInstance().userKey);
        new HttpUtils().send(HttpMethod.POST, U.getUrl("rest/api/attribute/set"), param, new EmptyResultCallback(result));
    }

    public static void recommendedSet(String user_id, String shop_id, String recommended, final OnMyResult result) {
        RequestParams param = new RequestParams();
        // user_id comes from MyAPP's userInfo, so userInfo must be non-null whenever this is
        // called.
        param.addBodyParameter("user_id", MyAPP.getInstance().userInfo.user_id);
        param.addBodyParameter("shop_id", shop_id);
        param.addBodyParameter("recommended", recommended);
        param.addBodyParameter("key", MyAPP.getInstance().userKey);
        new HttpUtils().send(HttpMethod.POST, U.getUrl("rest/api/recommend/set"), param, new RecommendCallback(result));
    }

    /**
     * Lists one user's publish records. The target id is sent as "id" only when non-null, so with
     * null the request carries no id; paging and coordinates are always sent.
     */
    public static void getUserPublishRecords(String target_user_id, int start_id, int count, String longitude, String latitude, final OnMyResult result) {
        RequestParams param = new RequestParams();
        if (target_user_id != null) {
            param.addQueryStringParameter("id", target_user_id);
        }
        param.addQueryStringParameter("start_id", start_id + "");
        param.addQueryStringParameter("count", count + "");
        param.addQueryStringParameter("longitude", longitude);
        param.addQueryStringParameter("latitude", latitude);
        new HttpUtils().send(HttpMethod.GET, U.getUrl("rest/api/main/user/"), param, new UserBusinessCallback(result));
    }

    public static void getCommunityDate(String user_id, final OnMyResult result) {
        RequestParams params = new RequestParams();
        // user_id and key are sent together or not at all, so with a null user_id the category
        // list is requested anonymously.
        if (user_id != null) {
            params.addQueryStringParameter("user_id", user_id);
            params.addQueryStringParameter("key", MyAPP.getInstance().userKey);
        }
        new HttpUtils().send(HttpMethod.GET, U.getUrl("rest/api/forum/category/get"), params, new CommunityCategoryCallback(result));
    }

    public static void isConcernedSet(String user_id, String forum_category_id, final OnMyResult result) {
        RequestParams param = new RequestParams();
        param.addBodyParameter("user_id", user_id);
        param.addBodyParameter("key", MyAPP.getInstance().userKey);
        param.addBodyParameter("forum_category_id", forum_category_id);
        // Sends user_id, MyAPP's userKey and forum_category_id as body fields, and ConcernCallback
        // interprets the reply.
        new HttpUtils().send(HttpMethod.POST, U.getUrl("forum/post/list/add/concern/"), param, new ConcernCallback(result));
    }

    /**
     * Reuses the discovery endpoint with single=1 and the city. start_id is passed through as a
     * string, so the caller chooses its exact text, and id is left out when null or empty.
     */
    public static void getShopByPublishId(String id, String start_id, int count, String longitude, String latitude, String city, final OnMyResult result) {
        RequestParams param = new RequestParams();
        if (id != null && !id.equals("")) {
            param.addQueryStringParameter("id", id);
        }
        param.addQueryStringParameter("start_id", start_id);
        param.addQueryStringParameter("count", count + "");
        param.addQueryStringParameter("longitude", longitude);
        param.addQueryStringParameter("latitude", latitude);
        param.addQueryStringParameter("single", "1");
        param.addQueryStringParameter("city",city);
        // No cache expiry is set here, while discovery sets 5000 ms on the same endpoint.
        new HttpUtils().send(HttpMethod.GET, U.getUrl("/rest/api/main/discovery/"), param, new BusinessDataCallback(result));

    }

    /**
     * Fetches all publish constants with no parameters.
     */
    public static void getPublishConstantAll(final OnMyResult result) {
        // Sends an empty parameter set and leaves parsing and reporting to
        // PublishQuestionsCallback.
        RequestParams param = new RequestParams();
        new HttpUtils().send(HttpMethod.GET, U.getUrl("/rest/api/constant/get_all/"), param, new PublishQuestionsCallback(result));

    }

    /**
     * Requests weather for the given city name; WeatherCallback turns the reply into the caller's
     * result.
     */
    public static void getWeather(String city, final OnMyResult result) {
        RequestParams param = new RequestParams();
        param.addQueryStringParameter("city", city);
        new HttpUtils().send(HttpMethod.GET, U.getUrl("/rest/api/weather/get/"), param, new WeatherCallback(result));
    }

    /**
     * The carousel, coupon, pop-window and search-keyword requests in the next five methods take
     * no parameters. Each sends an empty RequestParams and passes the reply to its own callback
     * class.
     */
    public static void getCarouselData(final OnMyResult result) {
        RequestParams param = new RequestParams();
        new HttpUtils().send(HttpMethod.GET, U.getUrl("/rest/api/homepagecarousels/"), param, new CarouselDataCallback(result));
    }

    public static void getMyCoupon(final OnMyResult result) {
        RequestParams param = new RequestParams();
        new HttpUtils().send(HttpMethod.GET, U.getUrl("/rest/api/coupon/url"), param, new CouponUrlCallback(result));
    }

    public static void getCommunityCoupon(final OnMyResult result) {
        RequestParams param = new RequestParams();
        new HttpUtils().send(HttpMethod.GET, U.getUrl("/rest/api/carousels/"), param, new CarouselsCallback(result));
    }

    public static void getDrawerData(final OnMyResult result) {
        RequestParams param = new RequestParams();
        new HttpUtils().send(HttpMethod.GET, U.getUrl("/rest/api/popwindows/"), param, new PopWindowsCallback(result));
    }

    public static void getSearchKeyword(final OnMyResult result) {
        RequestParams param = new RequestParams();
        new HttpUtils().send(HttpMethod.GET, U.getUrl("rest/api/main/key"), param, new SearchKeywordCallback(result));
    }

    /**
     * Searches by name around the given coordinates in a city. user_id is added only when non-null
     * and non-empty, so a guest search sends no user_id.
     */
    public static void getSearchData(String user_id, String name, String longitude, String latitude, String city, final OnMyResult result) {
        RequestParams param = new RequestParams();
        if (user_id != null && !user_id.equals("")) {
            param.addQueryStringParameter("user_id", user_id);
        }
        param.addQueryStringParameter("name", name);
        param.addQueryStringParameter("longitude", longitude);
        param.addQueryStringParameter("latitude", latitude);
        param.addQueryStringParameter("city", city);
        new HttpUtils().send(HttpMethod.GET, U.getUrl("rest/api/main/search"), param, new SearchCallback(result));
    }

    /**
     * Sends to a literal absolute URL instead of going through U.getUrl. The cache expiry is 30 *
     * 30 = 900 ms, so only a repeat within less than a second can come from the cache.
     */
    public static void getTVData(String shop_id, final OnMyResult result) {
        RequestParams param = new RequestParams();
        param.addQueryStringParameter("shop_id", shop_id);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(30 * 30);
        http.send(HttpMethod.GET, "http://api.tv.example/rest/api/TV/app/get", param, new TVDataCallback(result));
    }

    public static void shareStatistics(String behavior_name, final OnMyResult result) {
        RequestParams param = new RequestParams();
        // When logged in, the user_id field carries MyAPP's userId; otherwise it is the
        // literal "0".
        if (MyAPP.getInstance().loggedIn) {
            param.addBodyParameter("user_id", MyAPP.getInstance().userId);
        } else {
            param.addBodyParameter("user_id", "0");
        }
        param.addBodyParameter("behavior_name", behavior_name);
        // behavior_name is sent unchanged, and ShareStatisticsCallback handles the reply.
        new HttpUtils().send(HttpMethod.POST, U.getUrl("/rest/api/sharestatistics/"), param, new ShareStatisticsCallback(result));
    }

    public static void getTopicKeyword(final OnMyResult result) {
        RequestParams param = new RequestParams();
        HttpUtils http = new HttpUtils();
        // Same user_id rule as shareStatistics: MyAPP's userId when logged in, else "0".
        if (MyAPP.getInstance().loggedIn) {
            param.addQueryStringParameter("user_id", MyAPP.getInstance().userId);
        } else {
            param.addQueryStringParameter("user_id", "0");
        }
        // No cache expiry is set, so each call goes to the network; TopicKeywordCallback parses
        // the label list.
        http.send(HttpMethod.GET, U.getUrl("/rest/api/forum/label"), param, new TopicKeywordCallback(result));
    }

    /**
     * label_id, count and article_id are each omitted when null, so a call with all three null
     * sends only user_id.
     */
    public static void getTopicArticle(String label_id, String count, String article_id, final OnMyResult result) {
        RequestParams param = new RequestParams();
        if (label_id != null) {
            param.addQueryStringParameter("label_id", label_id);
        }
        if (count != null) {
            param.addQueryStringParameter("count", count);
        }
        if (article_id != null) {
            param.addQueryStringParameter("article_id", article_id);
        }
        // Same user_id rule as shareStatistics: MyAPP's userId when logged in, else "0".
        if (MyAPP.getInstance().loggedIn) {
            param.addQueryStringParameter("user_id", MyAPP.getInstance().userId);
        } else {
            param.addQueryStringParameter("user_id", "0");
        }
        // Logs MyAPP's userId under the tag topic8899 on every request, whether or not the user is
        // logged in.
        Log.i("topic8899", "--请求->" + MyAPP.getInstance().userId);
        HttpUtils http = new HttpUtils();
        // Uses the same 5000 ms cache expiry as the feed requests, so re-opening a topic within
        // five seconds can reuse the cached reply.
        http.configCurrentHttpCacheExpiry(5 * 1000);
        http.send(HttpMethod.GET, U.getUrl("/rest/api/forum/article"), param, new TopicArticlesCallback(result));
    }

    public static void getRecommendedArticles(final OnMyResult result) {
        RequestParams param = new RequestParams();
        // Same user_id rule as shareStatistics: MyAPP's userId when logged in, else "0".
        if (MyAPP.getInstance().loggedIn) {
            param.addQueryStringParameter("user_id", MyAPP.getInstance().userId);
        } else {
            param.addQueryStringParameter("user_id", "0");
        }
        // RecommendedArticlesCallback parses the reply; no cache expiry is set.
        new HttpUtils().send(HttpMethod.GET, U.getUrl("/rest/api/forum/recommended/article"), param, new RecommendedArticlesCallback(result));
    }

    /**
     * Toggles a collect mark on an article.
     */
    public static void topicCollect(String article_id, final OnMyResult result) {
        // The key is sent only for a logged-in user, so a guest request carries user_id "0" and no
        // key. The user id and article id are logged under the tag 7788 before sending.
        RequestParams param = new RequestParams();
        if (MyAPP.getInstance().loggedIn) {
            param.addBodyParameter("user_id", MyAPP.getInstance().userId);
            param.addBodyParameter("key", MyAPP.getInstance().userKey);
        } else {
            param.addBodyParameter("user_id", "0");
        }
        param.addBodyParameter("article_id", article_id);
        Log.i("7788", "//1/" + MyAPP.getInstance().userId);
        Log.i("7788", "/3//" + article_id);
        new HttpUtils().send(HttpMethod.POST, U.getUrl("/rest/api/forum/collect"), param, new TopicCollectLogCallback(result));

    }

    /**
     * Posts a win mark on an article.
     */
    public static void topicWin(String article_id, final OnMyResult result) {
        RequestParams param = new RequestParams();
        if (MyAPP.getInstance().loggedIn) {
            // Here user_id comes from userInfo.user_id rather than MyAPP's userId, so userInfo must be
            // non-null whenever loggedIn is true.
            param.addBodyParameter("user_id", MyAPP.getInstance().userInfo.user_id);
            param.addBodyParameter("key", MyAPP.getInstance().userKey);
        } else {
            param.addBodyParameter("user_id", "0");
        }
        param.addBodyParameter("article_id", article_id);
        // The reply goes to TopicCollectCallback, while topicCollect uses TopicCollectLogCallback.
        new HttpUtils().send(HttpMethod.POST, U.getUrl("/rest/api/forum/win"), param, new TopicCollectCallback(result));

    }

    /**
     * The parameter names differ from the query names: start_count is sent as "count" and
     * end_count as "article_id", each only when non-null.
     */
    public static void getTopicRecord(String start_count, String end_count, final OnMyResult result) {
        RequestParams param = new RequestParams();
        if (start_count != null) {
            param.addQueryStringParameter("count", start_count);
        }
        if (end_count != null) {
            param.addQueryStringParameter("article_id", end_count);
        }
        if (MyAPP.getInstance().loggedIn) {
            // As in topicWin, the logged-in id is read from userInfo.user_id, so userInfo must be
            // set whenever loggedIn is true.
            param.addQueryStringParameter("user_id", MyAPP.getInstance().userInfo.user_id);
        } else {
            param.addQueryStringParameter("user_id", "0");
        }
        new HttpUtils().send(HttpMethod.GET, U.getUrl("/rest/api/forum/stored/article"), param, new TopicRecordArticlesCallback(result));
    }

    /**
     * 用户登录
     *
     * @param phone
     * @param password
     */
    public static void userLogin(String phone, String password, final OnMyResult result) {
        // The phone number goes in the "username" body field together with the password, and
        // LoginCallback handles the reply.
        RequestParams param = new RequestParams();
        param.addBodyParameter("username", phone);
        param.addBodyParameter("password", password);
        new HttpUtils().send(HttpMethod.POST, U.getUrl("rest/api/auth/login/"), param, new LoginCallback(result));
    }

    /**
     * 验证电话号码
     *
     * @param phone
     * @param result
     */
    public static void phoneExsist(String phone, final OnMyResult result) {

        // Asks whether the phone number is already registered.
        RequestParams param = new RequestParams();
        param.addBodyParameter("phone", phone);
        // BooleanResultCallback reads the reply, the same handler checkSMS uses.
        new HttpUtils().send(HttpMethod.POST, U.getUrl("rest/api/SMS/exist/"), param, new BooleanResultCallback(result));
    }

    /**
     * 注销方法
     *
     * @param user_id
     * @param result
     */
    public static void logout(String user_id, String key, final OnMyResult result) {
        // Both user_id and key come from the caller rather than from MyAPP, so this call does not
        // depend on MyAPP's current login state.
        RequestParams param = new RequestParams();
        param.addBodyParameter("user_id", user_id);
        param.addBodyParameter("key", key);
        new HttpUtils().send(HttpMethod.POST, U.getUrl("rest/api/auth/log/out/"), param, new EmptyResultCallback(result));
    }

    /**
     * The new password goes in the "password" field next to the phone number, and
     * ResetPasswordCallback handles the reply.
     */
    public static void resetPassword(String phone, String new_password, final OnMyResult result) {
        RequestParams param = new RequestParams();
        param.addBodyParameter("phone", phone);
        param.addBodyParameter("password", new_password);
        new HttpUtils().send(HttpMethod.POST, U.getUrl("rest/api/reset_password/"), param, new ResetPasswordCallback(result));
    }

    /**
     * Looks up the user by phone number passed as the "username" query parameter, with a 1000 ms
     * cache expiry.
     */
    public static void getBaseUserInfor(String phone, final OnMyResult result) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("username", phone);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 1);
        http.send(HttpMethod.GET, U.getUrl("rest/api/users/"), params, new UserDetailCallback(result));

    }

    /**
     * Uploads a new image with a multipart PUT to the userextensions resource whose id comes from
     * infor. user_id and key are also taken from infor, so infor must be non-null.
     */
    public static void upLoadImage(File file, final UserInfor infor, final OnMyResult result) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("big_image", file);
        params.addBodyParameter("user_id", infor.user_id);
        params.addBodyParameter("key", infor.getKey());
        new HttpUtils().send(HttpMethod.PUT, U.getUrl("rest/api/userextensions/") + infor.getUserextension_id() + "/", params, new UploadImageCallback(result));
    }

    public static void getUserExtraInfo(String user_id, final OnMyResult result) {
        RequestParams params = new RequestParams();
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 1);
        // user_id is appended as-is to the text after "?id=" rather than added to params, so id 42
        // adds "42" directly to the URL string.
        http.send(HttpMethod.GET, U.getUrl("rest/api/mine/get_info/?id=") + user_id, params, new UserExtraInfoCallback(result));
    }

    /**
     * Sends the editable profile as a PUT to the same userextensions resource that upLoadImage
     * targets, logging each field through HttpAaynClient.HttpLogInfor as it is added. The "url"
     * body field repeats the resource address used as the request target.
     */
    public static void saveUserExtensionInfor(UserInfor infor, File file, final OnMyResult result) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("nickname", infor.getNick_name());
        HttpAaynClient.HttpLogInfor("save userinfor nickname:" + infor.getNick_name());
        params.addBodyParameter("url", U.getUrl("rest/api/userextensions/") + infor.getUserextension_id() + "/");
        HttpAaynClient.HttpLogInfor("save userinfor url:" + U.getUrl("rest/api/userextensions/") + infor.getUserextension_id() + "/");
        params.addBodyParameter("city", infor.getCity());
        HttpAaynClient.HttpLogInfor("save userinfor city:" + infor.getCity());
        params.addBodyParameter("gender", infor.getGender());
        params.addBodyParameter("phone", infor.getPhone());
        HttpAaynClient.HttpLogInfor("save userinfor gender:" + infor.getGender());
        HttpAaynClient.HttpLogInfor("save userinfor phone:" + infor.getPhone());
        // The image is optional here, unlike upLoadImage: without a file no big_image field is
        // sent.
        if (file != null) {
            params.addBodyParameter("big_image", file);
            HttpAaynClient.HttpLogInfor("save userinfor big file:" + file.getAbsolutePath());
        }
        params.addBodyParameter("account", infor.account);
        HttpAaynClient.HttpLogInfor("save userinfor account:" + infor.getAccount());
        HttpAaynClient.HttpLogInfor("save userinfor devicetoken:" + infor.getDevice_token());
        params.addBodyParameter("user", infor.getUser());
        HttpAaynClient.HttpLogInfor("save userinfor user:" + infor.getUser());
        params.addBodyParameter("user_id", infor.getUser_id());
        HttpAaynClient.HttpLogInfor("save userinfor user_id:" + infor.getUser_id());
        // "key" comes from MyAPP's userKey here, unlike upLoadImage(), which takes it from
        // infor.
        params.addBodyParameter("key", MyAPP.getInstance().userKey);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 1);

        http.send(HttpMethod.PUT, U.getUrl("rest/api/userextensions/") + infor.getUserextension_id() + "/", params, new SaveUserInfoCallback(result));
    }

    /**
     * Registers a new user with phone, password and nickname.
     */
    public static void registNewUser(String phone, String password, String nick_name, final OnMyResult result) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("password", password);
        params.addBodyParameter("nickname", nick_name);
        new HttpUtils().send(HttpMethod.POST, U.getUrl("rest/api/register/"), params, new RegistNewUserCallback(result));
    }

    /**
     * Requests an SMS code for the phone.
     */
    public static void requestSendSMS(String phone, final OnMyResult result) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", phone);
        new HttpUtils().send(HttpMethod.POST, U.getUrl("rest/api/SMS/send/"), params, new SendSmsCallback(result));
    }

    /**
     * 验证短信验证码是否有效
     *
     * @param phone
     * @param code
     * @param result
     */
    public static void checkSMS(String phone, String code, String success, final OnMyResult result) {
        // The argument named success is sent as the "key" field, and BooleanResultCallback reads
        // the reply.
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("code", code);
        params.addBodyParameter("key", success);
        new HttpUtils().send(HttpMethod.POST, U.getUrl("rest/api/SMS/check/"), params, new BooleanResultCallback(result));
    }

    /**
     * The image_rul argument is sent as the "user_id" query parameter alongside sequence. fastjson
     * maps the reply into an HttpRedbagRequestResult stored under "data", and the flag is always
     * true once the HTTP call succeeds.
     */
    public static void requestRedBag(String sequence, String image_rul, final OnMyResult result) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sequence", sequence);
        params.addQueryStringParameter("user_id", image_rul);
        new HttpUtils().send(HttpMethod.GET, U.getUrl("rest/api/red_envelope/send"), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                error.printStackTrace();
                if (result != null) {
                    MyAPP.notifyResult(false, "网络状态不佳，请稍后再试", null, result);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (result != null) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("data", JSON.parseObject(responseInfo.result, HttpRedbagRequestResult.class));
                    result.onResult(true, "", map);
                }
            }
        });
    }


    /**
     * The argument names do not match the query names: phone_number is sent as phone_id, chaneel
     * as phone_number and phone_imei as phone_type, while sequence and os_version keep their
     * names. It calls the same red_envelope/send path as requestRedBag and hands the raw response
     * text to the caller as info with a null map.
     */
    public static void registDeviceWithPhone(String sequence, String phone_number, String phone_imei, String os_version, String chaneel, final OnMyResult result) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sequence", sequence);
        params.addQueryStringParameter("phone_id", phone_number);
        params.addQueryStringParameter("phone_number", chaneel);
        params.addQueryStringParameter("phone_type", phone_imei);
        params.addQueryStringParameter("os_version", os_version);
        new HttpUtils().send(HttpMethod.GET, U.getUrl("rest/api/red_envelope/send"), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                error.printStackTrace();
                if (result != null) {
                    MyAPP.notifyResult(false, "网络状态不佳，请稍后再试", null, result);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (result != null) {
                    result.onResult(true, responseInfo.result, null);
                }
            }
        });
    }
}
