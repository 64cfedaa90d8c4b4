/*
 * Wraps an SDK IMMessage as a display item: an integer type code, the message and attachment
 * statuses, the raw message, and the Chatter shown beside it. Companion.toP2PMessage chooses the
 * code from the message type, its direction and, for custom messages, the CustomMsgAttachment
 * type. Outgoing messages are paired with the self chatter and incoming ones with the other
 * chatter. Tip and notification messages get code 11 and no chatter. Any combination that is not
 * matched goes through fromMessage, which yields code -1 with no chatter.
 */
package app.chat.p2p;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.DismissAttachment;

import app.chat.attachment.CustomMsgAttachment;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 单聊消息处理类
 */
public final class P2PMessage {

    /**
     * Single shared holder for the factory methods, built with a null marker through the synthetic
     * constructor.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * May be null; the factories pass through whatever getAttachStatus returns.
     */
    public final AttachStatusEnum attachStatus;

    /**
     * Null for tips, notifications and fallback items; otherwise the sender to display.
     */
    public final Chatter chatter;

    public final IMMessage message;

    public final MsgStatusEnum messageStatus;

    /**
     * Codes set here: text out 0 / in 1, audio out 2 / in 3, image out 4 / in 5, tip and
     * notification 11, custom type 1 out 101 / in 102, custom type 2 103, unmatched -1.
     */
    public final int type;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Maps one SDK message to a display item. Each typed branch returns directly once a
         * direction matches, and a null or unrecognised direction drops through to the fromMessage
         * fallback.
         */
        public final P2PMessage toP2PMessage(IMMessage message, Chatter self, Chatter other) {
            P2PMessage fromMessage;
            Intrinsics.checkNotNullParameter(message, "$this$mapTo");
            Intrinsics.checkNotNullParameter(self, "self");
            Intrinsics.checkNotNullParameter(other, "other");
            MsgTypeEnum msgType = message.getMsgType();
            // A message with no type cannot be classified, so it becomes the generic -1 item.
            if (msgType == null) {
                return fromMessage(message);
            }
            switch (msgType) {
                case text: {
                    MsgDirectionEnum direct = message.getDirect();
                    if (direct != null) {
                        switch (direct) {
                            case In: {
                                MsgStatusEnum status = message.getStatus();
                                // A null status fails here with an exception instead of being
                                // stored, because the constructor requires a non-null status.
                                Intrinsics.checkNotNullExpressionValue(status, "status");
                                return new P2PMessage(1, status, message.getAttachStatus(), message, other);
                            }
                            case Out: {
                                MsgStatusEnum status = message.getStatus();
                                Intrinsics.checkNotNullExpressionValue(status, "status");
                                return new P2PMessage(0, status, message.getAttachStatus(), message, self);
                            }
                        }
                    }
                    // Reached when the direction is null or is neither In nor Out.
                    fromMessage = fromMessage(message);
                    break;
                }
                case audio: {
                    MsgDirectionEnum direct = message.getDirect();
                    if (direct != null) {
                        switch (direct) {
                            case In: {
                                MsgStatusEnum status = message.getStatus();
                                Intrinsics.checkNotNullExpressionValue(status, "status");
                                return new P2PMessage(3, status, message.getAttachStatus(), message, other);
                            }
                            case Out: {
                                MsgStatusEnum status = message.getStatus();
                                Intrinsics.checkNotNullExpressionValue(status, "status");
                                return new P2PMessage(2, status, message.getAttachStatus(), message, self);
                            }
                        }
                    }
                    fromMessage = fromMessage(message);
                    break;
                }
                case image: {
                    MsgDirectionEnum direct = message.getDirect();
                    if (direct != null) {
                        switch (direct) {
                            case In: {
                                MsgStatusEnum status = message.getStatus();
                                Intrinsics.checkNotNullExpressionValue(status, "status");
                                return new P2PMessage(5, status, message.getAttachStatus(), message, other);
                            }
                            case Out: {
                                MsgStatusEnum status = message.getStatus();
                                Intrinsics.checkNotNullExpressionValue(status, "status");
                                return new P2PMessage(4, status, message.getAttachStatus(), message, self);
                            }
                        }
                    }
                    fromMessage = fromMessage(message);
                    break;
                }
                case tip: {
                    MsgStatusEnum status = message.getStatus();
                    Intrinsics.checkNotNullExpressionValue(status, "status");
                    // Mask 16 makes the synthetic constructor discard the chatter argument, so
                    // tips carry no chatter.
                    fromMessage = new P2PMessage(11, status, message.getAttachStatus(), message, null, 16, null);
                    break;
                }
                case notification: {
                    MsgStatusEnum status = message.getStatus();
                    Intrinsics.checkNotNullExpressionValue(status, "status");
                    AttachStatusEnum attachStatus = message.getAttachStatus();
                    MsgAttachment attachment = message.getAttachment();
                    // For a dismiss notification the content of the passed message itself is
                    // replaced with a fixed notice. The caller's IMMessage object therefore shows
                    // the changed text as well.
                    if (attachment instanceof DismissAttachment) {
                        message.setContent("会话已失效");
                    }
                    Unit unit = Unit.INSTANCE;
                    // Notifications share code 11 with tips, so both render through the same path.
                    fromMessage = new P2PMessage(11, status, attachStatus, message, null, 16, null);
                    break;
                }
                case custom: {
                    MsgDirectionEnum direct = message.getDirect();
                    if (direct != null) {
                        switch (direct) {
                            case In: {
                                MsgAttachment attachment = message.getAttachment();
                                // Any other attachment class is treated as absent, so the message
                                // falls back to code -1.
                                if (!(attachment instanceof CustomMsgAttachment)) {
                                    attachment = null;
                                }
                                CustomMsgAttachment customMsgAttachment = (CustomMsgAttachment) attachment;
                                if (customMsgAttachment != null) {
                                    // Null marks "no custom type matched". If the attachment type
                                    // is neither 1 nor 2, the null survives the switch and the
                                    // fallback below runs.
                                    fromMessage = null;
                                    switch (customMsgAttachment.getType()) {
                                        case 1: {
                                            MsgStatusEnum status = message.getStatus();
                                            Intrinsics.checkNotNullExpressionValue(status, "status");
                                            // Incoming custom type 1 gets 102, one above the
                                            // outgoing 101.
                                            fromMessage = new P2PMessage(102, status, message.getAttachStatus(), message, other);
                                            break;
                                        }
                                        case 2: {
                                            MsgStatusEnum status = message.getStatus();
                                            Intrinsics.checkNotNullExpressionValue(status, "status");
                                            // Custom type 2 uses 103 for both directions.
                                            fromMessage = new P2PMessage(103, status, message.getAttachStatus(), message, other);
                                            break;
                                        }
                                    }
                                    if (fromMessage != null) {
                                        return fromMessage;
                                    }
                                }
                                return fromMessage(message);
                            }
                            case Out: {
                                MsgAttachment attachment = message.getAttachment();
                                if (!(attachment instanceof CustomMsgAttachment)) {
                                    attachment = null;
                                }
                                CustomMsgAttachment customMsgAttachment = (CustomMsgAttachment) attachment;
                                if (customMsgAttachment != null) {
                                    fromMessage = null;
                                    switch (customMsgAttachment.getType()) {
                                        case 1: {
                                            MsgStatusEnum status = message.getStatus();
                                            Intrinsics.checkNotNullExpressionValue(status, "status");
                                            fromMessage = new P2PMessage(101, status, message.getAttachStatus(), message, self);
                                            break;
                                        }
                                        case 2: {
                                            MsgStatusEnum status = message.getStatus();
                                            Intrinsics.checkNotNullExpressionValue(status, "status");
                                            // Unlike every other outgoing branch, this one
                                            // attaches the other chatter, not self. An outgoing
                                            // type 2 item therefore shows the peer.
                                            fromMessage = new P2PMessage(103, status, message.getAttachStatus(), message, other);
                                            break;
                                        }
                                    }
                                    if (fromMessage != null) {
                                        return fromMessage;
                                    }
                                }
                                return fromMessage(message);
                            }
                        }
                    }
                    // Custom messages with a null or unrecognised direction end here.
                    fromMessage = fromMessage(message);
                    break;
                }
                default:
                    fromMessage = fromMessage(message);
                    break;
            }
            return fromMessage;
        }

