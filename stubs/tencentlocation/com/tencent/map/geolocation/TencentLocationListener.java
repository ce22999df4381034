/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation). The served 7.2.8 lacks
 * TencentLocationRequest.setAllowCache, which the app calls, and needs a GPS / network location service and
 * Tencent's servers, none of which exist here. A plain stand-in written from the app's callers: the
 * position reported is the one that the system property bsapp.location gives as
 * "lat,lng[,province,city,district,address]" (default "39.908692,116.397477" with empty place names).
 * TencentLocationListener receives the fixes and the status of the location sources.
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
