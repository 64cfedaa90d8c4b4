/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** What a non-text message carries besides its text. */
public interface MsgAttachment extends Serializable {
    /** The attachment as JSON text; send: the form that goes to the server (no local paths). */
    String toJson(boolean send);
}
