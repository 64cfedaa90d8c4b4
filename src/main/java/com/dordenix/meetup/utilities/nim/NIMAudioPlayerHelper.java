/*
 * Plays the audio attachments of IM messages in queue order and ties playback to an Activity's
 * lifecycle and a sensor. setMessageList fills the queue and starts the first message. playMessage
 * plays a local file through one lazily made AudioPlayer, or downloads the attachment and retries
 * once the download finishes while resumed. Player callbacks promote requestedMessage to
 * playingMessage, report to the PlaybackListener and advance on completion. Lifecycle callbacks
 * register the sensor listener, whose readings pick the stream, and stop playback on pause or
 * destroy.
 */
package com.dordenix.meetup.utilities.nim;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class NIMAudioPlayerHelper implements LifecycleObserver {
    /**
     * A stateless check shared by all instances, used to decide whether a just-started message
     * should be marked read.
     */
    public static final AudioMessageFilter filter = new AudioMessageFilter();
    public final Activity activity;
    public final Lifecycle lifecycle;
    /**
     * Created on first access through MessageListFactory; the list is cleared and refilled in
     * place rather than replaced.
     */
    public final Lazy messageList$delegate;
    public PlaybackListener listener;
    public AudioPlayer player;
    /**
     * requestedMessage is set just before each start, and onPrepared copies it into
     * playingMessage, so the two differ until preparation finishes.
     */
    public IMMessage requestedMessage;
    public IMMessage playingMessage;
    public AbortableFuture<Void> downloadFuture;

    /**
     * The position to seek to after the next preparation; setStreamType writes it, and onPrepared
     * resets it to zero after seeking.
     */
    public long resumePosition;
    /**
     * The stream number passed to every player.start; it starts at 0 and changes only through
     * setStreamType.
     */
    public int audioStreamType;

    public Sensor proximitySensor;
    public SensorManager sensorManager;
    public SensorEventListener sensorEventListener;

    public NIMAudioPlayerHelper(Activity activity, Lifecycle lifecycle) {
        this.activity = activity;
        this.lifecycle = lifecycle;
        // Registering here makes the annotated onCreate, onResume, onPause and onDestroy methods
        // run as the lifecycle moves.
        lifecycle.addObserver(this);
        this.messageList$delegate = LazyKt.lazy(MessageListFactory.instance);
    }

    public final ArrayList<IMMessage> getMessageList() {
        Lazy delegate = this.messageList$delegate;
        return (ArrayList)delegate.getValue();
    }

    /**
     * Replaces the queue contents and plays the first entry. An empty list only clears the queue
     * and leaves any current playback running.
     */
    public final void setMessageList(List<? extends IMMessage> list) {
        getMessageList().clear();
        ArrayList<IMMessage> messages = this.getMessageList();

        messages.addAll(list);

        IMMessage message = (IMMessage)CollectionsKt.firstOrNull((List)getMessageList());
        if (message != null) {
            this.playMessage(message);
        }
    }

    /**
     * Returns playingMessage only while a player exists and reports that it is playing; otherwise
     * it returns null, even if a message was prepared earlier.
     */
    public final IMMessage findPlayingMessage() {
        if (this.player != null) {
            boolean playing;
            label26: {
                AudioPlayer player = this.player;
                if (player != null && player.isPlaying()) {
                    playing = true;
                    break label26;
                }
                playing = false;
            }
            if (playing) {
                return playingMessage;
            }
        }
        return null;
    }

    public final PlaybackListener getListener() {
        return listener;
    }

    /**
     * Only audio-type messages whose attachment is an AudioAttachment with a non-null save path
     * are handled; any other message returns with no effect.
     */
    public final void playMessage(IMMessage message) {
        IMMessage audioMessage;
        boolean isAudio;
        label54: {
            if (message.getMsgType() == MsgTypeEnum.audio) {
                MsgAttachment rawAttachment = message.getAttachment();
                if (rawAttachment instanceof AudioAttachment) {
                    isAudio = true;
                    break label54;
                }
            }
            isAudio = false;
        }
        if (isAudio) {
            audioMessage = message;
        } else {
            audioMessage = null;
        }

        if (audioMessage != null) {
            AudioAttachment attachment = (AudioAttachment) message.getAttachment();
            String audioPath = attachment != null ? attachment.getPathForSave() : null;
            if (audioPath != null) {
                File audio = null;
                File candidate;
                // An existing local file is played directly; without one, control falls through to
                // the download branch.
                if ((candidate = new File(audioPath)).exists()) {
                    audio = candidate;
                }
                if (audio != null) {
                    // The player is created once, on the application context, and its listener is
                    // attached only then, so later calls reuse both.
                    if (this.player == null) {
                        this.player = new AudioPlayer(this.activity.getApplicationContext());
                        AudioPlayer player = this.player;
                        if (player != null) {
                            player.setOnPlayListener((OnPlayListener) (new OnPlayListener() {
                                @Override
                                public void onPrepared() {
                                    // The message becomes current only once prepared, so the
                                    // completion, interrupt and error callbacks report the message
                                    // that actually loaded.
                                    playingMessage = requestedMessage;
                                    IMMessage current = playingMessage;
                                    if (current != null) {
                                        if (listener != null) {
                                            listener.onPlaybackStarted(current);
                                        }
                                    }

                                    // A positive position comes from a stream switch in
                                    // setStreamType, so playback continues where the old stream
                                    // stopped; resetting to zero keeps later starts at the
                                    // beginning.
                                    if (resumePosition > 0L) {
                                        AudioPlayer player = NIMAudioPlayerHelper.this.player;
                                        if (player != null) {
                                            player.seekTo((int) resumePosition);
                                        }

                                        resumePosition = 0L;
                                    }
                                }

                                @Override
                                public void onCompletion() {
                                    IMMessage current = playingMessage;
                                    if (current != null) {
                                        if (listener != null) {
                                            listener.onPlaybackEnded(current);
                                        }
                                        // Only completion advances the queue; interruption and
                                        // error below just report the end.
                                        playNext(current);
                                    }

                                }

                                @Override
                                public void onInterrupt() {
                                    IMMessage current = playingMessage;
                                    if (current != null) {
                                        if (listener != null) {
                                            listener.onPlaybackEnded(current);
                                        }
                                    }

                                }

                                @Override
                                public void onPlaying(long position) {
                                    // Uses requestedMessage, the most recently started message,
                                    // unlike the other callbacks, which use playingMessage.
                                    IMMessage current = requestedMessage;
                                    if (current != null) {
                                        if (listener != null) {
                                            listener.onPlaybackStarted(current);
                                        }
                                    }

                                }

                                @Override
                                public void onError(String error) {
                                    IMMessage current = playingMessage;
                                    if (current != null) {
                                        if (listener != null) {
                                            listener.onPlaybackEnded(current);
                                        }
                                    }

                                }
                            }));
                        }
                    }

                    AudioPlayer player = this.player;
                    if (player != null) {
                        // Recorded before start so that onPrepared attributes this playback to
                        // this message.
                        this.requestedMessage = message;
                        player.setDataSource(audio.getPath());
                        player.start(this.audioStreamType);
                    }

                    // An unread incoming audio with a transferred attachment is marked read
                    // locally, and the new status is saved through MsgService.
                    if (filter.isUnreadIncomingAudio(message)) {
                        message.setStatus(MsgStatusEnum.read);
                        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                    }

                    // A played local file ends the call here, which skips the download branch.
                    if (audio != null) {
                        return;
                    }
                }

                // An earlier pending download is aborted, so only the latest is kept for onDestroy.
                if (this.downloadFuture != null) {
                    this.downloadFuture.abort();
                }
                this.downloadFuture = NIMClient.getService(MsgService.class).downloadAttachment(message, false);
                this.downloadFuture.setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        // On success the same message goes back through playMessage, which now
                        // finds the file. If the lifecycle is no longer resumed, nothing plays
                        // until a later request.
                        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            NIMAudioPlayerHelper.this.playMessage(message);
                        }
                    }

                    // Failures and exceptions are ignored, so the message simply does not play.
                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
            }
        }
    }

    /**
     * Plays the queue entry after current. If current is not in the queue, indexOf gives -1 and
     * the next index is 0, so the first message plays. If current is last, getOrNull returns null
     * and playback stops.
     */
    public final void playNext(IMMessage current) {
        int indexOfCurrent = getMessageList().indexOf(current);
        int nextIndex = indexOfCurrent + 1;
        IMMessage next = (IMMessage) CollectionsKt.getOrNull((List) getMessageList(), nextIndex);
        if (next != null) {
            this.playMessage(next);
        }

    }

    /**
     * Performs the same teardown as onDestroy but can be called directly; the player and its
     * listener are kept for reuse.
     */
    public final void stopAndClear() {
        AbortableFuture<Void> future = this.downloadFuture;
        if (future != null) {
            future.abort();
        }

        AudioPlayer player = this.player;
        if (player != null) {
            player.stop();
        }

        getMessageList().clear();
    }

    @OnLifecycleEvent(Event.ON_CREATE)
    public final void onCreate() {
        Activity activity = this.activity;
        Object service = activity.getSystemService("sensor");
        // A service of any other type yields null; then no sensor is looked up, and onResume
        // registers nothing.
        this.sensorManager = (SensorManager)(service instanceof SensorManager ? service : null);
        if (this.sensorManager != null) {
            SensorManager manager = this.sensorManager;
            // The default sensor of type 8. It is null when the device has none, which also keeps
            // onResume from registering.
            this.proximitySensor = manager != null ? manager.getDefaultSensor(8) : null;
        }

        this.sensorEventListener = (SensorEventListener)(new SensorEventListener() {
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            // A covered proximity sensor switches playback to the voice call stream.
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (event != null) {
                    float[] values = event.values;
                    if (values != null) {
                        Float value = (Float)ArraysKt.getOrNull(values, 0);
                        if (value != null) {
                            float proximity = value.floatValue();
                            // A reading of exactly zero selects stream 0, and any other value,
                            // such as 5.0, selects stream 3. Each reading calls setStreamType,
                            // which restarts any active playback.
                            if (0.0F == proximity) {
                                NIMAudioPlayerHelper.this.setStreamType(0);
                            } else {
                                NIMAudioPlayerHelper.this.setStreamType(3);
                            }
                        }
                    }
                }

            }
        });
    }

    @OnLifecycleEvent(Event.ON_RESUME)
    public final void onResume() {
        // The volume keys are pointed at stream 0, the same number a zero sensor reading selects.
        this.activity.setVolumeControlStream(0);
        if (this.proximitySensor != null && this.sensorManager != null) {
            SensorManager manager = this.sensorManager;
            if (manager != null) {
                // Registered only while resumed, and onPause unregisters it, so readings stop when
                // the screen is not in front.
                manager.registerListener(this.sensorEventListener, this.proximitySensor, 3);
            }
        }

    }

    @OnLifecycleEvent(Event.ON_PAUSE)
    public final void onPause() {
        AudioPlayer player = this.player;
        if (player != null) {
            // Pausing stops playback but keeps the queue and any pending download. A download that
            // finishes while paused does not play, because its callback checks for RESUMED.
            player.stop();
        }

        if (this.sensorManager != null) {
            SensorManager manager = this.sensorManager;
            if (manager != null) {
                manager.unregisterListener(this.sensorEventListener);
            }
        }

    }

    @OnLifecycleEvent(Event.ON_DESTROY)
    public final void onDestroy() {
        // Aborts the pending download, stops the player and empties the queue; the lifecycle
        // observer itself stays registered.
        AbortableFuture<Void> future = this.downloadFuture;
        if (future != null) {
            future.abort();
        }

        AudioPlayer player = this.player;
        if (player != null) {
            player.stop();
        }

        getMessageList().clear();
    }

    // Restarts the current playback on the new stream, resuming from the current position.
    public final void setStreamType(int type) {
        // With no player yet, the type is recorded for the first start. When the player is idle, the type only
        // applies to the next start. When it is playing, playback restarts on the new stream and
        // onPrepared seeks back.
        AudioPlayer player = this.player;
        this.audioStreamType = type;
        if (player != null) {
            if (player.isPlaying()) {
                this.resumePosition = player.getCurrentPosition();
                player.start(this.audioStreamType);
            }

        }
    }

    public final void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * onPlaybackStarted can arrive more than once for one message, from both onPrepared and
     * onPlaying. onPlaybackEnded comes from completion, interruption or error.
     */
    public interface PlaybackListener {
        void onPlaybackStarted(IMMessage message);

        void onPlaybackEnded(IMMessage message);
    }

    public static final class AudioMessageFilter {
        public AudioMessageFilter() {
        }

        public final boolean isUnreadIncomingAudio(IMMessage message) {
            // True only for an audio message that is incoming, whose attachment has finished
            // transferring and whose status is not yet read.
            return message.getMsgType() == MsgTypeEnum.audio && message.getDirect() == MsgDirectionEnum.In && message.getAttachStatus() == AttachStatusEnum.transferred && message.getStatus() != MsgStatusEnum.read;
        }
    }
}
