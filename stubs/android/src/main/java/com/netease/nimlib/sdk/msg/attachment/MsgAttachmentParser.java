/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.msg.attachment;

/** Turns a custom message's attachment JSON back into an attachment (MsgService.registerCustomAttachmentParser). */
public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
