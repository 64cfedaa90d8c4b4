/*
 * Static helpers that report device facts: manufacturer checks, model and manufacturer strings,
 * CPU details, baseband, network description, system properties and a notch hint. The values come
 * from Build, system files, child processes or hidden platform classes reached through reflection.
 * Several answers are cached in static int fields that use -1 for not yet probed, 0 for false and
 * 1 for true, so those probes normally run once per process. Failures are swallowed and replaced
 * by defaults such as false, null or a placeholder string. Model and manufacturer strings pass
 * through needEncode and getUTF8String, so control or non-ASCII characters come back URL-encoded.
 */
package com.talvetra.mncertification.util;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Window;

import com.cosmos.mdlog.MDLog;
import com.talvetra.resdownloader.utils.IOUtils;
import com.talvetra.resdownloader.utils.NetUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Properties;

public class DeviceUtils {
    /**
     * Tri-state cache where -1 means not probed, 0 means false and 1 means true; isFlyme and
     * isMiUiNotchScreen below use the same scheme.
     */
    private static int hasSmartBar = -1;

    private static int isFlyme = -1;
    private static int isMiUiNotchScreen = -1;

    /**
     * @return true 为flyme系统   false 为其他系统
     */
    public static boolean isFlyme() {

        // The cache is set to 0 before probing, so a missing or unreadable build.prop caches a
        // false answer instead of re-reading the file on every call.
        if (isFlyme == -1) {
            isFlyme = 0;
            InputStream is = null;
            try {
                is = new FileInputStream(new File(Environment
                        .getRootDirectory(), "build.prop"));
                Properties props = new Properties();
                props.load(is);
                String manufacturer = props.getProperty(
                        "ro.product.manufacturer", null);
                String brand = props.getProperty("ro.product.brand", null);
                // A match on either key is enough, and TextUtils.equals tolerates the null that
                // getProperty returns for an absent key.
                if (TextUtils.equals(manufacturer, "Meizu")
                        || TextUtils.equals(brand, "Meizu")) {
                    isFlyme = 1;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(is);
            }
        }
        return isFlyme == 1;
    }


    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isMIUI() {
        // The comparison ignores case, so any casing of the manufacturer name counts; the three
        // vendor checks below work the same way.
        return Build.MANUFACTURER.equalsIgnoreCase("xiaomi");
    }

    /**
     * 是否是华为手机
     */
    public static boolean isHuaWei() {
        return Build.MANUFACTURER.equalsIgnoreCase("huawei");
    }

    /**
     * 是否是oppo手机
     */
    public static boolean isOppo() {
        return Build.MANUFACTURER.equalsIgnoreCase("oppo");
    }
    /**
     * 是否是vivo手机
     */
    public static boolean isVivo() {
        return Build.MANUFACTURER.equalsIgnoreCase("vivo");
    }

    public static boolean isJBVsersion() {
        return Build.VERSION.SDK_INT >= 16; // Android 4.1
    }

    public static boolean disableStatusColor() {
        return false;
    }

    public static boolean hasSmartBar() {
        // If reflection fails and Build.DEVICE matches none of the listed names, the cache stays
        // -1, so every later call repeats the reflection attempt and returns false.
        if (hasSmartBar == -1) {
            // 新型号可用反射调用Build.hasSmartBar()
            try {
                // The method is looked up by reflection because it is not part of the public Build
                // API; any failure falls through silently to the device-name check.
                Method method = Class.forName("android.os.Build")
                        .getMethod("hasSmartBar");
                hasSmartBar = ((Boolean) method.invoke(null)).booleanValue() ? 1
                        : 0;
                return hasSmartBar == 1;
            } catch (Throwable e) {
            }

            // 反射不到Build.hasSmartBar()，则用Build.DEVICE判断
            if (Build.DEVICE.equals("mx2")) {
                hasSmartBar = 1;
            } else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
                hasSmartBar = 0;
            }
        }
        return hasSmartBar == 1;
    }

