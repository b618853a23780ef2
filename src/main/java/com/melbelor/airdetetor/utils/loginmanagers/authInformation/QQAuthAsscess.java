package com.melbelor.airdetetor.utils.loginmanagers.authInformation;

/**
 * QQ's login answer. The SDK hands it over as an org.json JSONObject, which the app turns into
 * JSON with Gson; Gson writes a JSONObject as {"nameValuePairs": {...}}, hence the nesting.
 * expires_in arrives in seconds; the app stores it as the expiry time in milliseconds.
 */
public class QQAuthAsscess extends BaseAuthAsscess {
    private NameValuePairs nameValuePairs;

    public void setNameValuePairs(NameValuePairs nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }

    public NameValuePairs getNameValuePairs() {
        return nameValuePairs;
    }

    public static class NameValuePairs {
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
}
