/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone with android.media.MediaRecorder into a file under the cache folder
 * (nim/audio), up to a maximum length; events go to the IAudioRecordCallback.
 */
public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private IAudioRecordCallback callback;
    private MediaRecorder recorder;
    private File file;
    private long startedAt;

    /** maxDuration: longest recording in seconds. */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    /** Starts a new recording (onRecordReady, then onRecordStart, or onRecordFail). */
    public void startRecord() {
        if (recorder != null || callback == null) {
            return;
        }
        File dir = new File(context.getCacheDir(), "nim/audio");
        dir.mkdirs();
        final File output = new File(dir, "record_" + System.currentTimeMillis() + recordType.getFileSuffix());
        final MediaRecorder created = new MediaRecorder();
        try {
            created.setAudioSource(MediaRecorder.AudioSource.MIC);
            created.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            created.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            created.setMaxDuration(maxDuration * 1000);
            created.setOnInfoListener((mr, what, extra) -> {
                if (mr == recorder && what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
                        && callback != null) {
                    callback.onRecordReachedMaxTime(maxDuration);
                }
            });
            created.setOutputFile(output.getPath());
            created.prepare();
            callback.onRecordReady();
            created.start();
        } catch (IOException | RuntimeException e) {
            created.release();
            output.delete();
            callback.onRecordFail();
            return;
        }
        recorder = created;
        file = output;
        startedAt = SystemClock.elapsedRealtime();
        callback.onRecordStart(output, recordType);
    }

    /** Ends the recording: cancel drops it (onRecordCancel), else onRecordSuccess or onRecordFail. */
    public void completeRecord(boolean cancel) {
        finish(!cancel, false);
    }

    /** Ends the recording after the maximum length was reached (isSuccess: keep it). */
    public void handleEndRecord(boolean isSuccess, int maxTime) {
        finish(isSuccess, true);
    }

    /** Drops any recording under way and calls back no more. */
    public void destroyAudioRecorder() {
        if (recorder != null) {
            stopQuietly();
            file.delete();
        }
        callback = null;
    }

    private void finish(boolean keep, boolean atLimit) {
        if (recorder == null) {
            return;
        }
        long length = SystemClock.elapsedRealtime() - startedAt;
        if (atLimit || length > maxDuration * 1000L) {
            length = Math.min(length, maxDuration * 1000L);
        }
        boolean stopped = stopQuietly();
        IAudioRecordCallback target = callback;
        if (target == null) {
            return;
        }
        if (!keep) {
            file.delete();
            target.onRecordCancel();
        } else if (stopped || (atLimit && file.length() > 0)) {
            target.onRecordSuccess(file, length, recordType);
        } else {
            file.delete();
            target.onRecordFail();
        }
    }

    /** Stops and releases the recorder; false when stop failed (nothing usable was recorded). */
    private boolean stopQuietly() {
        MediaRecorder current = recorder;
        recorder = null;
        boolean stopped = true;
        try {
            current.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        current.release();
        return stopped;
    }
}
