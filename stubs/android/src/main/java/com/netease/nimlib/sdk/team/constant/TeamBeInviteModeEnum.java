/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.team.constant;

/** NoAuth: invited accounts join without agreeing (all teams here work that way). */
public enum TeamBeInviteModeEnum {
    NoAuth
}
