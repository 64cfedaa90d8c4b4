/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.msg.constant;

/** State of a message's file: def (not fetched), transferring, transferred (on disk), fail. */
public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
