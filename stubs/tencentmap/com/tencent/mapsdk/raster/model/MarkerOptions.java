/*
 * Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model / com.tencent.tencentmap.mapsdk.map),
 * which is not served on Maven Central (only the vector SDK, under other packages, is). A plain renderer
 * stand-in written from the app's callers (MapFragment, ChooseAddressActivity, OpenMapLocationActivity,
 * CustomInfoWindowAdapter): it keeps the markers and the camera (centre, zoom) and tells camera changes to the
 * listener, and draws only a plain background with the markers; no map tiles are loaded.
 * MarkerOptions describe a marker to add: position, icon and title.
 */
package com.tencent.mapsdk.raster.model;

public final class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
