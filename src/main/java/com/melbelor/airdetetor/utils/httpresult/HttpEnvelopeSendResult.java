/*
 * Carries an int, a String, a boolean and two floats, each set and read through an accessor with
 * no checks and no derived values. Until a setter is called, the numbers read 0, success reads
 * false and info reads null.
 */
package com.melbelor.airdetetor.utils.httpresult;

public class HttpEnvelopeSendResult {
    private int device;
    private String info;
    private boolean success;
    /**
     * rain and extra are float here, while the fields of the same names in HttpRedbagRequestResult
     * are int, so fractional values are kept only in this class.
     */
    private float rain;
    private float extra;

    public void setDevice(int device) {
        this.device = device;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setRain(float rain) {
        this.rain = rain;
    }

    public void setExtra(float extra) {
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

    public float getRain() {
        return rain;
    }

    public float getExtra() {
        return extra;
    }
}
