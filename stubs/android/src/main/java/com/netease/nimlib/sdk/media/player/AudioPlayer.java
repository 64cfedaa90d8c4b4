/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/** Plays one audio file with android.media.MediaPlayer; events go to the OnPlayListener on the main thread. */
public class AudioPlayer {
    private static final long TICK_MS = 500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayListener listener;
    private String dataSource;
    private MediaPlayer player;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            MediaPlayer current = player;
            if (current != null && current.isPlaying()) {
                if (listener != null) {
                    listener.onPlaying(current.getCurrentPosition());
                }
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public AudioPlayer(Context context) {
        this.context = context;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    /** The file start plays. */
    public void setDataSource(String path) {
        this.dataSource = path;
    }

    /** Plays the data source from the start on the given stream (AudioManager.STREAM_*), replacing what plays now. */
    public void start(int audioStreamType) {
        release();
        final MediaPlayer created = new MediaPlayer();
        player = created;
        created.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(audioStreamType).build());
        created.setOnPreparedListener(mp -> {
            if (mp != player) {
                return;
            }
            mp.start();
            if (listener != null) {
                listener.onPrepared();
            }
            handler.postDelayed(tick, TICK_MS);
        });
        created.setOnCompletionListener(mp -> {
            if (mp != player) {
                return;
            }
            release();
            if (listener != null) {
                listener.onCompletion();
            }
        });
        created.setOnErrorListener((mp, what, extra) -> {
            if (mp == player) {
                release();
                if (listener != null) {
                    listener.onError("MediaPlayer error " + what + "/" + extra);
                }
            }
            return true;
        });
        try {
            created.setDataSource(dataSource);
            created.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
            if (listener != null) {
                listener.onError(String.valueOf(e));
            }
        }
    }

    /** Stops playing; the listener hears onInterrupt if something was playing or about to. */
    public void stop() {
        if (player != null) {
            release();
            if (listener != null) {
                listener.onInterrupt();
            }
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    /** Milliseconds played. */
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    private void release() {
        handler.removeCallbacks(tick);
        MediaPlayer old = player;
        player = null;
        if (old != null) {
            try {
                old.stop();
            } catch (IllegalStateException e) {
                // was not started yet
            }
            old.release();
        }
    }
}
