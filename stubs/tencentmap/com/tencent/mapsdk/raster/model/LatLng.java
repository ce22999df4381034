/*
 * Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model / com.tencent.tencentmap.mapsdk.map),
 * which is not served on Maven Central (only the vector SDK, under other packages, is). A plain renderer
 * stand-in written from the app's callers (MapFragment, ChooseAddressActivity, OpenMapLocationActivity,
 * CustomInfoWindowAdapter): it keeps the markers and the camera (centre, zoom) and tells camera changes to the
 * listener, and draws only a plain background with the markers; no map tiles are loaded.
 * LatLng is a position in degrees.
 */
package com.tencent.mapsdk.raster.model;

public class LatLng {

    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
