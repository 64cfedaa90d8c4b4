/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.media.record;

import java.io.File;

/** AudioRecorder's events, on the thread that drives the recorder (the main thread). */
public interface IAudioRecordCallback {
    /** The recorder is set up and about to start. */
    void onRecordReady();

    void onRecordStart(File audioFile, RecordType recordType);

    /** audioLength: milliseconds recorded. */
    void onRecordSuccess(File audioFile, long audioLength, RecordType recordType);

    void onRecordFail();

    void onRecordCancel();

    /** The maximum length (seconds) was reached; the recording has stopped growing. */
    void onRecordReachedMaxTime(int maxTime);
}
