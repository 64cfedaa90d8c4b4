package com.dorviria.xscan.app;

import android.content.Context;

/** The application context the scan SDK's helpers (files, network state) work with. */
public final class MAppContext {

    private static volatile Context sContext;

    private MAppContext() {
    }

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