        /**
         * Generic wrapper used for every unmatched case: code -1 and no chatter, with both
         * statuses still copied from the message.
         */
        public final P2PMessage fromMessage(IMMessage message) {
            MsgStatusEnum status = message.getStatus();
            Intrinsics.checkNotNullExpressionValue(status, "status");
            return new P2PMessage(-1, status, message.getAttachStatus(), message, null);
        }

        /**
         * Synthetic constructor that only delegates, so the static field can build the companion
         * with a null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Status and message must be non-null; a null attachStatus or chatter is accepted.
     */
    public P2PMessage(int type, MsgStatusEnum messageStatus, AttachStatusEnum attachStatus, IMMessage message, Chatter chatter) {
        Intrinsics.checkNotNullParameter(messageStatus, "messageStatus");
        Intrinsics.checkNotNullParameter(message, "message");
        this.type = type;
        this.messageStatus = messageStatus;
        this.attachStatus = attachStatus;
        this.message = message;
        this.chatter = chatter;
    }

    public final AttachStatusEnum getAttachStatus() {
        return this.attachStatus;
    }

    public final Chatter getChatter() {
        return this.chatter;
    }

    public final IMMessage getMessage() {
        return this.message;
    }

    public final MsgStatusEnum getMessageStatus() {
        return this.messageStatus;
    }

