/*
 * Stand-in for the AMap map SDK's map object. It keeps the markers, lines, camera, settings and
 * listeners the app gives it; nothing is drawn. Screen positions use a Web Mercator projection
 * (256 dp world at zoom 0) centred on the camera target, so that camera fits, taps on markers
 * and info window placement work. Camera moves apply at once and are reported to the camera
 * change listener. With my-location enabled it activates the LocationSource and follows its
 * fixes as the location type says.
 */
package com.amap.api.maps;

import android.graphics.Color;
import android.location.Location;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_MAP_FOLLOW = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    private static final double MAX_LATITUDE = 85.05112878;
    /** Radius around a marker's position that counts as a tap on it, in dp. */
    private static final float TAP_RADIUS_DP = 24f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    private final Marker.Owner markerOwner = new MarkerOwner();
    private final LocationSource.OnLocationChangedListener myLocationListener = new MyLocationListener();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);

    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean sourceActive;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private Location myLocation;

    private Marker infoWindowMarker;
    private View infoWindowView;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markerOwner);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and line (the my-location state stays). */
    public void clear() {
        removeInfoWindow();
        markers.clear();
        polylines.clear();
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Every marker is returned whatever the camera shows, whereas the SDK returns only the
        // markers inside the visible area of the map.
        return new ArrayList<Marker>(markers);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(resolve(update));
    }

    /** Applied at once, like moveCamera. */
    public void animateCamera(CameraUpdate update) {
        setCamera(resolve(update));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setLocationSource(LocationSource source) {
        if (source == locationSource) {
            return;
        }
        deactivateSource();
        locationSource = source;
        if (myLocationEnabled) {
            activateSource();
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            activateSource();
        } else {
            deactivateSource();
        }
    }

    public void setMyLocationType(int type) {
        this.myLocationType = type;
    }

    private void activateSource() {
        if (locationSource != null && !sourceActive) {
            sourceActive = true;
            locationSource.activate(myLocationListener);
        }
    }

    private void deactivateSource() {
        if (locationSource != null && sourceActive) {
            sourceActive = false;
            locationSource.deactivate();
        }
    }

    /** MapView.onDestroy: the location source is let go. */
    void destroy() {
        deactivateSource();
        removeInfoWindow();
    }

    /** A tap at view coordinates: a marker under it is clicked, else the map. */
    void onTap(float x, float y) {
        float radius = TAP_RADIUS_DP * mapView.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.getPosition() == null) {
                continue;
            }
            float[] point = toScreen(marker.getPosition());
            if (Math.hypot(point[0] - x, point[1] - y) <= radius) {
                boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
                if (!consumed) {
                    showInfoWindow(marker);
                }
                return;
            }
        }
        removeInfoWindow();
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    private void setCamera(CameraPosition position) {
        camera = position;
        placeInfoWindow();
        // Each camera move gives exactly one onCameraChange and then one onCameraChangeFinish with
        // the same position, whereas the SDK calls onCameraChange repeatedly while a move or
        // gesture is under way.
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
            cameraChangeListener.onCameraChangeFinish(position);
        }
    }

    private CameraPosition resolve(CameraUpdate update) {
        if (update.bounds == null) {
            LatLng target = update.target != null ? update.target : camera.target;
            float zoom = Float.isNaN(update.zoom) ? camera.zoom : clampZoom(update.zoom);
            return new CameraPosition(target, zoom);
        }
        double west = mercatorX(update.bounds.southwest.longitude);
        double east = mercatorX(update.bounds.northeast.longitude);
        double north = mercatorY(update.bounds.northeast.latitude);
        double south = mercatorY(update.bounds.southwest.latitude);
        LatLng center = new LatLng(latitudeOf((north + south) / 2), longitudeOf((west + east) / 2));
        int width = mapView.getWidth() - 2 * update.padding;
        int height = mapView.getHeight() - 2 * update.padding;
        if (width <= 0 || height <= 0) {
            return new CameraPosition(center, camera.zoom);
        }
        double spanX = (east - west) * tileSize();
        double spanY = (south - north) * tileSize();
        double scale = Math.min(spanX > 0 ? width / spanX : Double.MAX_VALUE,
                spanY > 0 ? height / spanY : Double.MAX_VALUE);
        float zoom = scale == Double.MAX_VALUE ? MAX_ZOOM : (float) (Math.log(scale) / Math.log(2));
        return new CameraPosition(center, clampZoom(zoom));
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private float tileSize() {
        return 256f * mapView.getResources().getDisplayMetrics().density;
    }

    private double worldSize() {
        return tileSize() * Math.pow(2, camera.zoom);
    }

    private float[] toScreen(LatLng point) {
        double world = worldSize();
        double x = mapView.getWidth() / 2.0
                + (mercatorX(point.longitude) - mercatorX(camera.target.longitude)) * world;
        double y = mapView.getHeight() / 2.0
                + (mercatorY(point.latitude) - mercatorY(camera.target.latitude)) * world;
        return new float[] {(float) x, (float) y};
    }

    private LatLng fromScreen(float x, float y) {
        double world = worldSize();
        double mx = mercatorX(camera.target.longitude) + (x - mapView.getWidth() / 2.0) / world;
        double my = mercatorY(camera.target.latitude) + (y - mapView.getHeight() / 2.0) / world;
        return new LatLng(latitudeOf(my), longitudeOf(mx));
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI);
    }

    private static double longitudeOf(double x) {
        return x * 360.0 - 180.0;
    }

    private static double latitudeOf(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private void showInfoWindow(Marker marker) {
        removeInfoWindow();
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        // With no adapter view, the default window here shows only the title, and a marker with no
        // title gets no window; the SDK's default window shows both the title and the snippet.
        if (view == null && marker.getTitle() != null) {
            TextView text = new TextView(mapView.getContext());
            text.setText(marker.getTitle());
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(Color.WHITE);
            int pad = Math.round(8 * mapView.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            view = text;
        }
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        final Marker shown = marker;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(shown);
                }
            }
        });
        infoWindowMarker = marker;
        infoWindowView = view;
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        placeInfoWindow();
    }

    private void removeInfoWindow() {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
        }
        infoWindowView = null;
        infoWindowMarker = null;
    }

    /** Puts the shown info window just above its marker's position. */
    void placeInfoWindow() {
        if (infoWindowView == null || infoWindowMarker.getPosition() == null) {
            return;
        }
        infoWindowView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        float[] point = toScreen(infoWindowMarker.getPosition());
        float lift = TAP_RADIUS_DP * mapView.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) infoWindowView.getLayoutParams();
        params.leftMargin = Math.round(point[0] - infoWindowView.getMeasuredWidth() / 2f);
        params.topMargin = Math.round(point[1] - lift - infoWindowView.getMeasuredHeight());
        infoWindowView.setLayoutParams(params);
    }

    private final class MarkerOwner implements Marker.Owner {
        @Override
        public void remove(Marker marker) {
            if (marker == infoWindowMarker) {
                removeInfoWindow();
            }
            markers.remove(marker);
        }

        @Override
        public void showInfoWindow(Marker marker) {
            if (markers.contains(marker)) {
                AMap.this.showInfoWindow(marker);
            }
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (marker == infoWindowMarker) {
                removeInfoWindow();
            }
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return marker == infoWindowMarker;
        }
    }

    /** Receives the LocationSource's fixes: centres on the first (LOCATE) or on each (follow, rotate). */
    private final class MyLocationListener implements LocationSource.OnLocationChangedListener {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null || !sourceActive) {
                return;
            }
            boolean first = myLocation == null;
            myLocation = location;
            if (first || myLocationType != LOCATION_TYPE_LOCATE) {
                setCamera(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()),
                        camera.zoom));
            }
        }
    }
}
