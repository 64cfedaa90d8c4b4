package face.detect.util;

import com.talvetra.mncertification.util.MMLogManager;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports one statistic of the scan SDK to its log file (MMLogManager). */
public final class StatsReporter {

    private StatsReporter() {
    }

    public static void report(String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put("log_type", "face_log_stat");
            json.put("stat_key", key);
            json.put("stat_value", value);
        } catch (JSONException e) {
            return;
        }
        MMLogManager.write(json.toString());
    }
}
