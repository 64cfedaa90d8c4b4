package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.autonavi.amap.mapcore.Inner_3dMap_location;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the AMap location SDK (package com.amap.api.location), which is not served here.
 *
 * This machine has no GPS or network locator, so the fix comes from settings: the app's asset
 * app_config.properties, read through the Context the client is built with, where a JVM system
 * property "meetup.&lt;key&gt;" overrides a key (as app.account.AppConfig does). Keys:
 * <ul>
 *   <li>location.latitude, location.longitude (required, decimal degrees)</li>
 *   <li>location.province, location.city, location.district, location.cityCode,
 *       location.adCode, location.address, location.poiName (optional, default "")</li>
 * </ul>
 * Without a latitude and longitude the listener gets an AMapLocation whose errorCode is not 0.
 * Fixes are delivered on the main looper after {@link #startLocation()}: one per start with
 * onceLocation, otherwise one at once and then one every two seconds until
 * {@link #stopLocation()} or {@link #onDestroy()}.
 */
public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";
    static final String SETTINGS_ASSET = "app_config.properties";
    static final String PROPERTY_PREFIX = "meetup.";
    static final String PROVIDER = "lbs";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private Properties settings;
    private boolean started;
    private boolean destroyed;
    /** Bumped by every start and stop, so a delivery posted for an earlier run is dropped. */
    private int generation;

    public AMapLocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option.copy() : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (destroyed) {
            return;
        }
        started = true;
        final int run = ++generation;
        final boolean once = option.isOnceLocation();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || !started || run != generation) {
                    return;
                }
                if (once) {
                    started = false;
                }
                AMapLocationListener target = listener;
                if (target != null) {
                    target.onLocationChanged(readFix());
                }
                if (!once && started && !destroyed && run == generation) {
                    mainHandler.postDelayed(this, AMapLocationClientOption.INTERVAL_MILLIS);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
        generation++;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        destroyed = true;
        listener = null;
    }

    /** Builds one fix from the settings as they are now. */
    AMapLocation readFix() {
        AMapLocation location = new AMapLocation(PROVIDER);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        String latText = setting("location.latitude");
        String lonText = setting("location.longitude");
        if (latText.isEmpty() || lonText.isEmpty()) {
            location.setError(Inner_3dMap_location.ERROR_CODE_FAILURE_LOCATION,
                    "no location: this machine has no locator; set location.latitude and"
                            + " location.longitude in " + SETTINGS_ASSET + " or as system properties "
                            + PROPERTY_PREFIX + "location.latitude / " + PROPERTY_PREFIX + "location.longitude");
            return location;
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(latText);
            longitude = Double.parseDouble(lonText);
        } catch (NumberFormatException e) {
            location.setError(Inner_3dMap_location.ERROR_CODE_FAILURE_PARSER,
                    "location.latitude / location.longitude are not numbers: " + latText + ", " + lonText);
            return location;
        }
        if (Double.isNaN(latitude) || Double.isNaN(longitude) || latitude < -90 || latitude > 90
                || longitude < -180 || longitude > 180) {
            location.setError(Inner_3dMap_location.ERROR_CODE_INVALID_PARAMETER,
                    "location out of range: " + latitude + ", " + longitude);
            return location;
        }
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(30f);
        location.setPlace(setting("location.province"), setting("location.city"),
                setting("location.district"), setting("location.cityCode"),
                setting("location.adCode"), setting("location.address"),
                setting("location.poiName"));
        return location;
    }

    /** The system property meetup.&lt;key&gt;, else the asset's key, else "". Trimmed. */
    private String setting(String key) {
        String value = System.getProperty(PROPERTY_PREFIX + key);
        if (value == null) {
            value = loadSettings().getProperty(key);
        }
        return value == null ? "" : value.trim();
    }

    private Properties loadSettings() {
        if (settings == null) {
            Properties loaded = new Properties();
            try (InputStream in = context.getAssets().open(SETTINGS_ASSET)) {
                loaded.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "cannot read asset " + SETTINGS_ASSET + ": " + e);
            }
            settings = loaded;
        }
        return settings;
    }
}
