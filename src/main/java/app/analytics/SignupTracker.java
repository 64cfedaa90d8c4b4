/*
 * Reports the signup and login funnel to SensorsAnalytics, one LinkedHashMap of properties per
 * event, each tagged with the static sessionId. trackSmsClick replaces the session with a new UUID
 * before sending, so it opens a flow whose later page and result events share that id; events sent
 * before any reset carry an empty string. The two $default helpers fill in a null failReason when
 * the caller leaves it out.
 */
package app.analytics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class SignupTracker {
    /**
     * Starts empty; only resetSession, called directly or through trackSmsClick, assigns a UUID.
     */
    public static String sessionId = "";
    public static final SignupTracker instance = new SignupTracker();

    /**
     * Bit 2 of mask marks failReason as omitted, so it is replaced by null; e.g. mask 2 discards
     * the passed value, mask 0 keeps it.
     */
    public static /* synthetic */ void trackLoginFinish$default(SignupTracker signupTracker, boolean isSuccess, Integer failReason, int mask, Object marker) {
        if ((mask & 2) != 0) {
            failReason = null;
        }
        boolean result = isSuccess;
        signupTracker.trackLoginFinish(result, failReason);
    }

    /**
     * Same mask rule as trackLoginFinish$default, forwarding to trackSignupFinish.
     */
    public static /* synthetic */ void trackSignupFinish$default(SignupTracker signupTracker, boolean isSuccess, Integer failReason, int mask, Object marker) {
        if ((mask & 2) != 0) {
            failReason = null;
        }
        boolean result = isSuccess;
        signupTracker.trackSignupFinish(result, failReason);
    }

    /**
     * Replaces the session without sending an event.
     */
    public final void resetSession() {
        String uuid = UUID.randomUUID().toString();
        sessionId = uuid;
    }

    public final void trackLoginFinish(boolean isSuccess, Integer failReason) {
        Map loginFinishEvent = new LinkedHashMap();
        loginFinishEvent.put("login_result", Boolean.valueOf(isSuccess));
        // login_fail appears only for a non-null reason; the int is autoboxed into the map.
        if (failReason != null) {
            loginFinishEvent.put("login_fail", failReason.intValue());
        }
        loginFinishEvent.put("session", sessionId);
        SensorsAnalytics.INSTANCE.track("loginFinishClient", loginFinishEvent);
    }

    public final void trackLoginStart() {
        // The page label is fixed to sms_page for both login and signup start.
        Map loginStartEvent = new LinkedHashMap();
        loginStartEvent.put("session", sessionId);
        loginStartEvent.put("page", "sms_page");
        SensorsAnalytics.INSTANCE.track("loginStartClient", loginStartEvent);
    }

    public final void trackSignupAge() {
        Map ageEvent = new LinkedHashMap();
        ageEvent.put("page", "sign_age_page");
        ageEvent.put("session", sessionId);
        SensorsAnalytics.INSTANCE.track("signupAgeClient", ageEvent);
    }

    /**
     * upload_result records whether the avatar upload succeeded, as passed by the caller.
     */
    public final void trackSignupAvatar(boolean isSuccess) {
        Map avatarEvent = new LinkedHashMap();
        avatarEvent.put("page", "sign_avatar_page");
        avatarEvent.put("session", sessionId);
        avatarEvent.put("upload_result", Boolean.valueOf(isSuccess));
        SensorsAnalytics.INSTANCE.track("signupAvatarClient", avatarEvent);
    }

    public final void trackSignupCity() {
        Map cityEvent = new LinkedHashMap();
        cityEvent.put("page", "sign_city_page");
        cityEvent.put("session", sessionId);
        SensorsAnalytics.INSTANCE.track("sigupCityClient", cityEvent);
    }

    public final void trackSignupFinish(boolean isSuccess, Integer failReason) {
        Map signupFinishEvent = new LinkedHashMap();
        signupFinishEvent.put("signup_result", Boolean.valueOf(isSuccess));
        // signup_fail is left out when no reason is given.
        if (failReason != null) {
            signupFinishEvent.put("signup_fail", failReason.intValue());
        }
        signupFinishEvent.put("session", sessionId);
        SensorsAnalytics.INSTANCE.track("signupFinishClient", signupFinishEvent);
    }

    public final void trackSignupGender(boolean isMale) {
        Map genderEvent = new LinkedHashMap();
        genderEvent.put("page", "sign_gender_page");
        genderEvent.put("gender", isMale ? "male" : "female");
        genderEvent.put("session", sessionId);
        SensorsAnalytics.INSTANCE.track("signupGenderClient", genderEvent);
    }

    public final void trackSignupName() {
        Map nameEvent = new LinkedHashMap();
        nameEvent.put("page", "sign_nickname_page");
        nameEvent.put("session", sessionId);
        SensorsAnalytics.INSTANCE.track("signupNameClient", nameEvent);
    }

    public final void trackSignupStart() {
        Map signupStartEvent = new LinkedHashMap();
        signupStartEvent.put("session", sessionId);
        signupStartEvent.put("page", "sms_page");
        SensorsAnalytics.INSTANCE.track("signupStartClient", signupStartEvent);
    }

    public final void trackSmsClick() {
        // Resetting before building the map means this event already carries the new session.
        resetSession();
        Map smsEvent = new LinkedHashMap();
        smsEvent.put("session", sessionId);
        SensorsAnalytics.INSTANCE.track("clickSMSButton", smsEvent);
    }
}
