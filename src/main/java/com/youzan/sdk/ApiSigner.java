package com.youzan.sdk;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Describe : Util Class Include MD5 Encode Funs and YouzanSDK Query Signature Funs
 */
final class ApiSigner {

    /**
     * Use Stream To Get Response String
     *
     * @param inputStream    Api response stream
     * @param charsetName charset name : 'utf-8' etc.
     * @return result string
     */
    static String readString(InputStream inputStream, String charsetName) {

        // Returns null when the stream is null, reading fails, or the charset name is unknown.
        // Callers treat null as failure.
        byte[] bytes = readBytes(inputStream);
        String ret = null;
        if (bytes != null) {
            try {
                ret = new String(bytes, charsetName);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            Logger.error("Trans String From Stream Failed On  Parse Array");
        }
        return ret;
    }

    /**
     * MD5 Encode
     *
     * @param rawStr origin string
     * @return encrypted string
     * @see java.security.MessageDigest
     */
    private static String md5(String rawStr) {

        // Returns "" rather than null on failure, so a sign parameter is still added, just empty.
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(rawStr.getBytes("UTF-8"));
            final byte[] bs = md.digest();
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < bs.length; i++) {
                // Adding 0x100 and dropping the first character pads each byte to two hex digits.
                // For example, 0x0f gives "10f", which becomes "0f".
                buf.append(Integer.toString((bs[i] & 0xff) + 0x100, 16).substring(1));
            }
            result = buf.toString();
            result = result.toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Youzan Open API
     * <p/>
     * Query URL : https://open.koudaitong.com/api/entry
     * <p/>
     * Query Method : kdtpartner.pay.weixin.prepayV2
     *
     * @param orderNo order no : order no
     * @param kdtId   kdt_id : shop id
     * @param appId   app_id : query app id
     * @param appKey  app_secret : query app key
     * @return url : build result url
     */
    static String buildPrepayUrl(String orderNo, String kdtId, String appId, String appKey) {


        String url = null;
        // All four values must be non-empty. Otherwise no URL is built and null is returned.
        if (!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(kdtId) && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {

            HashMap<String, String> params = new HashMap<>();
            params.put("order_no", orderNo);
            params.put("kdt_id", kdtId);

            url = buildUrl("kdtpartner.pay.weixin.prepayV2", params, appId, appKey);
        } else {
            Logger.error("WxPay Query Parameter Is Wrong");
        }
        return url;
    }

    /**
     * Build Youzan Open API Url
     * Youzan API entry : https://open.koudaitong.com/api/entry
     *
     * @param method Open API METHOD : kdtpartner.pay.weixin.prepayV2
     * @param params API Params : see method top introduce
     * @param appId  app_id : 有赞app id
     * @param appKey app_secret : 有赞 app key
     * @return signed result url
     * @see #buildPrepayUrl(String, String, String, String)
     */
    static String buildUrl(String method, HashMap<String, String> params, String appId, String appKey) {


        // If signing or encoding fails, the query part is "" and the URL ends in a bare "?".
        return "https://open.koudaitong.com/api/entry?" + buildSignedQuery(method, params, appId, appKey);
    }

    /**
     * Build Getting  Url String App By Params
     *
     * @param params params map
     * @return url string
     */
    private static String toQueryString(HashMap<String, String> params) {

        String urlExtraReqParams = "";
        // Pair order follows HashMap iteration and is unspecified, since only sign() sorts keys.
        // Values are not escaped here because the joined string is encoded afterwards.
        final Object[] keys = params.keySet().toArray();

        for (int i = 0; i < keys.length; i++) {
            String key = (String) keys[i];
            if (i == 0) {
                urlExtraReqParams += (key + "=" + params.get(key));
            } else {
                urlExtraReqParams += ("&" + key + "=" + params.get(key));
            }
        }

        return urlExtraReqParams;
    }

    /**
     * Build Get Url Sign String , Signature Rules：
     * <p/>
     * Rule One：
     * All params Keys Sorted In Ascending Order
     * <p/>
     * Rule Two：
     * App Key + "key1" + "value1" + "key2" + "value2" + App Key
     * <p/>
     * Calculate MD5 Of Rule Two Result
     *
     * @param params All Params
     * @param key    APP KEY
     * @return result sign string
     */
    private static String sign(HashMap<String, String> params, String key) {

        // With secret S and params {b=2, a=1}, the input is "S" + "a1" + "b2" + "S" = "Sa1b2S". A
        // null value would append the text "null".
        final Object[] keys = params.keySet().toArray();

        //Add All Keys In To A List Then Sort Them
        List<String> keyList = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            keyList.add((String) keys[i]);
        }
        // Natural String order is case-sensitive, so uppercase keys sort before lowercase ones.
        Collections.sort(keyList);

        //Combination Key String
        String signStr = key;
        for (String sortedKey : keyList) {
            String value = params.get(sortedKey);
            String kv = sortedKey + value;
            signStr += kv;
        }

        //Add APP Key
        signStr = signStr + key;

        // The result is 32 lowercase hex characters, or "" if hashing failed.
        return md5(signStr);
    }

    /**
     * Build Youzan Api Must Params
     *
     * @param appId       app id
     * @param queryMethod query method : kdtpartner.pay.weixin.prepayV2
     * @return common params : app_id，method etc.
     */
    private static HashMap buildCommonParams(String appId, String queryMethod) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The timestamp is formatted in the Asia/Shanghai zone whatever the device zone is. It is
        // signed with the other params.
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

        HashMap<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("method", queryMethod);
        params.put("timestamp", dateFormat.format(new Date()));
        params.put("format", "json");
        params.put("sign_method", "md5");
        params.put("v", "1.0");

        return params;
    }

