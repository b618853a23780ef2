/*
 * Holds the same verify_code, key and success fields as HttpSendResult, plus an info string, all
 * with plain accessors. Nothing links success to whether the strings are filled, and each one
 * reads null or false until it is set.
 */
package com.melbelor.airdetetor.utils.httpresult;

public class HttpSendSMSResult {
    private String info;
    private String verify_code;
    private String key;
    private boolean success;

    public void setInfo(String info) {
        this.info = info;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getInfo() {

        return info;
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
