/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/** A session of the logged-in account with its last message and how many of its messages are unread. */
public interface RecentContact {
    /** The session's id (team id). */
    String getContactId();

    /** Type of the last message. */
    MsgTypeEnum getMsgType();

    /** Attachment of the last message, or null. */
    MsgAttachment getAttachment();

    /** Text of the last message; "[图片]" / "[语音]" for an image / audio message. */
    String getContent();

    /** Time of the last message. */
    long getTime();

    /** Messages from other accounts since the account last read the session. */
    int getUnreadCount();
}
