/*
 * Process-wide entry point to the IM SDK. init configures and starts the client, and login,
 * createTeam and queryRecentContacts turn callback-style SDK requests into suspend calls. Each
 * suspend method wraps the caller's continuation in a cancellable one and starts the request with
 * a callback object that resumes it. It then returns either the result or the suspension marker.
 * The three SDK services are fetched lazily on first use and shared by all callers; init is the
 * only method here that calls NIMClient.init.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.dordenix.meetup.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.account.AppConfig;
import app.chat.attachment.CustomAttachmentParser;
import app.chat.attachment.PushNotificationHandler;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class ImSessionManager {

    public static final ImSessionManager INSTANCE = new ImSessionManager();

    /**
     * Each lazy runs its factory once on the first getValue and then returns the cached service.
     * Kotlin's default lazy is synchronized, so concurrent first access still creates one
     * instance.
     */
    public static final Lazy<MsgService> msgServiceLazy = LazyKt.lazy(MsgServiceFactory.INSTANCE);
    public static final Lazy<AuthService> authServiceLazy = LazyKt.lazy(AuthServiceFactory.INSTANCE);
    public static final Lazy<TeamService> teamServiceLazy = LazyKt.lazy(TeamServiceFactory.INSTANCE);

    public final MsgService getMsgService() {
        return msgServiceLazy.getValue();
    }

    public final AuthService getAuthService() {
        return authServiceLazy.getValue();
    }

    public final TeamService getTeamService() {
        return teamServiceLazy.getValue();
    }

    /**
     * Builds a LoginInfo only when both account and token are non-null, so the client starts with
     * those credentials; with either one null it starts without any. Notification and push
     * settings are filled into SDKOptions before NIMClient.init, and the remaining setup runs only
     * in the main process.
     */
    public final void init(Application context, String account, String token) {
        LoginInfo info = null;
        if (account != null && token != null) {
            // The third argument is the same key that is also set as appKey just below.
            info = new LoginInfo(account, token, AppConfig.INSTANCE.getSignKey());
        }
        android.content.Context mainContext = context.getApplicationContext();
        SDKOptions sdkOptions = new SDKOptions();
        sdkOptions.appKey = AppConfig.INSTANCE.getSignKey();
        // The status-bar notification blinks the LED green, 1000 ms on then 1500 ms off. It groups
        // notifications by contact and shows a badge.
        StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();
        statusBarNotificationConfig.notificationSmallIconId = R.drawable.ic_launcher_round;
        statusBarNotificationConfig.notificationFoldStyle = NotificationFoldStyle.CONTACT;
        statusBarNotificationConfig.ledARGB = Color.GREEN;
        statusBarNotificationConfig.ledOnMs = 1000;
        statusBarNotificationConfig.ledOffMs = 1500;
        statusBarNotificationConfig.showBadge = true;
        sdkOptions.statusBarNotificationConfig = statusBarNotificationConfig;
        sdkOptions.preloadAttach = true;
        sdkOptions.useXLog = false;
        // Per-vendor push ids, keys and certificate names go into one MixPushConfig, which is
        // attached to the options.
        MixPushConfig config = new MixPushConfig();
        config.xmAppId = "YOUR_XIAOMI_APP_ID";
        config.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        config.xmCertificateName = "meetup_xiaomi";
        config.hwCertificateName = "meetup_huawei";
        config.hwAppId = "YOUR_HUAWEI_APP_ID";
        config.mzAppId = "YOUR_MEIZU_APP_ID";
        config.mzAppKey = "YOUR_MEIZU_APP_KEY";
        config.mzCertificateName = "meetup_mz";
        config.fcmCertificateName = "meetup_fcm";
        config.vivoCertificateName = "meetup_vivo";
        config.oppoAppId = "YOUR_OPPO_APP_ID";
        config.oppoAppKey = "YOUR_OPPO_APP_KEY";
        config.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
        config.oppoCertificateName = "meetup_oppo";
        sdkOptions.mixPushConfig = config;// 开启对混合推送的支持
        // The options are read at this call, so every setting above must be in place before it.
        NIMClient.init(mainContext, info, sdkOptions);
        if (NIMUtil.isMainProcess(context)) {
            // push and notification setup only runs in the main process.
            NIMClient.initSDK();
            // The push handler and the custom attachment parser are registered after initSDK.
            // Incoming pushes and custom message attachments in the main process are then handled
            // by app classes.
            NIMPushClient.registerMixPushMessageHandler(new PushNotificationHandler(context));
            MsgService service = getMsgService();
            service.registerCustomAttachmentParser(new CustomAttachmentParser());
            NIMClient.toggleNotification(true); // open notification.
            ActivityMgr.INST.init(context);
            HeytapPushManager.init(context, true);
        }
    }

    /**
     * Suspends until login settles. If the client status is neither shouldReLogin nor
     * wontAutoLogin, it resumes at once with the new LoginInfo and sends no request. Otherwise it
     * starts a login request, aborts it if the coroutine is cancelled, and resumes from
     * LoginCallback. The returned object is the LoginInfo or a failure if the continuation is
     * already resumed, or else the suspension marker.
     */
    public final Object login(String account, String token, Continuation<? super LoginInfo> continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        // Unlike the one built in init, this LoginInfo carries no key.
        LoginInfo loginInfo = new LoginInfo(account, token);
        StatusCode code = NIMClient.getStatus();
        if (!code.shouldReLogin() && !code.wontAutoLogin()) {
            cancellable.resumeWith(loginInfo);
        } else {
            AbortableFuture future = INSTANCE.getAuthService().login(loginInfo);
            // The handler is attached before the callback, so a cancel that arrives while waiting
            // aborts the future.
            cancellable.invokeOnCancellation(new AbortOnCancel(future));
            future.setCallback(new LoginCallback(cancellable, loginInfo, "nim login failed"));
        }

        // getResult returns COROUTINE_SUSPENDED while no resume has happened yet. That marker
        // tells the caller to wait for the callback, and the debug probe records the suspension.
        Object result = cancellable.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }

        return result;
    }

    /**
     * Creates an advanced team named teamName that invites members. It suspends until
     * CreateTeamCallback resumes with the new Team or with an IllegalStateException.
     */
    public final Object createTeam(String teamName, List<String> members, Continuation<? super Team> completion) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(completion), 1);
        cancellable.initCancellability();
        CancellableContinuation cont = (CancellableContinuation) cancellable;
        TeamTypeEnum type = TeamTypeEnum.Advanced;
        // Only the name and the NoAuth invite mode are set. The mutable map is copied to a
        // read-only one before it is handed to the SDK.
        Map fields = (Map)(new LinkedHashMap());
        fields.put(TeamFieldEnum.Name, teamName);
        TeamBeInviteModeEnum inviteMode = TeamBeInviteModeEnum.NoAuth;
        fields.put(TeamFieldEnum.BeInviteMode, inviteMode);
        Map teamFields = MapsKt.toMap((Map)fields);
        String postscript = "";
        INSTANCE.getTeamService().createTeam(teamFields, type, postscript, (List)members).setCallback((RequestCallback)(new CreateTeamCallback(cont, "create team failed")));
        Object result = cancellable.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }
        return result;
    }

    /**
     * Suspends until the recent-contact query finishes. A null list from the SDK becomes an empty
     * list, and failures come back as an IllegalStateException.
     */
    public final Object queryRecentContacts(Continuation<? super List<? extends RecentContact>> completion) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(completion), 1);
        cancellable.initCancellability();
        CancellableContinuation cont = (CancellableContinuation) cancellable;
        INSTANCE.getMsgService().queryRecentContacts().setCallback((RequestCallback)(new RecentContactsCallback(cont, "query recent message failed")));
        Object result = cancellable.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }
        return result;
    }

    /**
     * Passed straight to the auth service; nothing here touches a continuation from a pending
     * login.
     */
    public final void logout() {
        INSTANCE.getAuthService().logout();
    }
}
