/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk;

/** Status-bar notification settings; stored in SDKOptions only (this stand-in posts no notifications). */
public class StatusBarNotificationConfig {
    public int notificationSmallIconId;
    public NotificationFoldStyle notificationFoldStyle;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public boolean showBadge;
}
