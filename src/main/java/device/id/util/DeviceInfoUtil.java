/*
 * Builds a device identifier from hardware and system values. collectDeviceInfo puts Android ID,
 * model, the Coded.o value, MAC, screen size and IMEI into a map and renders it as a string.
 * encodeDeviceInfo hands that string, the storage path and a mode number to Coded.m. buildDeviceId
 * uses the SHA-1 hex of the collected string when that result is "invalid" or empty. Failures come
 * back as marker strings rather than exceptions.
 */
package device.id.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import com.talvetra.mdata.uitls.Coded;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 硬件信息生成deviceid
 */
public final class DeviceInfoUtil {
    /**
     * 随机生成field值
     */
    public static String randomString() {
        String string = "";

        Random random = new Random();
        StringBuffer val = new StringBuffer();
        for (int i = 0; i < 64; i++) {
            String charOrNum = "";
            // Each of the 64 positions picks uppercase (0), lowercase (1) or a digit (2); for
            // example Math.random() of 0.5 gives round(12.5)=13, plus 65 is 78, the letter 'M'.
            switch (random.nextInt(3)) {
                // 大写字母
                case 0:
                    charOrNum = String.valueOf((char) (int) Math.round((Math.random() * 25) + 65));
                    break;
                // 小写字母
                case 1:
                    charOrNum = String.valueOf((char) (int) Math.round((Math.random() * 25) + 97));
                    break;
                // 数字
                case 2:
                    charOrNum = String.valueOf(new Random().nextInt(10));
                    break;
                default:
                    break;
            }
            val.append(charOrNum);
        }
        string = val.toString();

        return string;
    }

    /**
     * 通过hex生成deviceid
     */
    public static String buildDeviceId(Context context) {
        try {
            String str = collectDeviceInfo(context);
            Log.i("mmhex data", "device info collected, length " + str.length());
            String deviceId = encodeDeviceInfo(context, str);
            // encodeDeviceInfo returns an empty string when it throws, so the empty check covers
            // that path as well as Coded.m returning nothing.
            if (deviceId.equals("invalid") || deviceId.isEmpty()) {
                deviceId = sha1(str);
            }
            return deviceId;
        } catch (Exception e) {
        }
        // Any exception in collecting, encoding or hashing ends here with the same "invalid"
        // marker.
        return "invalid";
    }

    /**
     * 摘要算法，生成deviceid
     */
    public static String sha1(String val) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-1");
            digest.update(val.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns a signed byte into 0..255: byte -1 becomes "ff", and
                // byte 10 becomes "a", which is padded to "0a". The 20 digest bytes therefore
                // always give 40 hex characters.
                String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Only reached when the platform has no SHA-1 provider.
        return "SHA1Error";
    }

    /**
     * 获取各种系统信息
     */
    public static String collectDeviceInfo(Context context) {
        Map<String, String> hash = new HashMap<>();
        try {
            hash.put("androidid", Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            hash.put("model", Build.MODEL);
            hash.put("cid", Coded.o(context, 1, 14));
            // mac地址
            hash.put("mac", HardwareInfo.getMac(context));
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Height comes first, for example "2340x1080".
            hash.put("screen", dm.heightPixels + "x" + dm.widthPixels);
            hash.put("imei", HardwareInfo.getImei(context));
        } catch (Exception e) {
            // Entries already added stay in the map, so a failure partway through yields a partial
            // map plus a fresh random value that differs on every call.
            hash.put("random", randomString());
        }
        // HashMap.toString gives "{key=value, ...}" in hash order. That order depends only on the
        // key set, so it does not depend on the put order.
        return hash.toString();
    }

    public static String encodeDeviceInfo(Context context, String str) {
        String mmhex = "";
        try {
            String dataPath = getExternalStoragePath();
            // Mode 1 is used below API 23. Mode 0 needs both storage permissions granted. Mode 2
            // is used otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (hasPermission(context, Manifest.permission.WRITE_SETTINGS)) {
                        hasPermission(context, "android.permission.READ_SETTINGS");
                    }
                    mmhex = Coded.m(context, dataPath, str, 0);
                } else {
                    mmhex = Coded.m(context, dataPath, str, 2);
                }
            } else {
                mmhex = Coded.m(context, dataPath, str, 1);
            }
        } catch (Exception ex) {
        }
        // Stays empty if the path lookup or Coded.m throws.
        return mmhex;
    }

    /**
     * 判断6.0以上权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // Below API 23 permissions are granted at install time, so the check always passes there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取sd卡路径，未挂载时返回/sdcard
     */
    public static String getExternalStoragePath() {
        String dir = null;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                dir = Environment.getExternalStorageDirectory().toString();
            }
        } catch (Exception exception) {
        }
        // Covers both an unmounted state and an exception while reading the state or the
        // directory.
        if (dir == null) {
            dir = "/sdcard";
        }
        return dir;
    }
}
