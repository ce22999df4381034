/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation). The served 7.2.8 lacks
 * TencentLocationRequest.setAllowCache, which the app calls, and needs a GPS / network location service and
 * Tencent's servers, none of which exist here. A plain stand-in written from the app's callers: the
 * position reported is the one that the system property bsapp.location gives as
 * "lat,lng[,province,city,district,address]" (default "39.908692,116.397477" with empty place names).
 * TencentLocationRequest says how often fixes are wanted and with how much place detail.
 */
package com.tencent.map.geolocation;

public final class TencentLocationRequest {

    /** Place names down to the district (province, city, district). */
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;

    private long mInterval = 10000;
    private int mRequestLevel = REQUEST_LEVEL_ADMIN_AREA;
    private boolean mAllowCache = true;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** Time between two fixes in ms (0: one fix only). */
    public TencentLocationRequest setInterval(long interval) {
        mInterval = interval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        mRequestLevel = requestLevel;
        return this;
    }

    /** Whether a recent fix may be answered at once instead of waiting for a new one. */
    public TencentLocationRequest setAllowCache(boolean allowCache) {
        mAllowCache = allowCache;
        return this;
    }

    public int getRequestLevel() {
        return mRequestLevel;
    }

    long getInterval() {
        return mInterval;
    }
}
