package com.melbelor.airdetetor.utils.loginmanagers.authInformation;

/**
 * WeChat's OAuth access token answer, {"access_token", "expires_in", "openid", ...}. expires_in
 * arrives in seconds; the app stores it as the expiry time in milliseconds.
 */
public class WeChatAuthAsscess extends BaseAuthAsscess {
    private String access_token;
    private long expires_in;
    private String openid;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getOpenid() {
        return openid;
    }
}
