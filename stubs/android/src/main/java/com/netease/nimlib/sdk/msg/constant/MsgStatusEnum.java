/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.msg.constant;

/** sending until the server stores it, then success (or fail); read is set by the app. */
public enum MsgStatusEnum {
    sending, success, fail, read
}
