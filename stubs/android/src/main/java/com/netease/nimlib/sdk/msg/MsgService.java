/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** Messages of the logged-in account, kept on the IM server. */
public interface MsgService {
    /** The session id for setChattingAccount when no session is open. */
    String MSG_CHATTING_ACCOUNT_NONE = "";

    /**
     * Sends the message to its session: its file is uploaded first (progress to
     * MsgServiceObserve.observeAttachmentProgress), then the message is stored on the server. The
     * message's status goes sending → success or fail, and observeMsgStatus observers are told.
     * resend: the message was sent before (the server keeps one copy per uuid).
     */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /**
     * Up to limit messages of anchor's session older than anchor (an anchor with time 0: the
     * newest), oldest first when asc.
     */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                         int limit, boolean asc);

    /** The account's sessions, last message first, with their unread counts. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /**
     * The session the user is looking at: it is marked read now and whenever messages for it
     * arrive, so its unread count stays 0. MSG_CHATTING_ACCOUNT_NONE: none.
     */
    void setChattingAccount(String sessionId, SessionTypeEnum sessionType);

    /** Fetches the message's file (thumb: the thumbnail of an image) to this device. */
    AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb);

    /** Keeps the message's status (e.g. read) for this device: messages loaded again carry it. */
    void updateIMMessageStatus(IMMessage message);

    /** The parser for custom messages' attachments, received or loaded. */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
