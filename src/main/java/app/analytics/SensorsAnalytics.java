/*
 * Wraps the SensorsDataAPI analytics SDK behind one shared instance. init configures and starts
 * the SDK, then stores its shared instance in the static api field, which every other method
 * reads. Until init runs, api is null, so login, logout, track, trackInstallation or
 * getAnonymousId called earlier throw NullPointerException. login and logout add and remove the
 * MeetupID super property, so events sent between them carry the user id. Checked exceptions from
 * building JSON are rethrown unchecked through sneakyThrow.
 */
package app.analytics;

import android.content.Context;

import app.common.AppUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

import org.json.JSONObject;

public final class SensorsAnalytics {
    public static final SensorsAnalytics INSTANCE = new SensorsAnalytics();
    /**
     * Assigned only by init and null before it runs.
     */
    public static SensorsDataAPI api;

    public final void init(Context context, boolean isTest, boolean logEnabled) {
        try {
            // isTest picks between the test and production server URLs, which differ only in their
            // project parameter.
            SAConfigOptions options = new SAConfigOptions(isTest ? "https://soda-cloud.datasink.sensorsdata.cn/sa?project=MeetupTest&token=YOUR_SENSORS_TOKEN" : "https://soda-cloud.datasink.sensorsdata.cn/sa?project=Meetup&token=YOUR_SENSORS_TOKEN");
            options.enableLog(logEnabled);
            SensorsDataAPI.startWithConfigOptions(context, options);
            SensorsDataAPI sharedInstance = SensorsDataAPI.sharedInstance();
            api = sharedInstance;
            // A super property is attached to every later event, so each event carries
            // PlatformType set to android.
            sharedInstance.registerSuperProperties(new JSONObject().put("PlatformType", "android"));
            SensorsDataAPI sensorsDataAPI = api;
            // Only the app start and app end event types are passed to auto-tracking.
            sensorsDataAPI.enableAutoTrack(kotlin.collections.CollectionsKt.listOf(new SensorsDataAPI.AutoTrackEventType[]{SensorsDataAPI.AutoTrackEventType.APP_START, SensorsDataAPI.AutoTrackEventType.APP_END}));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void trackInstallation(Context context) {
        try {
            String appChannel = AppUtils.INSTANCE.getAppChannel(context);
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", appChannel);
            SensorsDataAPI sensorsDataAPI = api;
            // Sends the install event named AppInstall, with the channel stored under the
            // DownloadChannel key.
            sensorsDataAPI.trackInstallation("AppInstall", properties);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void login(String id) {
        try {
            SensorsDataAPI sensorsDataAPI = api;
            // The id is registered as a super property before login, so the events that follow
            // carry MeetupID.
            sensorsDataAPI.registerSuperProperties(new JSONObject().put("MeetupID", id));
            api.login(id);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void logout() {
        SensorsDataAPI sensorsDataAPI = api;
        // The super property is removed before logout, so events sent after logout no longer carry
        // the old id.
        sensorsDataAPI.unregisterSuperProperty("MeetupID");
        api.logout();
    }

    public final void track(String event, Map<String, ? extends Object> map) {
        try {
            JSONObject properties;
            SensorsDataAPI sensorsDataAPI = api;
            if (map != null) {
                // An empty map is treated like null, and the event is then sent with null
                // properties.
                if (!(!map.isEmpty())) {
                    map = null;
                }
                if (map != null) {
                    properties = new JSONObject();
                    for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
                        // Entries with null values are dropped; for example {a=1, b=null} sends
                        // only a=1.
                        if (entry.getValue() != null) {
                            properties.put(entry.getKey(), entry.getValue());
                        }
                    }
                } else {
                    properties = null;
                }
            } else {
                properties = null;
            }
            sensorsDataAPI.track(event, properties);
            // flush runs after every event and asks the SDK to send queued events now.
            api.flush();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final String getAnonymousId() {
        SensorsDataAPI sensorsDataAPI = api;
        String anonymousId = sensorsDataAPI.getAnonymousId();
        return anonymousId;
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