    /**
     * Read Bytes From Stream
     *
     * @param in input stream
     * @return stream bytes
     */
    static byte[] readBytes(InputStream in) {

        byte[] bytes = null;

        if (in != null) {

            //Set Output Stream
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int read;
            byte[] temp = new byte[512];

            //Convert Input Stream To byte Array
            try {
                // Reads in 512-byte chunks until read returns -1. Any exception leaves bytes null,
                // and the input stream is always closed.
                while ((read = in.read(temp)) != -1) {
                    byteArrayOutputStream.write(temp, 0, read);
                }
                bytes = byteArrayOutputStream.toByteArray();

                byteArrayOutputStream.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else {
            Logger.error("Input Stream Is Null On Read Byte From Input Stream");
        }
        return bytes;
    }

    /**
     * Sign Data And Build Url String
     *
     * @param method     API method
     * @param params     API params : see API introduce
     * @param appId      appId : app ID
     * @param appSecret appSecret : App KEY
     * @return url String : Signed url String
     */
    private static String buildSignedQuery(String method, HashMap<String, String> params, String appId, String appSecret) {

        String queryString = "";
        try {
            // The whole joined query is encoded as one string, and then ':', '/', '&', '=' and '?'
            // are restored. The timestamp's colons therefore stay literal and its space becomes
            // '+'.
            queryString = URLEncoder.encode(toQueryString(buildSignedParams(method, params, appId, appSecret)), "UTF-8")
                    .replace("%3A", ":")
                    .replace("%2F", "/")
                    .replace("%26", "&")
                    .replace("%3D", "=")
                    .replace("%3F", "?");
        } catch (Exception e) {
            // Any failure here, including a parameter conflict, yields an empty query string.
            e.printStackTrace();
        }

        return queryString;
    }

    /**
     * Build All Data Needing Calculate Signature
     *
     * @param method     API :Method
     * @param params     params: API custom params
     * @param appId      appId: app id
     * @param appSecret appSecret: app key
     * @return all params map
     * @throws Exception Youzan , Params Conflicted
     */
    private static HashMap buildSignedParams(String method, HashMap<String, String> params, String appId, String appSecret) throws Exception {

        HashMap<String, String> allParams = buildCommonParams(appId, method);
        for (String key : params.keySet()) {
            // Caller params may not reuse a common key such as "method" or "timestamp"; a clash
            // throws.
            if (allParams.containsKey(key)) {
                throw new Exception("Youzan Query Parameter Conflict");
            } else {
                allParams.put(key, params.get(key));
            }
        }
        // "sign" is added last, so it covers every other param but not itself.
        allParams.put("sign", sign(allParams, appSecret));

        return allParams;
    }
}
