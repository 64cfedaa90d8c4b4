/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** The attachment of the notification message that tells a team's members it was dismissed. */
public class DismissAttachment implements MsgAttachment {
    /** The attachment JSON the IM server stores for a dismissal. */
    public static final String JSON = "{\"notify\":\"dismiss\"}";

    @Override
    public String toJson(boolean send) {
        return JSON;
    }
}
