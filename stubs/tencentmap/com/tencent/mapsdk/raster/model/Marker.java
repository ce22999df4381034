/*
 * Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model / com.tencent.tencentmap.mapsdk.map),
 * which is not served on Maven Central (only the vector SDK, under other packages, is). A plain renderer
 * stand-in written from the app's callers (MapFragment, ChooseAddressActivity, OpenMapLocationActivity,
 * CustomInfoWindowAdapter): it keeps the markers and the camera (centre, zoom) and tells camera changes to the
 * listener, and draws only a plain background with the markers; no map tiles are loaded.
 * Marker is a marker on the map; showInfoWindow asks the map to show the info window that the map's
 * InfoWindowAdapter gives for it.
 */
package com.tencent.mapsdk.raster.model;

public final class Marker {

    /** The map side of a marker: shows its info window. */
    public interface Host {
        void showInfoWindow(Marker marker);
    }

    private final MarkerOptions options;
    private final Host host;

    public Marker(MarkerOptions options, Host host) {
        this.options = options;
        this.host = host;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
