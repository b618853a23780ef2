/*
 * Holds state for one item: double coordinates, city and road text, a sequence, a file direction,
 * two int values, a picture path and an Android Uri. Each field has a plain getter and setter, and
 * no field is derived from another.
 */
package com.melbelor.airdetetor.info;

import android.net.Uri;

public class PublishDataModel {
    /**
     * Unset coordinates read as 0.0, the double default. That is itself a valid coordinate pair,
     * so a value of 0.0 alone does not show whether a location was set.
     */
    private double longitude;
    private double latitude;
    private String city;
    private String road;
    private String sequence;
    private String fileDirection;
    /**
     * pmValue starts at -1 rather than the int default of 0, so a read before setPmValue returns
     * -1. btValue is explicitly set to 0, which is the same as the default.
     */
    private int pmValue = -1;
    private int btValue = 0;
    private String picPath;
    /**
     * uri and picPath are held separately; setting one does not update the other.
     */
    private Uri uri;

    public String getFileDirection() {
        return fileDirection;
    }

    public void setFileDirection(String fileDirection) {
        this.fileDirection = fileDirection;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public int getPmValue() {
        return pmValue;
    }

    public void setPmValue(int pmValue) {
        this.pmValue = pmValue;
    }

    public int getBtValue() {
        return btValue;
    }

    public void setBtValue(int btValue) {
        this.btValue = btValue;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
