/*
 * Plain holder for one map site: its name, id, coordinates, kind and a measured value, filled
 * through setters and read by PoiOverlay to place and style markers.
 */
package com.fenvoria;

/**
 * 云端覆盖物的内容
 */

public class CloudShopsModel {

    private   String site_name ;
    /**
     * PoiOverlay uses the PM icon scale for type 0 and the second scale for type 1; other values
     * get no icon.
     */
    private   int type;
    private   int site_id;
    private   double longitude;
    private   double latitude ;
    /**
     * The measured value that PoiOverlay compares against the scale chosen by type.
     */
    private   double data;


    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSite_id(int site_id) {
        this.site_id = site_id;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setData(double data) {
        this.data = data;
    }

    public String getSite_name() {

        return site_name;
    }

    public int getType() {
        return type;
    }

    public int getSite_id() {
        return site_id;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getData() {
        return data;
    }

}
