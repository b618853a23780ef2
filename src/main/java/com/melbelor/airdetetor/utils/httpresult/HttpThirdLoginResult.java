package com.melbelor.airdetetor.utils.httpresult;

/**
 * Answer of a QQ or WeChat login: the app user bound to the third-party account, created on first login. type and info tell why it failed.
 * {"success": bool, "key": token, "type": int, "info": text, "data": user}.
 */
public class HttpThirdLoginResult {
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
