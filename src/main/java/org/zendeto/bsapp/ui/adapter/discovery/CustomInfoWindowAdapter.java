/*
 * Builds custom info windows for Tencent map markers and caches one view per registered marker.
 * addMarker records the marker and builds its view straight away. getInfoWindow returns null for
 * markers that were never added, and otherwise inflates the view once and reuses it. The company
 * title and the navigate label both forward the marker to a single click listener. removeAll
 * forgets every marker and its cached view.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.HashMap;

import org.zendeto.bsapp.R;

/**
 * 地图marker的infowWindow的自定义
 */
public class CustomInfoWindowAdapter implements TencentMap.InfoWindowAdapter {

    private Context mContext;
    /**
     * Read at tap time, so it can be set before or after the info windows are built.
     */
    private OnClickWindowListener mOnClickWindowListener;

    public interface OnClickWindowListener {
        void onClickWindow(Marker marker);
    }

    // 存储marker和infoWindow的映射关系
    private HashMap<Marker, InfoWindowWrapper> map;

    /**
     * Lets the map entry exist before its view does, so getInfoWindow can fill it in later.
     */
    class InfoWindowWrapper {
        View infoWindow;
    }

    public CustomInfoWindowAdapter(Context c) {
        mContext = c;
        map = new HashMap<Marker, InfoWindowWrapper>();
    }

    public void addMarker(Marker m) {
        InfoWindowWrapper wrapper = new InfoWindowWrapper();
        // The put must come before getInfoWindow, which returns null for markers not yet in the
        // map; in the other order the view would only be built later, on first request.
        map.put(m, wrapper);
        // 预先生成infowindow
        wrapper.infoWindow = getInfoWindow(m);
    }

    public void removeAll() {
        // After this, getInfoWindow returns null for every earlier marker until it is added again.
        map.clear();
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        InfoWindowWrapper wrapper = map.get(marker);
        if (null == wrapper) {
            return null;
        }
        // The title is read only when the view is first built, so later changes to the marker's
        // title do not show in the cached view.
        if (null == wrapper.infoWindow) {
            // 为该marker创建自定义的infowindow
            View view = View.inflate(mContext, R.layout.item_info_window, null);
            wrapper.infoWindow = view;

            TextView tvCompany = view.findViewById(R.id.tv_company);
            TextView tvNavigate = view.findViewById(R.id.tv_navigate);
            // 设置点击事件来实现infowindow中的交互
            tvCompany.setText(marker.getTitle());
            tvCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickWindowListener != null) {
                        mOnClickWindowListener.onClickWindow(marker);
                    }
                }
            });
            // Both labels fire the same callback, so the listener cannot tell which one was
            // tapped.
            tvNavigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickWindowListener != null) {
                        mOnClickWindowListener.onClickWindow(marker);
                    }
                }
            });

        }
        return wrapper.infoWindow;
    }

    /**
     * Nothing is released on detach; the cached view stays in the map until removeAll.
     */
    @Override
    public void onInfoWindowDettached(Marker marker, View infoWindow) {
    }

    public void setOnClickWindowListener(OnClickWindowListener onClickWindow) {
        mOnClickWindowListener = onClickWindow;
    }
}
