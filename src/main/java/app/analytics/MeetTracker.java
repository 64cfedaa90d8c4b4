/*
 * Reports meet and invite events to SensorsAnalytics, choosing the activity or invite variant of
 * each event name from an isMeeting flag. Several events share sessionId: trackClickInvite starts
 * a new session, and getSessionPair creates one on demand when it is still empty, so events of one
 * publishing flow carry the same value. The current user id is read from AccountStore on each call
 * rather than stored.
 */
package app.analytics;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dordenix.meetup.data.meet.CreateMeetEntity;

import app.account.AccountStore;
import app.meet.timefilter.ActivityType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;

import kotlin.collections.MapsKt;

/* Meet埋点类 */
public final class MeetTracker {
    /**
     * Empty until the first getSessionPair, resetSession or trackClickInvite call; static, so
     * shared by every caller.
     */
    public static String sessionId = "";
    public static final MeetTracker instance = new MeetTracker();

    public final void trackAcceptInvite(long inviteId) {
        // 接受活动邀请
        SensorsAnalytics.INSTANCE.track("acceptInviteClient", MapsKt.mapOf(new Pair<>("invite_id", Long.valueOf(inviteId))));
    }

    public final void trackAskForAttend(long activityId) {
        // 活动申请加入
        SensorsAnalytics.INSTANCE.track("askForAttendClient", MapsKt.mapOf(new Pair<>("activity_id", Long.valueOf(activityId))));
    }

    /**
     * Sends presence flags rather than contents: title and description count only when non-empty,
     * time and position when non-null.
     */
    public final void trackMeetDetail(boolean isQuit, CreateMeetEntity meet) {
        // 查看活动详情
        SensorsAnalytics.INSTANCE.track(meet.isMeeting() ? "activityDetailClient" : "inviteDetailClient", MapsKt.mapOf(getSessionPair(), new Pair<>("title", Boolean.valueOf(meet.getTitle() != null && meet.getTitle().length() > 0)), new Pair<>("activity_time", Boolean.valueOf(meet.getActivityTime() != null)), new Pair<>("position", Boolean.valueOf(meet.getAddress() != null)), new Pair<>("description", Boolean.valueOf(meet.getDesc() != null && meet.getDesc().length() > 0)), new Pair<>("is_quit", Boolean.valueOf(isQuit))));
    }

    public final void trackDeleteMeet(boolean isMeeting, long meetId) {
        String eventName = isMeeting ? "deleteActivityClient" : "deleteInviteClient";
        // LinkedHashMap keeps the properties in insertion order; this event carries no session.
        Map deleteEvent = new LinkedHashMap();
        deleteEvent.put("meetup_user_id", Long.valueOf(instance.getUserId()));
        deleteEvent.put("activity_id", Long.valueOf(meetId));
        SensorsAnalytics.INSTANCE.track(eventName, deleteEvent);
    }

    public final void trackFinishMeet(boolean isMeeting, long meetId, Long ownerUserId) {
        String userType;
        // type is "post" only when ownerUserId is given and equals the current user, e.g. owner 42
        // with self 42; a null owner or another id gives "attend". Only the invite branch adds the
        // session.
        if (isMeeting) {
            SensorsAnalytics.INSTANCE.track("clickFinishMeetClient", MapsKt.mapOf(new Pair<>("activity_id", Long.valueOf(meetId)), new Pair<>("meetup_user_id", Long.valueOf(getUserId())), new Pair<>("type", ownerUserId == null || getUserId() != ownerUserId.longValue() ? "attend" : "post")));
        } else {
            if (ownerUserId == null || getUserId() != ownerUserId.longValue()) {
                userType = "attend";
            } else {
                userType = "post";
            }
            SensorsAnalytics.INSTANCE.track("clickFinishInviteClient", MapsKt.mapOf(getSessionPair(), new Pair<>("meetup_user_id", Long.valueOf(getUserId())), new Pair<>("invite_id", Long.valueOf(meetId)), new Pair<>("type", userType)));
        }
    }

    /**
     * Looks up the self id through AccountStore for the application on every call.
     */
    public final long getUserId() {
        AccountStore.Companion companion = AccountStore.Companion;
        Application app = Utils.getApp();
        return companion.from(app).getSelfId();
    }

    public final Pair<String, String> getSessionPair() {
        // TextUtils.isEmpty covers both null and "", so a UUID is created before the first use and
        // callers never send an empty session.
        if (TextUtils.isEmpty(sessionId)) {
            resetSession();
        }
        return new Pair<>("session", sessionId);
    }

    public final void trackPublish(boolean isMeeting, boolean isSuccess, Long meetId) {
        String eventName = isMeeting ? "publishActivityClient" : "publishInviteClient";
        Map publishEvent = new LinkedHashMap();
        // adds the session entry
        MapsKt.putAll(publishEvent, new Pair[]{instance.getSessionPair()});
        publishEvent.put("result", Boolean.valueOf(isSuccess));
        publishEvent.put("meetup_user_id", Long.valueOf(instance.getUserId()));
        // activity_id is added only when an id is known; a null meetId omits the key.
        if (meetId != null) {
            publishEvent.put("activity_id", meetId);
        }
        SensorsAnalytics.INSTANCE.track(eventName, publishEvent);
    }

    public final void resetSession() {
        String uuid = UUID.randomUUID().toString();
        sessionId = uuid;
    }

    public final void trackSelectType(boolean isMeeting, ActivityType activityType) {
        String eventName = isMeeting ? "selectActivityTypeClient" : "selectInviteTypeClient";
        Pair<String, String> session = getSessionPair();
        Pair<String, Boolean> quitPair;
        // is_quit is TRUE when no type was chosen and FALSE otherwise.
        if (activityType != null) {
            activityType.getLocationHint();
            quitPair = new Pair<>("is_quit", Boolean.FALSE);
        } else {
            quitPair = new Pair<>("is_quit", Boolean.TRUE);
        }
        SensorsAnalytics.INSTANCE.track(eventName, MapsKt.mapOf(session, quitPair));
    }

    public final void trackClickInvite(boolean isMeeting, Long invitedUserId, boolean fromMainPage) {
        // Starts a fresh session so this click opens a new flow; the events that follow reuse it
        // through getSessionPair.
        resetSession();
        if (isMeeting) {
            SensorsAnalytics.INSTANCE.track("clickPublishButtonClient", MapsKt.mapOf(getSessionPair()));
        } else {
            // view_from is "profile" when fromMainPage is true and "invite_list" otherwise;
            // invited_user_id may be null.
            SensorsAnalytics.INSTANCE.track("clickInviteClient", MapsKt.mapOf(getSessionPair(), new Pair<>("meetup_user_id", Long.valueOf(getUserId())), new Pair<>("invited_user_id", invitedUserId), new Pair<>("view_from", fromMainPage ? "profile" : "invite_list")));
        }
    }

    public final void trackNoop(boolean isMeeting, boolean isMsgSend, Long userId) {
        //不执行任何操作
    }

}
