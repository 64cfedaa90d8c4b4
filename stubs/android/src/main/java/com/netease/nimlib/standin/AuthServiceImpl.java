/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: its inner workings. */
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/** AuthService: see ImClient.login / logout. */
public final class AuthServiceImpl implements AuthService {
    public static final AuthServiceImpl INSTANCE = new AuthServiceImpl();

    private AuthServiceImpl() {
    }

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return ImClient.login(info);
    }

    @Override
    public void logout() {
        ImClient.logout();
    }
}
