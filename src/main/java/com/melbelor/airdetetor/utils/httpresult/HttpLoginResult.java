package com.melbelor.airdetetor.utils.httpresult;

/**
 * {"key": token} answer of auth/login; the key identifies the logged-in user in later requests.
 */
public class HttpLoginResult {
    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
