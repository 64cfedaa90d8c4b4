/*
 * Returns the ID built by DeviceInfoUtil, or the literal "Error" if building it throws.
 */
package device.id;

import android.content.Context;

import device.id.util.DeviceInfoUtil;

public class DeviceIdHelper {

    public static String getDeviceId(Context context) {
        try {
            return DeviceInfoUtil.buildDeviceId(context);
        } catch (Exception e) {
            return "Error";
        }
    }
}
