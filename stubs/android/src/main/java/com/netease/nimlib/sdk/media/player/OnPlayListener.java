/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.media.player;

/** AudioPlayer's events, on the thread that called start (the main thread). */
public interface OnPlayListener {
    /** The file is open and playing has begun. */
    void onPrepared();

    /** Played to the end. */
    void onCompletion();

    /** Stopped before the end (stop). */
    void onInterrupt();

    void onError(String error);

    /** Current position in milliseconds, about every half second while playing. */
    void onPlaying(long position);
}
