/*
 * Wraps the NIM message service for one team session: it sends text, image, audio and
 * custom-attachment messages, shows each outgoing message through MessageListener before sending,
 * and turns incoming messages, status changes and upload progress into P2PMessage callbacks. The
 * constructor registers the model on the given Lifecycle. ON_CREATE initialises the SDK and
 * registers three lazily built observers, and ON_DESTROY unregisters those same instances.
 * ON_START and ON_STOP set and clear the chatting account. MessageHelper keeps only messages of
 * the session, adds an extra entry wherever two consecutive messages are more than five minutes
 * apart, and sorts by time with TimeComparator. History is fetched 20 older messages at a time
 * from an anchor.
 */
package com.dordenix.meetup.data.repositories;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.model.DismissAttachment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.chat.attachment.CustomMsgAttachment;
import app.chat.p2p.Chatter;
import app.chat.p2p.P2PMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ChatMessageModel向外提供发送一条消息或者文件，消息的展示
 */
public final class ChatMessageModel implements LifecycleObserver {
    /**
     * MessageListener消息相关监听
     */
    public interface MessageListener {
        /**
         * 监听一条消息
         */
        void onMessage(@NotNull P2PMessage message);

        /**
         * 监听消息发送进度更新
         */
        void onProgress(@NotNull String uuid, long transferred, long total);

        /**
         * 监听多条消息
         */
        void onMessages(@NotNull List<P2PMessage> messages);

        /**
         * 当前最后一条消息
         */
        @Nullable
        P2PMessage getLastMessage();
    }

    /**
     * HistoryCallback 获取消息历史记录的监听
     */
    public interface HistoryCallback {
        /**
         * Called once per query; a null or empty result arrives as an empty list rather than no
         * call.
         */
        void onHistory(@NotNull List<P2PMessage> list);
    }

    /**
     * 消息帮助类
     */
    public static final class MessageHelper {
        /**
         * 构建一个消息列表
         */
        @NotNull
        public static List<P2PMessage> buildMessages(@NotNull List<? extends IMMessage> messages,
                                                    @NotNull String groupId,
                                                    @NotNull Chatter selfUser, @NotNull Chatter otherUser,
                                                    @Nullable IMMessage lastMessage) {
            // list is the output, including gap entries; filterMsg holds the inputs that pass the
            // session and notification filter, in their original order.
            List<P2PMessage> list = new ArrayList<>();
            List<IMMessage> filterMsg = new ArrayList<>();
            // A notification is kept only when its attachment is a DismissAttachment; any
            // non-notification message of groupId is kept.
            for (IMMessage it : messages) {
                // 过滤掉非会话的消息 以及消息类型是重要通知，却不是解散团队的消息
                if (Intrinsics.areEqual(it.getSessionId(), groupId) &&
                        ((it.getMsgType() == MsgTypeEnum.notification &&
                                (it.getAttachment() instanceof DismissAttachment))
                                || it.getMsgType() != MsgTypeEnum.notification)) {
                    filterMsg.add(it);
                }
            }

            // 方便添加时间消息
            if (lastMessage == null) {
                // With no previous message, the baseline is an empty message stamped now, so
                // messages older than now give a negative difference in isTimeGap and get no gap
                // entry before them.
                lastMessage = MessageBuilder.createEmptyMessage(groupId, SessionTypeEnum.Team,
                        System.currentTimeMillis());
            }
            IMMessage before = lastMessage;
            for (IMMessage it : filterMsg) {
                IMMessage after = it;
                // Gaps are measured between neighbours in input order, not sorted order. Example:
                // before at 10:00:00 and after at 10:06:00 differ by 360000 ms, which is more than
                // 300000, so an entry is inserted.
                if (helper.isTimeGap(before, after)) {
                    // The gap entry is stamped 500 ms before after, so once the list is sorted by
                    // time it sits directly ahead of the message it precedes.
                    IMMessage temp = MessageBuilder.createEmptyMessage(
                            groupId, SessionTypeEnum.Team, after.getTime() - 500L
                    );
                    P2PMessage pMsg = new P2PMessage(10,
                            MsgStatusEnum.success, null, temp, null, 16, null);
                    list.add(pMsg);
                }

                // after becomes the baseline for the next comparison; filtered-out messages never
                // become a baseline.
                list.add(P2PMessage.Companion.toP2PMessage(after, selfUser, otherUser));
                before = after;
            }
            return list;
        }

