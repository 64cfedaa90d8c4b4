/*
 * Decides whether the user must pass real-person verification and, if so, starts the matching
 * screen with the caller's request code. A certification value of 1 counts as verified; otherwise
 * a missing personId opens the verification screen and a present one opens the result screen.
 */
package app.common;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AuthTracker;
import app.model2.User;

import com.dordenix.meetup.ui.common.rpa.RealPeopleAuthActivity;
import com.dordenix.meetup.ui.common.rpa.RealPeopleAuthResultActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 真人认证助手
 * 检查真人认证状态并跳转到对应页面
 */
public final class RealPeopleAuthHelper {
    public static final RealPeopleAuthHelper INSTANCE = new RealPeopleAuthHelper();

    // 带默认参数的调用入口：history 默认 false，clearCache 默认 true
    public static boolean requireRealPeopleAuth$default(RealPeopleAuthHelper helper, FragmentActivity activity, User userProfile, int requestCode, boolean history, boolean clearCache, int mask, Object marker) {
        // Bit 8 of mask replaces history with false and bit 0x10 replaces clearCache with true;
        // e.g. mask 0x18 ignores both passed values.
        return helper.requireRealPeopleAuth(activity, userProfile, requestCode, (mask & 8) != 0 ? false : history, (mask & 0x10) != 0 ? true : clearCache);
    }

    /**
     * The form with history and clearCache at their defaults (false, true), for Kotlin callers.
     */
    public final boolean requireRealPeopleAuth(FragmentActivity activity, User userProfile, int requestCode) {
        return requireRealPeopleAuth(activity, userProfile, requestCode, false, true);
    }

    /**
     * 检查用户是否需要真人认证，如果需要则跳转到真人认证页面
     *
     * @param activity    当前 Activity
     * @param userProfile 用户资料，包含认证状态信息
     * @return true 如果需要认证并已跳转，false 如果已完成认证
     */
    public final boolean requireRealPeopleAuth(FragmentActivity activity, User userProfile, int requestCode, boolean history, boolean clearCache) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // The AuthTracker session is reset before any check, so this also happens for users
        // already verified.
        if (clearCache) {
            AuthTracker.instance.resetSession();
        }

        if (userProfile != null && userProfile.getCertification() == 1) {
            // history true reopens the verification screen for a verified user, yet the result
            // stays false.
            if (history) {
                // 已完成认证，直接跳转到真人认证页面
                RealPeopleAuthActivity.Companion.start(activity, requestCode);
            }
            return false;
        }
        // 未完成认证，根据是否有 personId 决定跳转页面
        if (TextUtils.isEmpty(userProfile != null ? userProfile.getPersonId() : null)) {
            // A null profile also lands here, since its personId counts as empty.
            RealPeopleAuthActivity.Companion.start(activity, requestCode);
        } else {
            RealPeopleAuthResultActivity.Companion.start(activity, 0, requestCode);
        }
        // true tells the caller a screen was started and the flow should wait for its result.
        return true;
    }
}
