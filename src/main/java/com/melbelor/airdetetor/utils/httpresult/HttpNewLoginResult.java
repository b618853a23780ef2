package com.melbelor.airdetetor.utils.httpresult;

/**
 * Answer of the account login that returns the whole user at once. type tells why it failed: -2 no such user, -1 wrong password, 0 server error.
 * {"success": bool, "key": token, "type": int, "info": text, "data": user}.
 */
public class HttpNewLoginResult {
    private boolean success;
    private String key;
    private int type;
    private String info;
    private HttpRequestAllUserInforResult data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(HttpRequestAllUserInforResult data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public String getInfo() {
        return info;
    }

    public HttpRequestAllUserInforResult getData() {
        return data;
    }
}
