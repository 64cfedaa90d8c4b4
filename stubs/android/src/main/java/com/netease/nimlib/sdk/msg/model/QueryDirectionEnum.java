/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.msg.model;

/** QUERY_OLD: messages older than the anchor. */
public enum QueryDirectionEnum {
    QUERY_OLD
}
