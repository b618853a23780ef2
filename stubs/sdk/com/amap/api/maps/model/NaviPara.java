/* Stand-in for the AMap map SDK's navigation parameters: the target point. */
package com.amap.api.maps.model;

public class NaviPara {
    private LatLng targetPoint;

    public void setTargetPoint(LatLng targetPoint) {
        this.targetPoint = targetPoint;
    }
}
