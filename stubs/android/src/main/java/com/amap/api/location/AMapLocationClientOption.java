package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK (package com.amap.api.location), which is not served here.
 *
 * How an {@link AMapLocationClient} delivers fixes. With onceLocation the client delivers one
 * fix per startLocation; without it, it delivers one at once and then one every
 * {@link #INTERVAL_MILLIS} until stopLocation or onDestroy.
 */
public class AMapLocationClientOption {
    /** Delay between two fixes when onceLocation is off. */
    static final long INTERVAL_MILLIS = 2000L;

    private boolean onceLocation;
    private boolean mockEnable;
    private boolean onceLocationLatest;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /**
     * Whether fixes from Android mock-location providers are accepted. This stand-in reads no
     * location provider (its fix comes from the settings), so the flag changes nothing.
     */
    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    /**
     * Prefer the latest fix over a cached one. The fix here is read from the settings at the
     * moment of delivery, so it is always the latest.
     */
    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    boolean isOnceLocation() {
        return onceLocation || onceLocationLatest;
    }

    AMapLocationClientOption copy() {
        AMapLocationClientOption copy = new AMapLocationClientOption();
        copy.onceLocation = onceLocation;
        copy.mockEnable = mockEnable;
        copy.onceLocationLatest = onceLocationLatest;
        return copy;
    }
}
