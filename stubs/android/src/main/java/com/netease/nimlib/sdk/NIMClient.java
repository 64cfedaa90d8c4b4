/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.standin.AuthServiceImpl;
import com.netease.nimlib.standin.ImClient;
import com.netease.nimlib.standin.MsgServiceImpl;
import com.netease.nimlib.standin.TeamServiceImpl;

/**
 * The IM client of this process. The IM server is the backend stand-in's relay; its address is
 * the app's setting imServerUrl, else baseUrl (asset app_config.properties, JVM property
 * meetup.&lt;key&gt; first), see com.netease.nimlib.standin.ImClient.
 */
public final class NIMClient {
    private static volatile boolean notificationsOn;

    private NIMClient() {
    }

    /** Keeps context and options; with info, logs in at once (as AuthService.login, without a callback). */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        ImClient.init(context, info, options);
    }

    /** Nothing more to start: init did it. */
    public static void initSDK() {
    }

    public static <T> T getService(Class<T> service) {
        if (service == AuthService.class) {
            return service.cast(AuthServiceImpl.INSTANCE);
        }
        if (service == MsgService.class || service == MsgServiceObserve.class) {
            return service.cast(MsgServiceImpl.INSTANCE);
        }
        if (service == TeamService.class) {
            return service.cast(TeamServiceImpl.INSTANCE);
        }
        throw new IllegalArgumentException("no IM service " + service.getName());
    }

    /** UNLOGIN before login and after logout, LOGINING while one is under way, LOGINED, or why it failed. */
    public static StatusCode getStatus() {
        return ImClient.status();
    }

    /** Stored only: this stand-in posts no status-bar notifications. */
    public static void toggleNotification(boolean on) {
        notificationsOn = on;
    }

    public static boolean isNotificationOn() {
        return notificationsOn;
    }
}
