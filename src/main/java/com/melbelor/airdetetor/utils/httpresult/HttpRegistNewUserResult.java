package com.melbelor.airdetetor.utils.httpresult;

/**
 * {"success": bool, "info": text} answer of register.
 */
public class HttpRegistNewUserResult {
    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
