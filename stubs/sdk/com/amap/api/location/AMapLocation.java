/*
 * Stand-in for the AMap location SDK's fix: an android.location.Location (the map's
 * LocationSource listener takes it as one) with AMap's error code and the address parts the
 * client looked up with android.location.Geocoder.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String cityCode = "";
    private String address = "";

    /** A fix copied from the device's location. */
    AMapLocation(Location fix) {
        super(fix);
    }

    /** A failed fix: no position, a non-zero error code and its reason. */
    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAddressParts(String province, String city, String district, String address) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }

    /** 0 for a fix, another value when no fix could be had. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** The Geocoder gives no city code, so this stays empty. */
    public String getCityCode() {
        return cityCode;
    }

    public String getAddress() {
        return address;
    }
}
