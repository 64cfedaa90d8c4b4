package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK (package com.amap.api.location), which is not served here.
 *
 * Receives each fix (or failure) that an {@link AMapLocationClient} delivers, on the main looper.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
