/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk;

/** The IM login state NIMClient.getStatus() reports. */
public enum StatusCode {
    /** Not logged in (before login, after logout). */
    UNLOGIN,
    /** A login request is under way. */
    LOGINING,
    LOGINED,
    /** The last login could not reach the server. */
    NET_BROKEN,
    /** The server refused the account and token. */
    PWD_ERROR;

    /** True when there is no session and none is being made: call AuthService.login. */
    public boolean shouldReLogin() {
        return this == UNLOGIN || this == NET_BROKEN;
    }

    /** True when the credentials were refused, so retrying them will not log in. */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
