/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.msg.constant;

/** Out: sent by the logged-in account; In: received from another. */
public enum MsgDirectionEnum {
    Out, In
}
