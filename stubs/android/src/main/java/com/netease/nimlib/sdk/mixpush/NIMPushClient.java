/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.mixpush;

/** Holds the app's push handler; no vendor push channel exists here, so nothing calls it. */
public final class NIMPushClient {
    private static volatile MixPushMessageHandler handler;

    private NIMPushClient() {
    }

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }

    /** The handler registered last, or null. */
    public static MixPushMessageHandler getMixPushMessageHandler() {
        return handler;
    }
}
