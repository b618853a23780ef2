package com.melbelor.airdetetor.utils.httpresult;

/**
 * {"success": bool, "info": text} answer of reset_password.
 */
public class HttpResetPassword {
    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
