/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

/** Options given to NIMClient.init. preloadAttach makes received image and audio files download at once. */
public class SDKOptions {
    public String appKey;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public boolean preloadAttach;
    public boolean useXLog;
    public MixPushConfig mixPushConfig;
}
