/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk;

/** How status-bar notifications are folded; stored only. */
public enum NotificationFoldStyle {
    CONTACT
}
