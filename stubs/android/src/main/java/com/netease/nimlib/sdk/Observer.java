/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk;

import java.io.Serializable;

/** Receives SDK events on the main thread. */
public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
