/*
 * Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model / com.tencent.tencentmap.mapsdk.map),
 * which is not served on Maven Central (only the vector SDK, under other packages, is). A plain renderer
 * stand-in written from the app's callers (MapFragment, ChooseAddressActivity, OpenMapLocationActivity,
 * CustomInfoWindowAdapter): it keeps the markers and the camera (centre, zoom) and tells camera changes to the
 * listener, and draws only a plain background with the markers; no map tiles are loaded.
 * CameraPosition is where the map looks: its centre and zoom level.
 */
package com.tencent.mapsdk.raster.model;

public final class CameraPosition {

    private final LatLng target;
    private final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
