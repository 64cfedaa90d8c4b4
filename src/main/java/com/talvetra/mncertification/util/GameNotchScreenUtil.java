/*
 * Decides whether the device has a screen notch and how tall it is, using vendor-specific probes
 * chosen by Build.MANUFACTURER and the context held by the MNFCService singleton. isNotchScreen
 * picks a probe and caches its answer in static fields. getNotchHeight builds on that answer,
 * using the vendor notch-size array on one manufacturer and the status-bar height elsewhere. The
 * shared lock guards the first computation of these cached values, and isForceHideNotch separately
 * reads a global setting. Methods that fetch the service context return 0 or false when it is
 * null.
 */
package com.talvetra.mncertification.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;

import com.cosmos.mdlog.MDLog;
import com.talvetra.mncertification.MNFCService;

import java.lang.reflect.Method;

public class GameNotchScreenUtil {
    public static final String TAG = "GameNotchScreenUtil";
    /**
     * Each cached value has its own inited flag, so a computed false or 0 can be told apart from
     * one not yet computed.
     */
    private static boolean isNotchScreen = false;
    private static boolean isNotchScreenValueInited = false;
    private static int notchHeight = 0;
    private static boolean isNotchHeightValueInited = false;
    /**
     * -1 marks the status-bar height as not yet measured; once measured, it is reused for any
     * context passed later.
     */
    private static int statusHeight = -1;
    private static final Object lock = new Object();

    public static int getNotchHeight() {
        Context context = MNFCService.getInstance().getContext();
        if (context == null) {
            return 0;
        }
        if (isNotchScreen()) {
            // The height is computed on the first call that sees a notch; the non-notch branch
            // resets the height to 0 on each call and leaves the inited flag untouched.
            if (!isNotchHeightValueInited) {
                synchronized (lock) {
                    if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
                        // Element [1] of the vendor notch-size array is used; when that probe
                        // fails, the array stays {0, 0}, so the height becomes 0.
                        notchHeight = getNotchSizeForHuawei(context)[1];
                    } else {
                        notchHeight = GameNotchScreenUtil.getStatusBarHeight(context);
                    }
                    isNotchHeightValueInited = true;
                }
            }
        } else {
            notchHeight = 0;
        }

        MDLog.i(TAG, "getNotchHeight height = " + notchHeight);
        return notchHeight;
    }

    private static int[] getNotchSizeForHuawei(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            // The vendor class is loaded through the context's class loader, and getNotchSize is
            // invoked with the class object as receiver; each failure kind only logs a warning.
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            MDLog.w(TAG, "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            MDLog.w(TAG, "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            MDLog.w(TAG, "getNotchSize Exception");
        } catch (Throwable e) {
        }
        return ret;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        if (statusHeight != -1) {
            return statusHeight;
        }
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        // Example: if the platform dimen resolves to 0 on a density-3.0 screen, the 25dp fallback
        // becomes round(25 × 3.0) = 75 px.
        if (result == 0) {
            result = Math.round(TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics()));
        }
        statusHeight = result;
        return result;
    }

    private static boolean hasNotchInScreenForHuawei(Context context) {
        boolean result = false;

        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            result = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            MDLog.w(TAG, "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            MDLog.w(TAG, "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            MDLog.w(TAG, "hasNotchInScreen Exception");
        } catch (Throwable e) {
        }

        return result;
    }

    private static boolean hasNotchInScreenForOppo() {
        Context context = MNFCService.getInstance().getContext();
        if (context == null) {
            return false;
        }
        // The answer is the presence of a vendor system feature reported by the package manager.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private static boolean hasNotchInScreenForVivo() {
        boolean result = false;
        try {
            Class ftFeature = Class.forName("android.util.FtFeature");
            if (ftFeature == null) {
                return false;
            }
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            if (method == null) {
                return false;
            }
            int vivo_notch = 0x00000020;
            // The support query is made with the vivo_notch constant; a null reply or any
            // exception leaves the result false.
            Boolean value = (Boolean) method.invoke(ftFeature, vivo_notch);
            if (value == null) {
                return false;
            }
            result = value;
        } catch (Exception e) {
        }
        return result;
    }

    public static boolean isForceHideNotch() {
        // Settings.Global exists only from API 17, hence the early false.
        if (Build.VERSION.SDK_INT < 17) {
            return false;
        }
        Context context = MNFCService.getInstance().getContext();
        if (context == null) {
            return false;
        }
        int status = 0;
        // A missing "force_black" entry reads as 0, so only an explicit 1 reports forced hiding.
        status = Settings.Global.getInt(context.getContentResolver(), "force_black", 0);
        return status == 1;
    }

    public static boolean isNotchScreen() {
        if (!isNotchScreenValueInited) {
            synchronized (lock) {
                String manufacturer = Build.MANUFACTURER;
                if ("vivo".equalsIgnoreCase(manufacturer)) {
                    isNotchScreen = hasNotchInScreenForVivo();
                } else if ("huawei".equalsIgnoreCase(manufacturer)) {
                    // With a null context this branch returns false without setting the inited
                    // flag, so a later call repeats the probe.
                    Context context = MNFCService.getInstance().getContext();
                    if (context == null) {
                        return false;
                    }
                    isNotchScreen = hasNotchInScreenForHuawei(context);
                } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                    isNotchScreen = hasNotchInScreenForOppo();
                } else if (DeviceUtils.isMIUI()) {
                    isNotchScreen = DeviceUtils.isNotchScreenForMiUi();
                } else {
                    isNotchScreen = false;
                }
            }
            isNotchScreenValueInited = true;
        }

        MDLog.i(TAG, "isNotchScreen = " + isNotchScreen);
        return isNotchScreen;
    }
}
