/*
 * Turns a numeric detection code into a hint string for the face scan screen, reading every text
 * through ResourceHelper from the given Context.
 */
package com.talvetra.mncertification;

import android.content.Context;

import com.dordenix.meetup.R;

import face.detect.core.util.ResourceHelper;

public class CertifyHelper {

    /**
     * 检测提示
     *
     * @param context         Context
     * @param downloadErrCode 错误码
     * @return String 提示
     */
    public static String getScanMsgByErrorCode(Context context, int downloadErrCode) {
        // Preloaded with the default tip, so any code without a case, such as 0 or 50, returns
        // this string unchanged.
        String result = ResourceHelper.getString(context, R.string.tip_detect_front_face);
        switch (downloadErrCode) {
            case 35:
                result = ResourceHelper.getString(context, R.string.tip_detect_occ_face);
                break;
            case 36:
                result = ResourceHelper.getString(context, R.string.tip_detect_not_center_face);
                break;
            case 37:
                result = ResourceHelper.getString(context, R.string.tip_detect_blur_face);
                break;
            case 38:
                result = ResourceHelper.getString(context, R.string.tip_detect_dark);
                break;
            // Codes 39, 40 and 41 all resolve to the same tip_detect_light string.
            case 39:
                result = ResourceHelper.getString(context, R.string.tip_detect_light);
                break;
            case 40:
                result = ResourceHelper.getString(context, R.string.tip_detect_light);
                break;
            case 41:
                result = ResourceHelper.getString(context, R.string.tip_detect_light);
                break;
            // Codes 42 through 45 pick the same string as the default, so they behave exactly like
            // an unlisted code.
            case 42:
                result = ResourceHelper.getString(context, R.string.tip_detect_front_face);
                break;
            case 43:
                result = ResourceHelper.getString(context, R.string.tip_detect_front_face);
                break;
            case 44:
                result = ResourceHelper.getString(context, R.string.tip_detect_front_face);
                break;
            case 45:
                result = ResourceHelper.getString(context, R.string.tip_detect_front_face);
                break;
            // The only negative code handled; -1 selects the preparing tip instead of a detection
            // hint.
            case -1:
                result = ResourceHelper.getString(context, R.string.tip_detect_preparing);
                break;
        }
        return result;
    }
}
