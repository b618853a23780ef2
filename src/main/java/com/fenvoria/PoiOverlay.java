/*
 * Shows a list of sites as markers on an AMap map and maps markers back to sites. addToMap builds
 * one marker per site in list order, picks its icon from the site's type and data value, and
 * records the markers in a parallel list, so a marker's position there equals its site index.
 * removeFromMap takes the markers off the map and empties that list, and zoomToSpan fits the
 * camera around all site coordinates. The site list is held by reference, not copied.
 */
package com.fenvoria;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.melbelor.airdetetor.R;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay {
    private AMap mAMap;
    private List<CloudShopsModel> mSiteBriefs;
    /**
     * Lines up with mSiteBriefs after one addToMap call. Calling addToMap again without
     * removeFromMap appends a second set, and getPoiIndex then returns positions past the end of
     * the site list.
     */
    private ArrayList<Marker> mPoiMarks = new ArrayList<Marker>();


    /**
     * 构造函数。
     */
    public PoiOverlay(AMap amap, List<CloudShopsModel> cloudShopsModels) {
        mAMap = amap;
        mSiteBriefs = cloudShopsModels;
    }

    /**
     * 添加Marker到地图中。
     */
    public void addToMap() {
        for (int i = 0; i < mSiteBriefs.size(); i++) {
            Marker marker = mAMap.addMarker(getMarkerOptions(i));
            marker.setFlat(false);
            // Each marker also carries its site index as its object.
            marker.setObject(i);
            mPoiMarks.add(marker);
        }

    }

    public void removeFromMap() {
        for (Marker mark : mPoiMarks) {
            mark.remove();
        }
        mPoiMarks.clear();
    }

    /**
     * 移动镜头，使所有站点都在视野内。
     */
    public void zoomToSpan() {
        // A null or empty list leaves the camera unchanged, and so does a missing map.
        if (mSiteBriefs != null && mSiteBriefs.size() > 0) {
            if (mAMap == null) {
                return;
            }
            LatLngBounds bounds = getLatLngBounds();
            // 15 is passed as the padding around the bounds.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 15));
        }
    }

    /**
     * 计算包含所有站点的范围。
     */
    private LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        // Needs at least one site; zoomToSpan checks that before calling.
        for (int i = 0; i < mSiteBriefs.size(); i++) {
            b.include(new LatLng(mSiteBriefs.get(i).getLatitude(),
                    mSiteBriefs.get(i).getLongitude()));
        }
        return b.build();
    }

    /**
     * The bands overlap at whole-number edges and the first match wins: 34.5 passes d < 35 and
     * gives pm1, 80 lies between 74 and 115 for pm3, and 350 gives pm7. Values of -1 or below
     * return 0.
     */
    private int setPMimage(double num) {
        Double d = Double.valueOf(num);
        int sb = 0;
        if (d > -1 && d < 35) {
            sb = R.drawable.pm1;
        } else if (d > 34 && d < 75) {
            sb = R.drawable.pm2;
        } else if (d > 74 && d < 115) {
            sb = R.drawable.pm3;
        } else if (d > 114 && d < 150) {
            sb = R.drawable.pm4;
        } else if (d > 149 && d < 250) {
            sb = R.drawable.pm5;
        } else if (d > 249 && d < 350) {
            sb = R.drawable.pm6;
        } else if (d > 349) {
            sb = R.drawable.pm7;
        }
        return sb;
    }

    /**
     * 0.06 gives quan2 and 0.08 gives quan3; values of -1 or below return 0.
     */
    private int setQuanImage(double num) {
        Double d = Double.valueOf(num);
        int sb = 0;
        if (d > -1 && d < 0.05) {
            sb = R.drawable.quan1;
        } else if (d >= 0.05 && d < 0.08) {
            sb = R.drawable.quan2;
        } else if (d >= 0.08) {
            sb = R.drawable.quan3;
        }
        return sb;
    }

    /**
     * 根据站点信息返回每个点的覆盖物
     */
    private MarkerOptions getMarkerOptions(int i) {
        MarkerOptions markerOptions = new MarkerOptions();

        markerOptions.position(new LatLng(mSiteBriefs.get(i).getLatitude(),
                mSiteBriefs.get(i).getLongitude()));
        markerOptions.title(getTitle(i));

        // Types other than 0 and 1 leave the icon unset.
        if (mSiteBriefs.get(i).getType() == 0) {
            markerOptions.icon(BitmapDescriptorFactory
                    .fromResource(setPMimage(mSiteBriefs.get(i).getData())));
        } else if (mSiteBriefs.get(i).getType() == 1) {
            markerOptions.icon(BitmapDescriptorFactory
                    .fromResource(setQuanImage(mSiteBriefs.get(i).getData())));
        }
        return markerOptions;
    }

    protected BitmapDescriptor getBitmapDescriptor(int index) {
        return null;
    }

    /**
     * Overridable: getMarkerOptions takes each marker's title from here.
     */
    protected String getTitle(int index) {
        return mSiteBriefs.get(index).getSite_name();
    }

    /**
     * 从marker中得到poi在list的位置。
     *
     * @param marker 一个标记的对象。
     * @return 返回该marker对应的poi在list的位置。
     */
    public int getPoiIndex(Marker marker) {
        // Linear search by equals over the markers. They were added in site order, so the result
        // is also the site index, or -1 if the marker is not from this overlay.
        for (int i = 0; i < mPoiMarks.size(); i++) {
            if (mPoiMarks.get(i).equals(marker)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 返回第index的poi的信息。
     *
     * @param index 第几个poi。
     * @return poi的信息，越界时为null。
     */
    public CloudShopsModel getPoiItem(int index) {

        if (index < 0 || index >= mSiteBriefs.size()) {
            return null;
        }
        return mSiteBriefs.get(index);

    }
}
