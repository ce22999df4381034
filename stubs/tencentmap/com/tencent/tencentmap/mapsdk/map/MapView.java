/*
 * Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model / com.tencent.tencentmap.mapsdk.map),
 * which is not served on Maven Central (only the vector SDK, under other packages, is). A plain renderer
 * stand-in written from the app's callers (MapFragment, ChooseAddressActivity, OpenMapLocationActivity,
 * CustomInfoWindowAdapter): it keeps the markers and the camera (centre, zoom) and tells camera changes to the
 * listener, and draws only a plain background with the markers; no map tiles are loaded.
 * MapView is the map's view: it places the markers by the Web Mercator projection of the camera, shows the
 * info window of a marker above it (a tap on a marker shows it), and lets a finger drag the map (which moves
 * the camera).
 */
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;

import java.util.List;

/**
 * Each marker is placed by offsetting its position from the camera centre in Web Mercator pixels
 * at the map's zoom level. Every camera change from TencentMap invalidates the view and requests a
 * layout, so the markers are redrawn and the info window is laid out again above its marker. A
 * one-finger drag past the touch slop moves the centre through TencentMap.dragTo. A tap that did
 * not drag opens the info window of the top-most marker under the finger. Unlike a real map view,
 * this one has no pinch zoom or fling, and the zoom changes only through TencentMap.setZoom.
 */
public class MapView extends FrameLayout {

    private static final int TILE_SIZE = 256;

    private final TencentMap mMap;
    private final Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mMarkerSize;
    private final int mTouchSlop;

    private Marker mInfoMarker;
    private View mInfoView;
    private TencentMap.InfoWindowAdapter mInfoAdapter;

    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMap = new TencentMap(this);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE3));
        mMarkerPaint.setColor(Color.rgb(0x3D, 0x7B, 0xF7));
        mMarkerSize = (int) (32 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public TencentMap getMap() {
        return mMap;
    }

    // ------------------------------------------------------------------ lifecycle (kept by the caller's activity)

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        hideInfoWindow();
        mMap.destroy();
    }

    // ------------------------------------------------------------------ projection

    private double worldSize() {
        return TILE_SIZE * Math.pow(2, mMap.getZoomLevel()) * getResources().getDisplayMetrics().density;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** Where a position shows on the view. */
    private PointF toScreen(LatLng position) {
        LatLng center = mMap.getMapCenter();
        double world = worldSize();
        double dx = (position.getLongitude() - center.getLongitude()) / 360.0 * world;
        double dy = (mercatorY(position.getLatitude()) - mercatorY(center.getLatitude())) * world;
        return new PointF((float) (getWidth() / 2.0 + dx), (float) (getHeight() / 2.0 + dy));
    }

    /** The centre after the map was dragged by (dx, dy) pixels. */
    private LatLng centerMovedBy(float dx, float dy) {
        LatLng center = mMap.getMapCenter();
        double world = worldSize();
        double lng = center.getLongitude() - dx / world * 360.0;
        double y = mercatorY(center.getLatitude()) - dy / world;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        while (lng > 180) {
            lng -= 360;
        }
        while (lng < -180) {
            lng += 360;
        }
        return new LatLng(lat, lng);
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMap.isSatelliteEnabled()) {
            canvas.drawColor(Color.rgb(0x3B, 0x4A, 0x3A));
        }
        for (Marker marker : mMap.getMarkers()) {
            if (marker.getPosition() == null) {
                continue;
            }
            PointF p = toScreen(marker.getPosition());
            Drawable icon = null;
            if (marker.getIcon() != null) {
                try {
                    icon = getResources().getDrawable(marker.getIcon().getResourceId(), null);
                } catch (Resources.NotFoundException e) {
                    icon = null;
                }
            }
            if (icon != null) {
                // The icon's bottom centre is on the position.
                int left = (int) p.x - mMarkerSize / 2;
                int top = (int) p.y - mMarkerSize;
                icon.setBounds(left, top, left + mMarkerSize, top + mMarkerSize);
                icon.draw(canvas);
            } else {
                canvas.drawCircle(p.x, p.y - mMarkerSize / 2f, mMarkerSize / 4f, mMarkerPaint);
            }
        }
    }

    // ------------------------------------------------------------------ info window

    void showInfoWindow(Marker marker, TencentMap.InfoWindowAdapter adapter) {
        if (adapter == null) {
            return;
        }
        View view = adapter.getInfoWindow(marker);
        hideInfoWindow();
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mInfoMarker = marker;
        mInfoView = view;
        mInfoAdapter = adapter;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindow() {
        if (mInfoView != null) {
            View view = mInfoView;
            Marker marker = mInfoMarker;
            TencentMap.InfoWindowAdapter adapter = mInfoAdapter;
            mInfoView = null;
            mInfoMarker = null;
            mInfoAdapter = null;
            removeView(view);
            adapter.onInfoWindowDettached(marker, view);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mInfoView != null && mInfoMarker != null && mInfoMarker.getPosition() != null) {
            PointF p = toScreen(mInfoMarker.getPosition());
            int w = mInfoView.getMeasuredWidth();
            int h = mInfoView.getMeasuredHeight();
            int l = (int) p.x - w / 2;
            int t = (int) p.y - mMarkerSize - h;
            mInfoView.layout(l, t, l + w, t + h);
        }
    }

    /** The top-most marker whose icon covers the point, or null. */
    private Marker markerAt(float x, float y) {
        List<Marker> markers = mMap.getMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.getPosition() != null) {
                PointF p = toScreen(marker.getPosition());
                if (Math.abs(x - p.x) <= mMarkerSize / 2f && y <= p.y && y >= p.y - mMarkerSize) {
                    return marker;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ dragging

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mMap.dragTo(centerMovedBy(ev.getX() - mLastX, ev.getY() - mLastY), false);
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    mMap.dragTo(mMap.getMapCenter(), true);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap on a marker shows its info window.
                    Marker tapped = markerAt(ev.getX(), ev.getY());
                    if (tapped != null) {
                        tapped.showInfoWindow();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
