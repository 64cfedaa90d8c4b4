package com.talvetra.resdownloader.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorviria.xscan.app.MAppContext;

/** The device's network state, for the SDK's logs. */
public final class NetUtils {

    private NetUtils() {
    }

    /** "WIFI", "MOBILE", … of the active network; null when there is none. */
    public static String getNetWorkType() {
        NetworkInfo info = activeNetwork();
        return info == null ? null : info.getTypeName();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork() {
        Context context = MAppContext.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