    public static boolean isHoneycomb() {
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean setMiuiStatusBarDarkMode(Activity activity,
                                                   boolean darkmode) {
        boolean result = false;
        // Only when the manufacturer check passes and the API level is 21 or higher is the window
        // touched; otherwise false is returned.
        if (isMIUI()) {
            if (Build.VERSION.SDK_INT >= 21) {
                Class<? extends Window> clazz = activity.getWindow().getClass();
                try {
                    int darkModeFlag = 0;
                    // The flag value is read from a hidden vendor class rather than written into
                    // the code, and setExtraFlags(value, mask) is looked up on the runtime window
                    // class; a missing class, field or method lands in the catch and leaves result
                    // false.
                    Class<?> layoutParams = Class
                            .forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams
                            .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod(
                            "setExtraFlags", int.class, int.class);
                    // Dark mode sets the flag bits under the same mask, while light mode writes 0
                    // under that mask, which clears only that bit.
                    if (darkmode) {
                        extraFlagField.invoke(activity.getWindow(),
                                darkModeFlag, darkModeFlag);
                    } else {
                        extraFlagField.invoke(activity.getWindow(), 0,
                                darkModeFlag);
                    }
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String getModle() {
        // The public model field wins when non-empty; otherwise the value is derived from
        // Build.MODEL without being stored back, so the derivation repeats on each call.
        String model = DeviceUtils.model;
        boolean flag = TextUtils.isEmpty(model);
        String modelStr;
        if (!flag) {
            modelStr = DeviceUtils.model;
            return modelStr;
        }
        modelStr = Build.MODEL;
        flag = TextUtils.isEmpty(modelStr);
        if (flag) { return "unknown"; }

        // Example: the model "Tab é1" contains é (code 233, at least 127), so it comes back as
        // "Tab+%C3%A91"; an all-ASCII model is returned unchanged.
        boolean needEnc = needEncode(modelStr);
        if (needEnc) { modelStr = getUTF8String(modelStr); }

        return modelStr;
    }

    public static String getBrand() {
        String tmp = Build.BRAND;
        return TextUtils.isEmpty(tmp) ? "unknown" : tmp;
    }

    /**
     * Optional override read first by getManufacturer; when null or empty, the value is rebuilt
     * from Build.MANUFACTURER each time.
     */
    public static String manufacturer = null;

    public static String getManufacturer() {
        String manufacturerStr = manufacturer;
        boolean isNulStr = TextUtils.isEmpty(manufacturerStr);
        String unknowStr;
        if (!isNulStr) {
            unknowStr = manufacturer;
            return unknowStr;
        }

        unknowStr = Build.MANUFACTURER;
        isNulStr = TextUtils.isEmpty(unknowStr);
        if (isNulStr) {
            // This placeholder is still checked by needEncode but holds only printable ASCII, so
            // it is returned as is.
            unknowStr = "unknow manufacturer";
        }

        boolean encodeFlag = needEncode(unknowStr);
        if (encodeFlag) {
            unknowStr = getUTF8String(unknowStr);
        }


        return unknowStr;
    }

    public static String model = null;


    public static String getBaseband() {
        // Any Throwable, including failure to instantiate the class or find get, gives null; a
        // reachable but unset property gives the supplied default text "no message".
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object m = c.newInstance();
            Method get = c.getMethod("get", new Class[]{String.class, String.class});
            Object v = get.invoke(m, new Object[]{"gsm.version.baseband", "no message"});
            if (v != null) {
                return v.toString();
            }
        } catch (Throwable e) {
        }
        return null;
    }


    public static String getOSVersion() {
        String tmp = Build.VERSION.RELEASE;
        return tmp;
    }

    public static int getCameraNumbers() {
        return Camera.getNumberOfCameras();
    }

    /**
     * A string is flagged when any char is at or below octal 037 (31, the ASCII controls) or at or
     * above octal 177 (127, DEL and everything non-ASCII); null or empty never needs encoding.
     */
    private static boolean needEncode(String str) {
        boolean isNulStr = TextUtils.isEmpty(str);
        if (!isNulStr) {
            char[] array;
            int length = (array = str.toCharArray()).length;
            for (int i = 0; i < length; i++) {
                char c = array[i];
                if (c <= '\037' || c >= '\177') {
                    return true;
                }
            }
        }

        return false;
    }

    public static String getCpuName() {
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            String text = br.readLine();
            // Only the first line of /proc/cpuinfo is read, and it is split once on a colon
            // followed by whitespace. For example, "Hardware\t: Foo" gives "Foo", while a line
            // whose key trims to "processor", or a line without the separator, gives null.
            String[] array = text.split(":\\s+", 2);

            for (int i = 0; i < array.length; i++) {
                break;
            }

            if (array.length < 2 || array[0].trim().equals("processor")) {
                return null;
            }
            return array[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(br);
            IOUtils.closeQuietly(fr);
        }
        return null;
    }

    /**
     * Runs cat as a child process on the cpu0 minimum-frequency file and collects its output in
     * 24-byte reads; the final trim strips the trailing newline. An IOException gives "N/A", and a
     * started process is destroyed in finally.
     */
    private static String getMinCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        java.lang.Process process = null;
        try {
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
            cmd = new ProcessBuilder(args);

            process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            result = "N/A";
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return result.trim();
    }

    /**
     * Same steps as getMinCpuFreq, but for the maximum-frequency file.
     */
    private static String getMaxCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        java.lang.Process process = null;
        try {
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);

            process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            result = "N/A";
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return result.trim();
    }

    /**
     * Encodes with UTF-8 URL rules (a space becomes "+", other unsafe bytes become %XX); if
     * encoding throws, a fixed fallback string is returned instead of the input.
     */
    private static String getUTF8String(String paramString) {
        String str;
        try {
            str = URLEncoder.encode(paramString, "UTF-8");
            return str;
        } catch (Exception localException) {
        }
        return "momo";
    }

    public static final int PHONE_TYPE_NONE = 0;

    public static final int PHONE_TYPE_GSM = 1;

    public static final int PHONE_TYPE_CDMA = 2;

    public static final int PHONE_TYPE_SIP = 3;


    public static String getCpuString() {
        // For an x86 ABI a fixed vendor string is returned without reading /proc or running child
        // processes; otherwise the name, maximum and minimum frequency are joined by single
        // spaces.
        if (Build.CPU_ABI.equalsIgnoreCase("x86")) {
            return "Intel";
        }
        return getCpuName() + " " + getMaxCpuFreq() + " " + getMinCpuFreq();
    }

    /**
     * 获取网络状态
     */
    public static String netWorkDescrip() {
        String ret = "";
        try {
            ret = NetUtils.getNetWorkType();
            // There are four outcomes: the NetUtils type when the network is available and a type
            // is known, a no-network message when it is available but the type is null, an
            // unavailable message otherwise, and an error message if either NetUtils call throws.
            if (NetUtils.isNetworkAvailable()) {
                if (ret == null) {
                    ret = "无网络";
                }
            } else {
                ret = "网络不可用";
            }
        } catch (Exception unused) {
            ret = "获取网络异常";
        }
        return ret;
    }

    /**
     * On API 26 and above the hidden SystemProperties.get(String) is called by reflection, and a
     * null or empty value or a reflection failure gives defaultValue. Below 26, build.prop in the
     * system root is parsed and the raw value or the default is returned. So on newer devices the
     * same key comes back lowercased, and on older ones in its original case.
     */
    public static String readSystemProperty(String property, String defaultValue) {
        Properties props = new Properties();
        if (Build.VERSION.SDK_INT >= 26) {
            String prop;
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method getMethod = c.getDeclaredMethod("get", new Class[]{String.class});
                // props is still empty in this branch, so the helper always falls through to the
                // reflective call.
                prop = inVoKeGetLowerCaseName(props, getMethod, property);
            } catch (Exception e) {
                MDLog.printErrStackTrace("COMMON", e);
                return defaultValue;
            }
            if (!TextUtils.isEmpty(prop)) {
                return prop;
            }

        } else {
            FileInputStream os = null;
            try {
                os = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                props.load(os);
                return props.getProperty(property, defaultValue);
            } catch (Exception e) {
                MDLog.printErrStackTrace("COMMON", e);
                return defaultValue;
            } finally {
                IOUtils.closeQuietly(os);
            }
        }
        return defaultValue;
    }

    /**
     * The name is looked up in pro first, and method is called only on a miss. Reflection errors
     * are swallowed and leave null, and a non-null result is lowercased using the default locale.
     */
    private static String inVoKeGetLowerCaseName(Properties pro, Method method, String name) {
        String value = pro.getProperty(name);
        if (value == null) {
            try {
                value = (String) method.invoke(null, name);
            } catch (Exception e) {
            }
        }
        return value != null ? value.toLowerCase() : value;
    }

    public static boolean isNotchScreenForMiUi() {
        // Only the exact value "1" marks a notch; a missing property, an empty string or any other
        // value caches 0.
        if (isMiUiNotchScreen < 0) {
            String oe = readSystemProperty("ro.miui.notch", null);
            if (!TextUtils.isEmpty(oe) && "1".equals(oe)) {
                isMiUiNotchScreen = 1;
            } else {
                isMiUiNotchScreen = 0;
            }
        }
        return isMiUiNotchScreen == 1;
    }

}
