/*
 * Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model / com.tencent.tencentmap.mapsdk.map),
 * which is not served on Maven Central (only the vector SDK, under other packages, is). A plain renderer
 * stand-in written from the app's callers (MapFragment, ChooseAddressActivity, OpenMapLocationActivity,
 * CustomInfoWindowAdapter): it keeps the markers and the camera (centre, zoom) and tells camera changes to the
 * listener, and draws only a plain background with the markers; no map tiles are loaded.
 * BitmapDescriptor is a marker's icon: a drawable resource of the app.
 */
package com.tencent.mapsdk.raster.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
