/*
 * Turns an AMap location fix into one log line, choosing the success or failure layout by the
 * fix's error code.
 */
package com.melbelor.airdetetor.utils;

import com.amap.api.location.AMapLocation;

public class Utils {

    /**
     * A one-line description of a location fix for the log: the coordinates and address on
     * success, the error code and text otherwise.
     */
    public static String getLocationStr(AMapLocation location) {
        // A null fix yields null rather than any text.
        if (location == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Only error code 0 takes the success layout, with coordinates, accuracy, provider and
        // address parts; any other code gets just the code and the error text.
        if (location.getErrorCode() == 0) {
            sb.append("定位成功");
            sb.append(" 经度:").append(location.getLongitude());
            sb.append(" 纬度:").append(location.getLatitude());
            sb.append(" 精度:").append(location.getAccuracy()).append("米");
            sb.append(" 提供者:").append(location.getProvider());
            sb.append(" 省:").append(location.getProvince());
            sb.append(" 市:").append(location.getCity());
            sb.append(" 城市编码:").append(location.getCityCode());
            sb.append(" 区:").append(location.getDistrict());
            sb.append(" 地址:").append(location.getAddress());
        } else {
            sb.append("定位失败");
            sb.append(" 错误码:").append(location.getErrorCode());
            sb.append(" 错误信息:").append(location.getErrorInfo());
        }
        return sb.toString();
    }
}
