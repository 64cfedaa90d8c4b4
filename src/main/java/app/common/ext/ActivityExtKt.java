/*
 * Opens system settings screens and adjusts window chrome for an Activity.
 * openNotificationSettings builds an intent whose action and extras depend on the running SDK
 * level. It starts the intent only when something can handle it, and falls back to the app-details
 * page if starting throws. setFullScreen lets content draw under transparent status and navigation
 * bars, and asAppCompat hands back its argument unchanged.
 */
package app.common.ext;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.PermissionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityExtKt {

    /**
     * 打开系统通知权限设置页
     */
    public  static final void openNotificationSettings(Activity activity) {
        // Rejects a null activity before any intent is built.
        Intrinsics.checkNotNullParameter(activity, "$this$gotoNotificationSetting");
        Intent intent = new Intent();
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 26 the notification screen reads the package from the public app-package extra.
        // For example, SDK 30 takes this branch, SDK 23 the next one and SDK 19 the last.
        if (sdkInt >= 26) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            Intrinsics.checkNotNullExpressionValue(intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName()), "intent.putExtra(\"android\u2026PP_PACKAGE\", packageName)");
        } else if (sdkInt >= 21) {
            // On API 21–25 the same action expects the package and uid under the plain keys
            // app_package and app_uid.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            Intrinsics.checkNotNullExpressionValue(intent.putExtra("app_uid", activity.getApplicationInfo().uid), "intent.putExtra(\"app_uid\", applicationInfo.uid)");
        } else {
            // Below API 21 there is no per-app notification screen, so the app's details page is
            // opened through a package: URI instead.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }

        // Launches the settings screen with FLAG_ACTIVITY_NEW_TASK, replacing any flags set
        // earlier on this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            // When no activity resolves the intent, nothing is started and no fallback runs. The
            // fallback applies only when the availability check or startActivity throws.
            if (IntentUtils.isIntentAvailable(intent)) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            PermissionUtils.launchAppDetailsSettings();
        }

    }

    public static final void setFullScreen(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "$this$setViewFullScreen");
        Window window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // LAYOUT_FULLSCREEN lets content extend under the status bar, while LAYOUT_STABLE keeps
        // the reported insets from changing as the bars show or hide.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // A colour of 0 is fully transparent, so the content laid out beneath shows through both
        // bars.
        window.setStatusBarColor(0);
        window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        window.setNavigationBarColor(0);
    }

    //扩展方法
    public static final AppCompatActivity asAppCompat(AppCompatActivity activity) {
        // Only a null check is made; the same instance is returned.
        Intrinsics.checkNotNullParameter(activity, "$this$activity");
        return activity;
    }
}
