package com.melbelor.airdetetor.utils.httpresult;

/**
 * {"success": bool, "info": text} answer of SMS/exist and SMS/check; for SMS/exist success means the phone is registered.
 */
public class HttpBooleanResult {
    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
