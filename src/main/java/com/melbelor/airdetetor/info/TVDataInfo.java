/*
 * Mutable, serializable holder for one set of indoor readings: PM2.5 and carbon dioxide kept as
 * text, temperature and humidity as doubles, plus a bound flag. Objects are filled either all at
 * once through the five-argument constructor, or field by field through the setters after the
 * no-argument constructor; toString prints every field with the two text values in single quotes.
 */
package com.melbelor.airdetetor.info;

import java.io.Serializable;

/**
 * 室内环境信息
 */
public class TVDataInfo implements Serializable {
    private String pm2_5;
    private String carbon_dioxide;
    private double temperature;
    private double humidity;
    private boolean is_bound;

    /**
     * Leaves both text fields null, the doubles at 0.0 and the flag false until setters run.
     */
    public TVDataInfo() {
    }

    public TVDataInfo(String pm2_5, String carbon_dioxide, double temperature, double humidity, boolean is_bound) {
        this.pm2_5 = pm2_5;
        this.carbon_dioxide = carbon_dioxide;
        this.temperature = temperature;
        this.humidity = humidity;
        this.is_bound = is_bound;
    }

    public String getPm2_5() {
        return pm2_5;
    }

    public void setPm2_5(String pm2_5) {
        this.pm2_5 = pm2_5;
    }

    public String getCarbon_dioxide() {
        return carbon_dioxide;
    }

    public void setCarbon_dioxide(String carbon_dioxide) {
        this.carbon_dioxide = carbon_dioxide;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    /**
     * The boolean getter keeps the field name as it stands, so it reads is_bound() rather than
     * isBound().
     */
    public boolean is_bound() {
        return is_bound;
    }

    public void setIs_bound(boolean is_bound) {
        this.is_bound = is_bound;
    }

    @Override
    public String toString() {
        return "TVDataInfo{" +
                "pm2_5='" + pm2_5 + '\'' +
                ", carbon_dioxide='" + carbon_dioxide + '\'' +
                ", temperature=" + temperature +
                ", humidity=" + humidity +
                ", is_bound=" + is_bound +
                '}';
    }
}
