package com.heytap.msp.push;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Heytap (OPPO) push SDK (package com.heytap.msp), which is not served here.
 *
 * init keeps the application context and the debug flag. There is no Heytap push service on
 * this machine, so nothing registers.
 */
public final class HeytapPushManager {
    private static final String TAG = "HeytapPushManager";
    private static volatile Context appContext;
    private static volatile boolean debug;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean needLog) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        debug = needLog;
        if (needLog) {
            Log.d(TAG, "init: no Heytap push service on this machine; push stays off");
        }
    }
}
