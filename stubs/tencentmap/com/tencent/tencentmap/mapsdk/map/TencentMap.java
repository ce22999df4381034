/*
 * Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model / com.tencent.tencentmap.mapsdk.map),
 * which is not served on Maven Central (only the vector SDK, under other packages, is). A plain renderer
 * stand-in written from the app's callers (MapFragment, ChooseAddressActivity, OpenMapLocationActivity,
 * CustomInfoWindowAdapter): it keeps the markers and the camera (centre, zoom) and tells camera changes to the
 * listener, and draws only a plain background with the markers; no map tiles are loaded.
 * TencentMap is the map's state: camera, markers, info window adapter and camera listener. Every move of the
 * camera (setCenter, animateTo, setZoom, a drag on the view) calls onCameraChange at once and
 * onCameraChangeFinish once the map has settled (on the next turn of the main loop).
 */
package com.tencent.tencentmap.mapsdk.map;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TencentMap {

    /** Gives the view shown above a marker whose info window is shown. */
    public interface InfoWindowAdapter {

        View getInfoWindow(Marker marker);

        void onInfoWindowDettached(Marker marker, View view);
    }

    /** Told when the map's camera moves. */
    public interface OnMapCameraChangeListener {

        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    private static final int MIN_ZOOM = 4;
    private static final int MAX_ZOOM = 19;

    private final MapView mMapView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> mMarkers = new ArrayList<>();

    private LatLng mCenter = new LatLng(39.908692, 116.397477);
    private int mZoom = 11;
    private boolean mSatelliteEnabled;
    private boolean mTrafficEnabled;
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnMapCameraChangeListener mCameraChangeListener;

    private final Runnable mFinishCameraChange = new Runnable() {
        @Override
        public void run() {
            if (mCameraChangeListener != null) {
                mCameraChangeListener.onCameraChangeFinish(new CameraPosition(mCenter, mZoom));
            }
        }
    };

    private final Marker.Host mMarkerHost = new Marker.Host() {
        @Override
        public void showInfoWindow(Marker marker) {
            if (mMarkers.contains(marker)) {
                mMapView.showInfoWindow(marker, mInfoWindowAdapter);
            }
        }
    };

    TencentMap(MapView mapView) {
        mMapView = mapView;
    }

    // ------------------------------------------------------------------ camera

    public void setCenter(LatLng center) {
        if (center == null) {
            return;
        }
        mCenter = center;
        cameraMoved(true);
    }

    /** Moves the camera to this point (at once: there is nothing to animate here). */
    public void animateTo(LatLng center) {
        setCenter(center);
    }

    public void setZoom(int zoom) {
        mZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        cameraMoved(true);
    }

    public LatLng getMapCenter() {
        return mCenter;
    }

    int getZoomLevel() {
        return mZoom;
    }

    /** A drag of the view moved the centre; finish says whether the finger is up. */
    void dragTo(LatLng center, boolean finish) {
        mCenter = center;
        cameraMoved(finish);
    }

    private void cameraMoved(boolean finish) {
        mMapView.invalidate();
        mMapView.requestLayout();
        if (mCameraChangeListener != null) {
            mCameraChangeListener.onCameraChange(new CameraPosition(mCenter, mZoom));
        }
        mHandler.removeCallbacks(mFinishCameraChange);
        if (finish) {
            mHandler.post(mFinishCameraChange);
        }
    }

    // ------------------------------------------------------------------ layers

    public void setSatelliteEnabled(boolean enabled) {
        mSatelliteEnabled = enabled;
        mMapView.invalidate();
    }

    public void setTrafficEnabled(boolean enabled) {
        mTrafficEnabled = enabled;
        mMapView.invalidate();
    }

    boolean isSatelliteEnabled() {
        return mSatelliteEnabled;
    }

    // ------------------------------------------------------------------ overlays

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMarkerHost);
        mMarkers.add(marker);
        mMapView.invalidate();
        return marker;
    }

    /** Removes every marker (and the info window shown for one). */
    public void clearAllOverlays() {
        mMarkers.clear();
        mMapView.hideInfoWindow();
        mMapView.invalidate();
    }

    List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public void setOnMapCameraChangeListener(OnMapCameraChangeListener listener) {
        mCameraChangeListener = listener;
    }

    void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mMarkers.clear();
        mCameraChangeListener = null;
    }
}
