/*
 * Carries an int device value, an info string, a success flag and int rain and extra values, each
 * with a plain setter and getter. No setter validates its argument, and unset fields keep Java
 * defaults.
 */
package com.melbelor.airdetetor.utils.httpresult;

public class HttpRedbagRequestResult {
    private int device;
    private String info;
    private boolean success;
    /**
     * Declared int, unlike the float fields of the same names in HttpEnvelopeSendResult, so any
     * fractional part cannot be stored here.
     */
    private int rain;
    private int extra;

    public void setDevice(int device) {
        this.device = device;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setRain(int rain) {
        this.rain = rain;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public int getDevice() {

        return device;
    }

    public String getInfo() {
        return info;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getRain() {
        return rain;
    }

    public int getExtra() {
        return extra;
    }
}
