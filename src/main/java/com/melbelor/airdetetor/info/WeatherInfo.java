package com.melbelor.airdetetor.info;

/**
 * 城市天气: temperature as text (e.g. "23.5"), pm2_5 ("-1" when unknown), code the heweather icon
 * code and condition its text (e.g. 晴).
 */
public class WeatherInfo {
    private String temperature;
    private String pm2_5;
    private String code;
    private String condition;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getPm2_5() {
        return pm2_5;
    }

    public void setPm2_5(String pm2_5) {
        this.pm2_5 = pm2_5;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
