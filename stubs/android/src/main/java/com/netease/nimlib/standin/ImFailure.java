/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: its inner workings. */
package com.netease.nimlib.standin;

/** A request that ended with a code other than success: the IM server's, or one of the SDK's own. */
final class ImFailure extends Exception {
    /** The IM server could not be reached. */
    static final int NETWORK = 415;
    /** The request's arguments can't be used. */
    static final int BAD_ARGUMENT = 414;
    /** No IM session: not logged in. */
    static final int NOT_LOGGED_IN = 13001;

    final int code;

    ImFailure(int code, String message) {
        super(code + ": " + message);
        this.code = code;
    }
}
