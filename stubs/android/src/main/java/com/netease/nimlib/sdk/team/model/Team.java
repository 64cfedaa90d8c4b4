/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.team.model;

/** A team (group session) on the IM server. */
public interface Team {
    /** The team's id, which is also its session id. */
    String getId();
}
