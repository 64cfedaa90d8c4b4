/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.msg;

import android.graphics.BitmapFactory;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.standin.Message;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/** Builds outgoing messages (direction Out, status sending, a new uuid, the current time). */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    /** A message with no type or content, used by the app as a time marker or a query anchor. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new Message(UUID.randomUUID().toString(), sessionId, sessionType, null, MsgDirectionEnum.Out,
                null, MsgStatusEnum.success, time, null, null);
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return build(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    /** The picture's width and height are read from the file's header. */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file) {
        ImageAttachment image = new ImageAttachment(extensionOf(file, "jpg"));
        image.setPath(file.getPath());
        image.setSize(file.length());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        image.setDimensions(Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0));
        return build(sessionId, sessionType, MsgTypeEnum.image, null, image);
    }

    /** duration: length of the recording in milliseconds. */
    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        AudioAttachment audio = new AudioAttachment(extensionOf(file, "aac"));
        audio.setPath(file.getPath());
        audio.setSize(file.length());
        audio.setDuration(duration);
        return build(sessionId, sessionType, MsgTypeEnum.audio, null, audio);
    }

    /** The attachment travels as its toJson(true) text and comes back through the registered parser. */
    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return build(sessionId, sessionType, MsgTypeEnum.custom, null, attachment);
    }

    private static IMMessage build(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type, String content,
                                   MsgAttachment attachment) {
        return new Message(UUID.randomUUID().toString(), sessionId, sessionType, type, MsgDirectionEnum.Out, null,
                MsgStatusEnum.sending, System.currentTimeMillis(), content, attachment);
    }

    private static String extensionOf(File file, String otherwise) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? otherwise : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
