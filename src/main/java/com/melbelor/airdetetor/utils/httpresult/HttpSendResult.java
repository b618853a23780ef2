/*
 * Holds two strings and a success flag with plain accessors and no logic. The strings stay null
 * and the flag stays false until their setters are called, so callers should check success and
 * handle null values.
 */
package com.melbelor.airdetetor.utils.httpresult;

public class HttpSendResult {
    private String verify_code;
    private String key;
    private boolean success;

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getVerify_code() {

        return verify_code;
    }

    public String getKey() {
        return key;
    }

    public boolean isSuccess() {
        return success;
    }
}
