package com.melbelor.airdetetor.utils.httpresult;

/**
 * What the WeChat app answers to a login request: errCode 0 (granted, code is then the one-time
 * code to trade for an access token), -2 (cancelled by the user) or another error.
 */
public class WeChatAuthLoginInfor {
    private int errCode;
    private String code;

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