    public final int getType() {
        return this.type;
    }

    // Bit 16 of the mask leaves the chatter unset
    public P2PMessage(int type, MsgStatusEnum messageStatus, AttachStatusEnum attachStatus, IMMessage message, Chatter chatter, int mask, DefaultConstructorMarker marker) {
        // Example: mask 16 gives (16 & 16) != 0, so the chatter becomes null whatever was passed.
        // With mask 0 the given chatter is kept.
        this(type, messageStatus, attachStatus, message, (mask & 16) != 0 ? null : chatter);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof P2PMessage) {
                P2PMessage p2PMessage = (P2PMessage) obj;
                // All five fields must match; the chatter is compared with Chatter.equals, so two
                // items for the same message but different chatters differ.
                return this.type == p2PMessage.type && Intrinsics.areEqual(this.messageStatus, p2PMessage.messageStatus) && Intrinsics.areEqual(this.attachStatus, p2PMessage.attachStatus) && Intrinsics.areEqual(this.message, p2PMessage.message) && Intrinsics.areEqual(this.chatter, p2PMessage.chatter);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as (previous × 31) + field hash, with a null field counting as
        // 0. With type 11, a null attachStatus and a null chatter, only the type, status and
        // message hashes contribute.
        int i = this.type * 31;
        MsgStatusEnum msgStatusEnum = this.messageStatus;
        int chatterHash = 0;
        int hashCode = ((i + (msgStatusEnum != null ? msgStatusEnum.hashCode() : 0)) * 31) + (this.attachStatus != null ? this.attachStatus.hashCode() : 0);
        IMMessage message = this.message;
        int hashCode2 = ((hashCode * 31) + (message != null ? message.hashCode() : 0)) * 31;
        Chatter chatter = this.chatter;
        if (chatter != null) {
            chatterHash = chatter.hashCode();
        }
        return hashCode2 + chatterHash;
    }

    @Override
    public String toString() {
        return "P2PMessage(type=" + this.type + ", messageStatus=" + this.messageStatus + ", attachStatus=" + this.attachStatus + ", message=" + this.message + ", chatter=" + this.chatter + ')';
    }
}
