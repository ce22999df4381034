/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation). The served 7.2.8 lacks
 * TencentLocationRequest.setAllowCache, which the app calls, and needs a GPS / network location service and
 * Tencent's servers, none of which exist here. A plain stand-in written from the app's callers: the
 * position reported is the one that the system property bsapp.location gives as
 * "lat,lng[,province,city,district,address]" (default "39.908692,116.397477" with empty place names).
 * TencentLocation is one reported fix.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {

    /** Error code of a good fix. */
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getProvince();

    String getCity();

    String getDistrict();

    String getAddress();
}
