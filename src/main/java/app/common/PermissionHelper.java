/*
 * Holds the app's permission groups as static lists, builds a PermissionUtils request for the
 * location pair and returns an intent for this app's system settings page when one can be opened.
 * The lists are filled in the static block; only the location group is used by the methods here.
 */
package app.common;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 权限 Helper 类
 * 职责：
 * - 定义权限分组，构建位置权限请求，获取应用设置页 Intent。
 */
public final class PermissionHelper {

    public static final PermissionHelper INSTANCE = new PermissionHelper();

    public static final List<String> locationPermissions;
    public static final List<String> storagePermissions;
    public static final List<String> phonePermissions;

    /**
     * 获取位置权限组。
     *
     * @return 位置权限列表
     */
    public final List<String> getLocationPermissions() {
        return locationPermissions;
    }

    /**
     * 获取应用的设置页 Intent。
     *
     * @return 设置页 Intent，不可用时返回 null
     */
    public final Intent getSettingsIntent() {
        // The package name of the running application selects this app's details page.
        Application application = Utils.getApp();
        Intrinsics.checkNotNullExpressionValue(application, "Utils.getApp()");
        // The intent from IntentUtils.getLaunchAppDetailsSettingsIntent is returned only if the system can resolve it; otherwise
        // the result is null.
        Intent intent = IntentUtils.getLaunchAppDetailsSettingsIntent(application.getPackageName(), false);
        return !IntentUtils.isIntentAvailable(intent) ? null : intent;
    }

    /**
     * 构建位置权限请求。
     *
     * @return 构建好的 PermissionUtils 请求
     */
    public final PermissionUtils buildLocationPermissionRequest() {
        // Relies on the order set in the static block: index 0 is coarse and index 1 fine
        // location, so both are requested together.
        PermissionUtils request = PermissionUtils.permission(locationPermissions.get(0), locationPermissions.get(1));
        Intrinsics.checkNotNullExpressionValue(request, "PermissionUtils.permissi…LOCATION[0], LOCATION[1])");
        return request;
    }

    // 静态初始化：定义存储、电话和位置权限组
    static {
        // Arrays.asList gives fixed-size lists and singletonList an immutable one, so callers
        // cannot add or remove permissions.
        locationPermissions = Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        storagePermissions = Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        phonePermissions = Collections.singletonList(Manifest.permission.READ_PHONE_STATE);
    }
}