        /**
         * Sorts in place through the shared static helper, so callers need no instance.
         */
        public static void sortMessages(@NotNull List<P2PMessage> messages) {
            helper.sortByTime(messages);
        }

        // 按照时间排序
        public final void sortByTime(@NotNull List<P2PMessage> list) {
            // An empty list returns without calling the sort.
            if (list.isEmpty()) {
                return;
            }
            Collections.sort(list, timeComparator);
        }

        // 两条消息是否过了5分钟
        public final boolean isTimeGap(IMMessage sourceMessage, IMMessage targetMessage) {
            // The test is strictly greater than five minutes, so exactly 300000 ms is no gap. A
            // notification on either side never counts, and it only fires when targetMessage is
            // later than sourceMessage.
            return sourceMessage.getMsgType() != MsgTypeEnum.notification &&
                    targetMessage.getMsgType() != MsgTypeEnum.notification
                    && targetMessage.getTime() - sourceMessage.getTime() > 1000 * 60 * 5L;
        }
    }

    // 历史消息的监听
    public static final class HistoryQueryCallback
        extends RequestCallbackWrapper<List<? extends IMMessage>> {

        /**
         * Session, user pair and target callback captured for converting the query result.
         */
        public final String sessionId;
        public final Chatter selfUser;
        public final Chatter otherUser;
        public final HistoryCallback listener;

        public HistoryQueryCallback(@NotNull String sessionId,
                                    @NotNull Chatter selfUser,
                                    @NotNull Chatter otherUser,
                                    @NotNull HistoryCallback listener) {
            super();
            this.sessionId = sessionId;
            this.selfUser = selfUser;
            this.otherUser = otherUser;
            this.listener = listener;
        }

        /**
         * The response code and exception are ignored; only result decides the outcome, so a
         * failed query looks the same as an empty history.
         */
        @Override
        public void onResult(int code, @Nullable List<? extends IMMessage> result, @Nullable Throwable exception) {
            if (result != null) {
                List<? extends IMMessage> it = (result.isEmpty() ? null : result);
                if (it != null) {
                    // A null baseline means the gap test starts from the current time, so the
                    // first history message gets no gap entry.
                    List<P2PMessage> data = MessageHelper.buildMessages(it, sessionId, selfUser, otherUser,
                            null);
                    // Gap entries are added before sorting, and their 500 ms offset keeps each one
                    // ahead of its message after the sort.
                    if (!data.isEmpty()) {
                        MessageHelper.sortMessages(data);
                    }
                    listener.onHistory(data);
                    return;
                }
            }
            listener.onHistory(Collections.emptyList());
        }
    }

