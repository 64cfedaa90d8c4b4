/*
 * Turns the JSON stored with a chat message into an attachment object, and holds the two
 * placeholder attachments used when that fails. parse reads the string with Gson into
 * CustomMsgAttachment and keeps it only for types 1 to 10. It then stores the whole raw string as
 * the object's content, so toJson later hands back exactly what was parsed.
 */
package app.chat.attachment;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import app.account.ApiFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomAttachmentParser implements MsgAttachmentParser {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Built once per parser from the app's shared builder; every parse call reads through it.
     */
    public final Gson gson = ApiFactory.INSTANCE.createGsonBuilder(false).create();

    @Override
    public MsgAttachment parse(String msgAttachment) {
        MsgAttachment result;
        try {
            CustomMsgAttachment customMsgAttachment = this.gson.fromJson(msgAttachment, CustomMsgAttachment.class);
            // Gson gives null for null or empty input, which falls through to EmptyAttachment.
            // Example: {"type":3} passes and is returned with that same string as content;
            // {"type":11} gives EmptyAttachment.
            if (customMsgAttachment != null) {
                // Only types 1 to 10 are handled as custom attachments
                if ((1 > customMsgAttachment.getType() || 10 < customMsgAttachment.getType()) ? false : true) {
                    // Keeping the raw text instead of re-serialising keeps any JSON fields the
                    // class does not model.
                    customMsgAttachment.setContent(msgAttachment);
                    return customMsgAttachment;
                }
            }
            result = EmptyAttachment.INSTANCE;
        } catch (Exception e) {
            // Malformed JSON or any other failure yields ErrorAttachment instead of throwing, so
            // callers can tell a bad payload from an unhandled type.
            result = ErrorAttachment.INSTANCE;
        }
        return result;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getContentOrEmpty(CustomMsgAttachment customMsgAttachment) {
            Intrinsics.checkNotNullParameter(customMsgAttachment, "customMsgAttachment");
            String content = customMsgAttachment.getContent();
            // A null content serialises as an empty string.
            return content == null ? "" : content;
        }
    }

    /**
     * Both placeholders serialise to an empty string, so only the instance tells them apart.
     */
    public static final class EmptyAttachment implements MsgAttachment {
        public static final EmptyAttachment INSTANCE = new EmptyAttachment();

        @Override
        public final String toJson(boolean json) {
            return "";
        }
    }

    public static final class ErrorAttachment implements MsgAttachment {
        public static final ErrorAttachment INSTANCE = new ErrorAttachment();

        @Override
        public final String toJson(boolean json) {
            return "";
        }
    }
}
