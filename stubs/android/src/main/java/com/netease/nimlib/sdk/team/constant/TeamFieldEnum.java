/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.team.constant;

/** Fields given when creating a team; Name is the team's name. */
public enum TeamFieldEnum {
    Name, BeInviteMode
}
