/*
 * Stand-in for the AMap route search (AMap's route servers). Each query is answered on the main
 * looper, to the registered listener, with one path computed from its two points (see Path):
 * bus at 20 km/h, driving at 40 km/h, walking at 5 km/h. Mode, city and avoid settings are
 * accepted and not used. A query missing a point is answered with error code 24 and no result.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteSearch {
    private static final int ERROR_INVALID_PARAMETER = 24;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        boolean isComplete() {
            return from != null && to != null;
        }
    }

    public static class BusRouteQuery {
        final FromAndTo fromAndTo;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        final FromAndTo ft = query.fromAndTo;
        // The path is computed here, on the caller's thread, and only the answer is posted; AMap's
        // route search does its work on a worker thread.
        final BusRouteResult result = ft != null && ft.isComplete()
                ? new BusRouteResult(ft.from, ft.to, new BusPath(ft.from, ft.to)) : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBusRouteSearched(result, result != null ? 0 : ERROR_INVALID_PARAMETER);
                }
            }
        });
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final FromAndTo ft = query.fromAndTo;
        final DriveRouteResult result = ft != null && ft.isComplete()
                ? new DriveRouteResult(ft.from, ft.to, new DrivePath(ft.from, ft.to)) : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, result != null ? 0 : ERROR_INVALID_PARAMETER);
                }
            }
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final FromAndTo ft = query.fromAndTo;
        final WalkRouteResult result = ft != null && ft.isComplete()
                ? new WalkRouteResult(ft.from, ft.to, new WalkPath(ft.from, ft.to)) : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onWalkRouteSearched(result, result != null ? 0 : ERROR_INVALID_PARAMETER);
                }
            }
        });
    }
}
