/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation). The served 7.2.8 lacks
 * TencentLocationRequest.setAllowCache, which the app calls, and needs a GPS / network location service and
 * Tencent's servers, none of which exist here. A plain stand-in written from the app's callers: the
 * position reported is the one that the system property bsapp.location gives as
 * "lat,lng[,province,city,district,address]" (default "39.908692,116.397477" with empty place names).
 * TencentLocationManager delivers fixes to each registered listener on the main thread: the first right after
 * requestLocationUpdates, then one every interval of the request, until removeUpdates.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class TencentLocationManager {

    /** System property with the device's position: "lat,lng[,province,city,district,address]". */
    private static final String LOCATION_PROPERTY = "bsapp.location";
    private static final String DEFAULT_LOCATION = "39.908692,116.397477";

    private static TencentLocationManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> mUpdates = new HashMap<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager();
        }
        return sInstance;
    }

    /** Starts the updates for this listener (replacing any it had); 0 means they started. */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        final long interval = request.getInterval();
        Runnable update = new Runnable() {
            @Override
            public void run() {
                if (mUpdates.get(listener) != this) {
                    return;
                }
                if (interval > 0) {
                    mHandler.postDelayed(this, interval);
                } else {
                    mUpdates.remove(listener);
                }
                listener.onLocationChanged(currentFix(), TencentLocation.ERROR_OK, "OK");
            }
        };
        mUpdates.put(listener, update);
        mHandler.post(update);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable update = mUpdates.remove(listener);
        if (update != null) {
            mHandler.removeCallbacks(update);
        }
    }

    private static TencentLocation currentFix() {
        String value = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
        String[] parts = value.split(",", 6);
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            parts = DEFAULT_LOCATION.split(",");
            lat = Double.parseDouble(parts[0]);
            lng = Double.parseDouble(parts[1]);
        }
        return new Fix(lat, lng, part(parts, 2), part(parts, 3), part(parts, 4), part(parts, 5));
    }

    private static String part(String[] parts, int index) {
        return parts.length > index ? parts[index].trim() : "";
    }

    private static final class Fix implements TencentLocation {

        private final double latitude;
        private final double longitude;
        private final String province;
        private final String city;
        private final String district;
        private final String address;

        Fix(double latitude, double longitude, String province, String city, String district, String address) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.province = province;
            this.city = city;
            this.district = district;
            this.address = address;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getProvince() {
            return province;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public String getDistrict() {
            return district;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public String toString() {
            return "TencentLocation{latitude=" + latitude + ", longitude=" + longitude + ", province=" + province
                    + ", city=" + city + ", district=" + district + ", address=" + address + "}";
        }
    }
}