    /**
     * Wraps the caller's HistoryCallback so that the list is null-checked before it is passed on.
     */
    private static final class HistoryCallbackForwarder
            implements ChatMessageModel.HistoryCallback {
        private final ChatMessageModel.HistoryCallback listener;

        public HistoryCallbackForwarder(ChatMessageModel.HistoryCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onHistory(@NotNull List<P2PMessage> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            listener.onHistory(list);
        }
    }

    // 单条消息的监听
    public static final class SingleMessageObserver
            implements Observer<IMMessage> {
        /**
         * Receives status changes of single messages and forwards each one converted, with no
         * session filter and no gap entries.
         */
        public SingleMessageObserver(Chatter selfUser,
                                     Chatter otherUser,
                                     MessageListener listener) {
            Intrinsics.checkNotNullParameter(selfUser, "self");
            Intrinsics.checkNotNullParameter(otherUser, "user");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.selfUser = selfUser;
            this.otherUser = otherUser;
            this.listener = listener;
        }

        public final Chatter selfUser;
        public final Chatter otherUser;
        public final MessageListener listener;

        /**
         * A null event is dropped without calling the listener.
         */
        @Override
        public void onEvent(@Nullable IMMessage imMessage) {
            IMMessage it = imMessage;
            if (imMessage != null) {
                P2PMessage message = P2PMessage.Companion.toP2PMessage(it, selfUser, otherUser);
                listener.onMessage(message);
            }
        }
    }

    // 多条消息的监听
    public static final class MessageListObserver
            implements Observer<List<? extends IMMessage>> {
        /**
         * Receives batches of incoming messages and forwards them filtered, gap-marked and sorted
         * through onMessages.
         */
        public MessageListObserver(String sessionId,
                Chatter selfUser,
                Chatter otherUser,
                MessageListener listener) {
            Intrinsics.checkNotNullParameter(sessionId, "sessionId");
            Intrinsics.checkNotNullParameter(selfUser, "self");
            Intrinsics.checkNotNullParameter(otherUser, "user");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.sessionId = sessionId;
            this.selfUser = selfUser;
            this.otherUser = otherUser;
            this.listener = listener;
        }

        public final String sessionId;
        public final Chatter selfUser;
        public final Chatter otherUser;
        public final MessageListener listener;

        @Override
        public void onEvent(@Nullable List<? extends IMMessage> messages) {
            // A null or empty batch is dropped without calling onMessages; otherwise the
            // listener's last shown message is the baseline, so a gap entry can appear between it
            // and the first new message.
            List it = messages;
            if (messages != null) {
                it = (it.isEmpty()) ? null : it;
                if (it != null) {
                    P2PMessage lastMessage = listener.getLastMessage();
                    List list = MessageHelper.buildMessages(
                            it, sessionId, selfUser, otherUser, lastMessage != null ?
                                    lastMessage.getMessage() : null);
                    // Even when every message is filtered out, onMessages is still called, with an
                    // empty list.
                    if (!list.isEmpty()) {
                        MessageHelper.sortMessages(list);
                    }

                    listener.onMessages(list);
                }
            }
        }
    }

    // 发送消息进度的监听
    public static final class AttachmentProgressObserver
            implements Observer<AttachmentProgress> {
        /**
         * Forwards upload and download progress keyed by message uuid.
         */
        public AttachmentProgressObserver(MessageListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listener = listener;
        }

        public final MessageListener listener;

        @Override
        public void onEvent(@Nullable AttachmentProgress progress) {
            // A null progress is ignored; transferred and total are passed through unchanged.
            if (progress != null) {
                MessageListener messageListener = listener;
                String uuid = progress.getUuid();
                Intrinsics.checkNotNullExpressionValue(uuid, "uuid");
                messageListener.onProgress(uuid, progress.getTransferred(), progress.getTotal());
            }
        }
    }

    /**
     * Any non-success code shows a short toast with the code; the exception is not used.
     */
    private static final class SendMessageWithFlagCallback
        extends RequestCallbackWrapper<Void> {

        @Override
        public void onResult(int code, @Nullable Void result, @Nullable Throwable exception) {
            if (code != ResponseCode.RES_SUCCESS) {
                ToastUtils.showShort("send message fail " + code);
            }
        }
    }

    /**
     * Used only by resendMessage; on failure it shows the same toast as
     * SendMessageWithFlagCallback.
     */
    private static final class SendMessageCallback
        extends RequestCallbackWrapper<Void> {

        @Override
        public void onResult(int code, @Nullable Void result, @Nullable Throwable exception) {

            if (code != ResponseCode.RES_SUCCESS) {
                ToastUtils.showShort("send message fail " + code);
            }
        }

    }

    /**
     * Shared instance used by the static MessageHelper methods for sorting and gap checks.
     */
    public static final MessageHelper helper = new MessageHelper();

    @NotNull
    public final Lifecycle lifecycle;

    public final String groupId;

    public final Chatter otherUser;

    public final Chatter selfUser;

    public final MessageListener listener;

    /**
     * Lazy holders return the same observer on every access, which lets onDestroy unregister
     * exactly the instances that onCreate registered.
     */
    public final Lazy<MessageListObserver> messageObserver;

    public final Lazy<SingleMessageObserver> eventObserver;

    public final Lazy<AttachmentProgressObserver> progressObserver;

    /**
     * Orders P2PMessage entries by ascending message time.
     */
    public static final Comparator<P2PMessage> timeComparator = TimeComparator.INSTANCE;

    public ChatMessageModel(
        @NotNull Lifecycle lifecycle,
        @NotNull String groupId,
          @NotNull Chatter other,
         @NotNull Chatter self,
         @NotNull MessageListener listener) {

        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(other, "other");
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Every field is assigned before addObserver below, because a Lifecycle already past
        // CREATED or STARTED replays those events to the new observer at once, and onCreate and
        // onStart read these fields.
        this.lifecycle = lifecycle;
        this.groupId = groupId;
        this.otherUser = other;
        this.selfUser = self;
        this.listener = listener;
        this.messageObserver = LazyKt.lazy(new MessageObserverInit());
        this.eventObserver = LazyKt.lazy(new EventObserverInit());
        this.progressObserver = LazyKt.lazy(new ProgressObserverInit());

        lifecycle.addObserver(this);
    }

    /**
     * The anchor is optional: a null anchor, or one without a message, is replaced by an empty
     * team message stamped 0. The next 20 older messages are queried, and the result goes through
     * HistoryQueryCallback to listener.
     */
    public final void loadHistory(P2PMessage anchor, @NotNull HistoryCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        IMMessage anchorMessage;
        if (anchor == null) {
            anchorMessage = null;
        } else {
            anchorMessage = anchor.getMessage();
        }

        if (anchorMessage == null) {
            anchorMessage = MessageBuilder.createEmptyMessage(groupId,
                    SessionTypeEnum.Team, 0L);
        }

        // The callback is declared for a wildcard list, so it is cast through the raw
        // RequestCallback to fit the service's List<IMMessage> callback type.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchorMessage,
                QueryDirectionEnum.QUERY_OLD, 20,
                true).setCallback((RequestCallback<List<IMMessage>>) (RequestCallback) new HistoryQueryCallback(
                        groupId,
                        selfUser,
                        otherUser,
                        new HistoryCallbackForwarder(listener)));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart$app_release() {
        // Marks groupId as the current chatting team session while the owner is started.
        NIMClient.getService(MsgService.class).setChattingAccount(groupId, SessionTypeEnum.Team);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop$app_release() {
        // Clears the chatting session with the SDK's none account and SessionTypeEnum.None when
        // the owner stops.
        NIMClient.getService(MsgService.class).setChattingAccount(
                MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    /**
     * The message is marked as sending and shown through onMessage, which does no filtering and
     * adds no gap entry, before it is sent again with the resend flag true.
     */
    public final void resendMessage(@NotNull IMMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        message.setStatus(MsgStatusEnum.sending);
        P2PMessage pMessage = P2PMessage.Companion.toP2PMessage(message, selfUser, otherUser);
        listener.onMessage(pMessage);
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(
                new SendMessageCallback());
    }

    /**
     * Each send method builds a team message for groupId, shows it locally first and then sends it
     * with resend false, so the message appears before the send result arrives.
     */
    public final void sendAttachment(@NotNull CustomMsgAttachment attachment) {
        Intrinsics.checkNotNullParameter(attachment, "attachment");
        IMMessage message = (IMMessage) MessageBuilder.createCustomMessage(groupId,
                SessionTypeEnum.Team, attachment);
        Intrinsics.checkNotNullExpressionValue(message, "message");
        showMessage(message);
        sendMessageWithFlag(message, false);
    }

    /**
     * A null path, an empty path or a path to a file that does not exist is silently ignored, and
     * nothing is shown or sent.
     */
    public final void sendImage(String imagePath) {
        String it = imagePath;
        if (imagePath != null) {
            it = (it.length() > 0) ? imagePath : null;
            if (it != null) {
                File candidate = new File(it);
                File file;
                if (!candidate.exists()) {
                    file = null;
                } else {
                    file = candidate;
                }
                if (file != null) {
                    IMMessage message = (IMMessage) MessageBuilder.createImageMessage(groupId,
                            SessionTypeEnum.Team, file);
                    Intrinsics.checkNotNullExpressionValue(message, "message");
                    showMessage(message);
                    sendMessageWithFlag(message, false);
                }
            }
        }
    }

    /**
     * A null or empty text is ignored; text made only of whitespace is still sent.
     */
    public final void sendText(String text) {
        String it = text;
        if (text != null) {
            it = (it.length() > 0) ? text : null;
            if (it != null) {
                IMMessage message = (IMMessage) MessageBuilder.createTextMessage(groupId,
                        SessionTypeEnum.Team, it);
                Intrinsics.checkNotNullExpressionValue(message, "message");
                showMessage(message);
                sendMessageWithFlag(message, false);
            }
        }
    }

    /**
     * A null or missing audio file is ignored; duration is passed to the builder without any
     * check.
     */
    public final void sendAudio(File audioFile, long duration) {
        File it = audioFile;
        if (audioFile != null) {
            it = (it.exists()) ? audioFile : null;
            if (it != null) {
                IMMessage message = MessageBuilder.createAudioMessage(
                        groupId, SessionTypeEnum.Team, it, duration
                );
                Intrinsics.checkNotNullExpressionValue(message, "message");
                showMessage(message);
                sendMessageWithFlag(message, false);
            }
        }
    }

    /**
     * Failures are reported only by a toast from SendMessageWithFlagCallback; the listener hears
     * nothing of them.
     */
    public final void sendMessageWithFlag(IMMessage message, boolean resend) {
        NIMClient.getService(MsgService.class).sendMessage(message, resend).setCallback(
                new SendMessageWithFlagCallback());

    }

    /**
     * The single message goes through the same path as incoming batches, with the last shown
     * message as the baseline. Example: last message at 10:00 and new message at 10:07 give a gap
     * entry plus the message; five minutes or less gives only the message.
     */
    public final void showMessage(IMMessage message) {
        List<IMMessage> tList = new ArrayList<>(1);
        tList.add(message);

        String str = groupId;
        Chatter chatter1 = selfUser;
        Chatter chatter2 = otherUser;
        P2PMessage lastMessage = listener.getLastMessage();
        IMMessage iMMessage = null;
        if (lastMessage != null) {
            iMMessage = lastMessage.getMessage();
        }
        List<P2PMessage> messages = MessageHelper.buildMessages(
                tList, str, chatter1, chatter2, iMMessage);

        // Unlike MessageListObserver, no callback is made when nothing survives the filter.
        if (!messages.isEmpty()) {
            listener.onMessages(messages);
        }

    }

    /**
     * The first call of each getter builds its observer through the init classes below.
     */
    public final MessageListObserver getMessageObserver() {
        return this.messageObserver.getValue();
    }

    public final SingleMessageObserver getEventObserver() {
        return this.eventObserver.getValue();
    }

    public final AttachmentProgressObserver getProgressObserver() {
        return this.progressObserver.getValue();
    }

    /**
     * The SDK is initialised before any observer is registered. Message receipt, status changes
     * and attachment progress each get their own observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        NIMClient.initSDK();
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        // The raw cast is needed because the observer is typed for a wildcard list.
        service.observeReceiveMessage((Observer) this.getMessageObserver(), true);
        service.observeMsgStatus(this.getEventObserver(), true);
        service.observeAttachmentProgress(this.getProgressObserver(), true);
    }

    /**
     * Unregisters the same three instances that were registered; forcing the lazy values here
     * would create and unregister observers if onCreate never ran.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy$app_release() {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage((Observer) this.getMessageObserver(), false);
        service.observeMsgStatus(this.getEventObserver(), false);
        service.observeAttachmentProgress(this.getProgressObserver(), false);
    }

    /**
     * Builds the batch observer from the enclosing model's fields on first access.
     */
    private final class MessageObserverInit extends Lambda<MessageListObserver>
            implements Function0<MessageListObserver> {
        public MessageObserverInit() {
            super(0);
        }

        @Override
        @NotNull
        public final MessageListObserver invoke() {
            return new MessageListObserver(ChatMessageModel.this.groupId,
                    ChatMessageModel.this.selfUser,
                    ChatMessageModel.this.otherUser,
                    ChatMessageModel.this.listener);
        }
    }

    /**
     * Builds the status observer from the enclosing model's user pair and listener.
     */
    private final class EventObserverInit extends Lambda<SingleMessageObserver>
            implements Function0<SingleMessageObserver> {
        public EventObserverInit() {
            super(0);
        }

        @Override
        @NotNull
        public final SingleMessageObserver invoke() {
            return new SingleMessageObserver(ChatMessageModel.this.selfUser,
                    ChatMessageModel.this.otherUser,
                    ChatMessageModel.this.listener);
        }
    }

    /**
     * Builds the progress observer around the enclosing model's listener.
     */
    private final class ProgressObserverInit extends Lambda<AttachmentProgressObserver>
            implements Function0<AttachmentProgressObserver> {
        public ProgressObserverInit() {
            super(0);
        }

        @Override
        @NotNull
        public final AttachmentProgressObserver invoke() {
            return new AttachmentProgressObserver(ChatMessageModel.this.listener);
        }
    }
}
