/*
 * Writes to Android's log under one tag, at verbose, debug or info level.
 */
package face.detect.core.util;

import android.util.Log;

/** The scan SDK's debug log. */
public final class DebugLog {

    private static final String TAG = "FaceDetect";

    private DebugLog() {
    }

    public static void log(String message) {
        Log.v(TAG, message);
    }

    /** The values joined by spaces. */
    public static void debug(Object... values) {
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            // A space goes only between values, never before the first; null values print as null,
            // and no values give an empty message.
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(value);
        }
        Log.d(TAG, builder.toString());
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
