/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: its inner workings. */
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/** The SDK's RecentContact: a session, its last message and its unread count. */
final class Contact implements RecentContact {
    private final String contactId;
    private final IMMessage last;
    private final int unreadCount;

    Contact(String contactId, IMMessage last, int unreadCount) {
        this.contactId = contactId;
        this.last = last;
        this.unreadCount = unreadCount;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return last.getMsgType();
    }

    @Override
    public MsgAttachment getAttachment() {
        return last.getAttachment();
    }

    @Override
    public String getContent() {
        if (last.getMsgType() == MsgTypeEnum.image) {
            return "[图片]";
        }
        if (last.getMsgType() == MsgTypeEnum.audio) {
            return "[语音]";
        }
        return last.getContent();
    }

    @Override
    public long getTime() {
        return last.getTime();
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String toString() {
        return "RecentContact(" + contactId + ", unread " + unreadCount + ", " + last + ")";
    }
}
