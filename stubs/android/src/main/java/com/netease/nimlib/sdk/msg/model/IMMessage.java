/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.Serializable;

/** One message of a session. Built by MessageBuilder (outgoing) or by the SDK (received, history). */
public interface IMMessage extends Serializable {
    /** Unique id given when the message is built; a resend keeps it. */
    String getUuid();

    /** True when both are the same message (same uuid), whichever object holds it. */
    boolean isTheSame(IMMessage other);

    /** The session's id: the team id for team messages. */
    String getSessionId();

    /** Null for an empty message (MessageBuilder.createEmptyMessage). */
    MsgTypeEnum getMsgType();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    MsgDirectionEnum getDirect();

    String getContent();

    void setContent(String content);

    /** Milliseconds since the epoch; the server's time once sent. */
    long getTime();

    MsgAttachment getAttachment();

    AttachStatusEnum getAttachStatus();
}
