package com.melbelor.airdetetor.utils.httpresult;

/**
 * Error answer of the WeChat web API, {"errcode": int, "errmsg": text}; only errcode is kept.
 */
public class WeChatErrorResult {
    private int errcode;

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public int getErrcode() {
        return errcode;
    }
}
