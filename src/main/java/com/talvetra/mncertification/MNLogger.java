/*
 * Thin wrapper over android.util.Log under one fixed tag: debug output is gated by a static
 * switch, error output is not.
 */
package com.talvetra.mncertification;

import android.util.Log;

public class MNLogger {
    public static final String TAG = "lc_mn_certification";

    private static boolean DEBUG = false;

    public static void setEnable(boolean enable) {
        DEBUG = enable;
    }

    /**
     * Joins strings with a space after each, writing "null" for null items; d("a", null) logs "a
     * null ", and a null array gives "null ".
     */
    private static String appendStr(String... objects) {
        StringBuilder builder = new StringBuilder();
        if (objects == null) {
            return "null ";
        }
        for (String data : objects) {
            if (data == null) {
                data = "null";
            }
            builder.append(data).append(" ");
        }
        return builder.toString();
    }

    public static void d(String... objects) {
        if (DEBUG) {
            Log.d(TAG, appendStr(objects));
        }
    }

    public static void e(String msg, String tError) {
        Log.e(TAG + " " + msg, tError);
    }
}
