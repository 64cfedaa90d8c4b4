/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.msg.constant;

/** A message's kind; its name is what travels to the IM server. */
public enum MsgTypeEnum {
    text, image, audio, tip, notification, custom
}
