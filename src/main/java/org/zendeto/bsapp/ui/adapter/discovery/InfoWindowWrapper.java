/*
 * Carries one map info-window View in a package-visible field.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.view.View;

/**
 * 地图 地点标记实体
 */
public class InfoWindowWrapper {
    View infoWindow;
}
