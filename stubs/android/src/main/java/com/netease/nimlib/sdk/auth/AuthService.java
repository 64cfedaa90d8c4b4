/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /**
     * Asks the IM server (POST im/login with account and token) to open a session. onSuccess gets
     * the same LoginInfo; onFailed the server's code (302: token not valid for the account).
     */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    /** Ends the session: no more messages are pulled and NIMClient.getStatus() is UNLOGIN. */
    void logout();
}
