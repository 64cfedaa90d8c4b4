/*
 * Sends identity-verification funnel events to SensorsAnalytics, each carrying the shared
 * sessionId so the steps of one verification flow can be joined. trackGuideAlert or resetSession
 * starts a new session with a random UUID, while the other methods only read it, so calling them
 * first sends a null session. Integer guide types are turned into fixed string labels before
 * sending.
 */
package app.analytics;

import java.util.UUID;

import kotlin.Pair;

import kotlin.collections.MapsKt;

/**
 * 用户身份认证埋点
 */
public final class AuthTracker {

    public static final AuthTracker instance = new AuthTracker();
    /**
     * Null until trackGuideAlert or resetSession assigns a UUID; static, so shared by every
     * caller.
     */
    public static String sessionId;

    public final void trackGuideAlert(int guideType) {
        String guide;
        sessionId = UUID.randomUUID().toString();
        // Maps 0 to 4 onto labels, e.g. 3 gives "banner" and 4 gives "authentication_page"; any
        // other value, including 5, gives an empty string.
        if (guideType == 0) {
            guide = "post_activity";
        } else if (guideType == 1) {
            guide = "post_invite";
        } else if (guideType == 2) {
            guide = "attend_activity";
        } else if (guideType == 3) {
            guide = "banner";
        } else if (guideType != 4) {
            guide = "";
        } else {
            guide = "authentication_page";
        }
        // 身份认证弹窗浏览
        SensorsAnalytics.INSTANCE.track("viewGuideAlertClient", MapsKt.mapOf(new Pair<>("alert_type", guide), new Pair<>("session", sessionId)));
    }

    public final void trackAuthStart() {
        //　身份认证－开始身份认证
        SensorsAnalytics.INSTANCE.track("authenticationStartClient", MapsKt.mapOf(new Pair<>("session", sessionId)));
    }

    public final void trackAuthFinish(boolean isSuccess) {
        SensorsAnalytics.INSTANCE.track("authenticationFinishClient", MapsKt.mapOf(new Pair<>("authentication_result", Boolean.valueOf(isSuccess)), new Pair<>("session", sessionId)));
    }

    public final void trackAuthResultPage(boolean isSuccess, int guideType) {
        String from;
        // Same labels as trackGuideAlert plus 5, which here gives "auth_fail_page"; any other
        // value gives an empty string.
        if (guideType == 0) {
            from = "post_activity";
        } else if (guideType == 1) {
            from = "post_invite";
        } else if (guideType == 2) {
            from = "attend_activity";
        } else if (guideType == 3) {
            from = "banner";
        } else if (guideType == 4) {
            from = "authentication_page";
        } else if (guideType == 5) {
            from = "auth_fail_page";
        } else {
            from = "";
        }
        SensorsAnalytics.INSTANCE.track("authenticationResultPageClient", MapsKt.mapOf(new Pair<>("authentication_result", Boolean.valueOf(isSuccess)), new Pair<>("session", sessionId), new Pair<>("view_from", from)));
    }

    public final void trackAuthAvatarChange(boolean isSuccess) {
        SensorsAnalytics.INSTANCE.track("authenticationChangeAvatarClient", MapsKt.mapOf(new Pair<>("authentication_result", Boolean.valueOf(isSuccess)), new Pair<>("session", sessionId)));
    }

    public final void trackAuthAvatar(boolean isSuccess) {
        SensorsAnalytics.INSTANCE.track("authenticationAvatarClient", MapsKt.mapOf(new Pair<>("session", sessionId), new Pair<>("upload_result", Boolean.valueOf(isSuccess))));
    }

    /**
     * Starts a new session without sending any event; later events share the new UUID.
     */
    public final void resetSession() {
        String uuid = UUID.randomUUID().toString();
        sessionId = uuid;
    }

}
