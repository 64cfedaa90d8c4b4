/*
 * Backs a RecyclerView of one-to-one chat messages: a ListAdapter that diffs P2PMessage lists,
 * builds a view holder per message type and rebinds rows partially through typed payloads. The
 * list is changed only by building a copy of the current list and submitting it, as the prepend,
 * append and replace methods do. The uuid lookups turn a message into a position and call
 * notifyItemChanged with a Long progress or a Boolean selection flag, and the diff adds the new
 * P2PMessage as a third payload kind. The payload overload of onBindViewHolder routes each kind to
 * the matching holder update, while selectedPosition records the single selected row.
 */
package app.activity.member;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import app.account.AppConfig;
import app.activity.history.viewholder.CombinedListener;
import app.activity.history.viewholder.MessageViewHolder;
import app.chat.p2p.P2PMessage;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import com.bumptech.glide.RequestManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class MessageAdapter extends ListAdapter<P2PMessage, MessageViewHolder> {
    /**
     * Drives the background diff that submitList runs. Items match by message identity, but
     * contents match only on message status and attachment status, so other changes inside a
     * message do not trigger a rebind by themselves.
     */
    public static final DiffUtil.ItemCallback<P2PMessage> DIFF_CALLBACK = new DiffUtil.ItemCallback<P2PMessage>() {
        @Override
        @SuppressLint("DiffUtilEquals")
        public boolean areContentsTheSame(P2PMessage oldItem, P2PMessage newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getMessageStatus() == newItem.getMessageStatus() && oldItem.getAttachStatus() == newItem.getAttachStatus();
        }

        @Override
        public boolean areItemsTheSame(P2PMessage oldItem, P2PMessage newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity comes from the IM message's isTheSame, not from P2PMessage equality, so a
            // new wrapper around the same message is treated as the same row.
            return oldItem.getMessage().isTheSame(newItem.getMessage());
        }

        @Override
        public Object getChangePayload(P2PMessage oldItem, P2PMessage newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Returning the new item makes the diff deliver it as a payload, which the payload
            // overload of onBindViewHolder passes to updateStatus instead of rebinding the whole
            // row.
            return newItem;
        }
    };
    public final RequestManager requestManager;
    public final CombinedListener listener;
    /**
     * Adapter position of the selected row, or -1 when none is selected; only selectPosition and
     * clearPosition change it.
     */
    public int selectedPosition;

    public MessageAdapter(RequestManager requestManager, CombinedListener listener) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(requestManager, "requestManager");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.requestManager = requestManager;
        this.listener = listener;
        this.selectedPosition = -1;
    }

    /**
     * Static entry points used by the anonymous callbacks in selectMessage and deselectMessage.
     */
    public static final void selectAt(MessageAdapter adapter, int position) {
        adapter.selectPosition(position);
    }

    public static final void clearAt(MessageAdapter adapter, int position) {
        adapter.clearPosition(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType that onCreateViewHolder receives; a null item
        // gives -1, which falls through to InvalidViewHolder.
        P2PMessage p2PMessage = getItem(position);
        return p2PMessage != null ? p2PMessage.getType() : -1;
    }

    /**
     * Builds a new list rather than editing the current one, because ListAdapter ignores a
     * resubmitted identical list instance. For current [c1, c2] and messages [m1, m2], the
     * submitted list is [m1, m2, c1, c2], and commitCallback runs once the diff is committed.
     */
    public final void prependMessages(List<P2PMessage> messages, Runnable commitCallback) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        List newList = new ArrayList();
        List currList = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currList, "currentList");
        newList.addAll(currList);
        newList.addAll(0, messages);
        submitList(newList, commitCallback);
    }

    /**
     * Uses the same copy-and-submit pattern as prependMessages, placing the new messages after the
     * current ones.
     */
    public final void appendMessages(List<P2PMessage> messages, Runnable commitCallback) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        List newList = new ArrayList();
        List currList = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currList, "currentList");
        newList.addAll(currList);
        newList.addAll(messages);
        submitList(newList, commitCallback);
    }

    /**
     * Linear scan of the current list: action runs at most once, for the first message whose uuid
     * equals targetUuid. If nothing matches, action is never called.
     */
    public final void findByUuid(String targetUuid, Function2<? super Integer, ? super P2PMessage, Unit> action) {
        int i = 0;

        for (int count = getCurrentList().size(); i < count; ++i) {
            P2PMessage p2PMessage = getCurrentList().get(i);
            if (Intrinsics.areEqual(p2PMessage.getMessage().getUuid(), targetUuid)) {
                Intrinsics.checkNotNullExpressionValue(p2PMessage, "p2PMessage");
                action.invoke(i, p2PMessage);
                break;
            }
        }

    }

    /**
     * Gathers the messages to play in sequence starting at anchor. The anchor's own message comes
     * first whatever its state, followed by every later message in list order that is incoming
     * audio with an AudioAttachment, a transferred attachment and a status other than read.
     */
    public final List<IMMessage> collectUnreadAudioAfter(final P2PMessage anchor) {
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        List<IMMessage> unreadList = new ArrayList<>();
        unreadList.add(anchor.getMessage());
        Iterable<P2PMessage> currentList = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "currentList");
        Iterator<P2PMessage> iterator = currentList.iterator();

        // Finds the list entry with the same identity as anchor, so the scan below can start right
        // after its position.
        P2PMessage anchorItem = null;
        while (iterator.hasNext()) {
            P2PMessage item = iterator.next();
            if (item.getMessage().isTheSame(anchor.getMessage())) {
                anchorItem = item;
                break;
            }
        }

        // When the anchor is not in the list, indexOf(null) gives -1 and the scan starts at the top
        int from = getCurrentList().indexOf(anchorItem) + 1;

        for (int count = getCurrentList().size(); from < count; ++from) {
            IMMessage iMMessage = getCurrentList().get(from).getMessage();
            // Skips outgoing clips, clips whose attachment is not yet transferred, and clips
            // already marked read.
            boolean cond = iMMessage.getMsgType() == MsgTypeEnum.audio && iMMessage.getAttachment() instanceof AudioAttachment && iMMessage.getDirect() == MsgDirectionEnum.In && iMMessage.getAttachStatus() == AttachStatusEnum.transferred && iMMessage.getStatus() != MsgStatusEnum.read;
            if (cond) {
                unreadList.add(iMMessage);
            }
        }

        return unreadList;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.getItem(position));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            Object data = CollectionsKt.lastOrNull(payloads);
            int progress;
            // Long payloads come from updateProgress and carry a percentage; only the two photo
            // holders show it, and other holders ignore it.
            if (data instanceof Long) {
                progress = (int) ((Number) data).longValue();
                if (holder instanceof MessageViewHolder.SelfPhotoViewHolder) {
                    ((MessageViewHolder.SelfPhotoViewHolder) holder).setProgress(progress);
                } else if (holder instanceof MessageViewHolder.UserPhotoViewHolder) {
                    ((MessageViewHolder.UserPhotoViewHolder) holder).setProgress(progress);
                }
            } else if (data instanceof P2PMessage) {
                // P2PMessage payloads come from DIFF_CALLBACK.getChangePayload after a status
                // change.
                if (holder instanceof MessageViewHolder.BaseStatusViewHolder) {
                    ((MessageViewHolder.BaseStatusViewHolder) holder).updateStatus((P2PMessage) data);
                }
            } else if (data instanceof Boolean) {
                // Boolean payloads come from refreshItem, so the flag set by selectPosition and
                // clearPosition is shown as the playing state of the voice holders; other holder
                // types ignore it.
                boolean isPlaying = ((Boolean) data).booleanValue();
                if (holder instanceof MessageViewHolder.SelfVoiceViewHolder) {
                    ((MessageViewHolder.SelfVoiceViewHolder) holder).setPlaying(isPlaying);
                } else if (holder instanceof MessageViewHolder.UserVoiceViewHolder) {
                    ((MessageViewHolder.UserVoiceViewHolder) holder).setPlaying(isPlaying);
                }
            }
        }

    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The cases mirror the types returned by getItemViewType: 0 to 5 alternate Self and User
        // holders for text, voice and photo, 10 and 11 are tag rows, and 101 to 103 are card rows.
        // Any other value, including -1, gets InvalidViewHolder.
        switch (viewType) {
            case 0:
                return new MessageViewHolder.SelfTextViewHolder(parent, this.listener, null, 4, null);
            case 1:
                return new MessageViewHolder.UserTextViewHolder(parent, this.requestManager, null, 4, null);
            case 2:
                return new MessageViewHolder.SelfVoiceViewHolder(parent, this.listener, this.listener, null, 8, null);
            case 3:
                RequestManager manager = this.requestManager;
                return new MessageViewHolder.UserVoiceViewHolder(parent, manager, this.listener, null, 8, null);
            case 4:
                return new MessageViewHolder.SelfPhotoViewHolder(parent, this.requestManager, this.listener, null, 8, null);
            case 5:
                return new MessageViewHolder.UserPhotoViewHolder(parent, this.requestManager, null, 4, null);
            default:
                return new MessageViewHolder.InvalidViewHolder(parent);
            case 10:
                return new MessageViewHolder.TimeTagViewHolder(parent, null, 2, null);
            case 11:
                return new MessageViewHolder.TextTagViewHolder(parent, null, 2, null);
            case 101:
                return new MessageViewHolder.SelfCardViewHolder(parent, this.listener, this.listener, null, 8, null);
            case 102:
                return new MessageViewHolder.UserCardViewHolder(parent, this.requestManager, this.listener, null, 8, null);
            case 103:
                return new MessageViewHolder.PublisherCardViewHolder(parent, this.requestManager, null, 4, null);
        }
    }

    public final void deselectMessage(IMMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        String targetUuid = message.getUuid();
        Intrinsics.checkNotNullExpressionValue(targetUuid, "message.uuid");
        // The uuid lookup turns the message into its current position before clearAt runs, so a
        // message not in the list changes nothing.
        this.findByUuid(targetUuid, new Function2<Integer, P2PMessage, Unit>() {
            @Override
            public Unit invoke(Integer integer, P2PMessage m) {
                int position = integer;
                Intrinsics.checkNotNullParameter(m, "m");
                AppConfig config = AppConfig.INSTANCE;
                MessageAdapter.clearAt(MessageAdapter.this, position);
                return Unit.INSTANCE;
            }
        });
    }

    public final void selectMessage(IMMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        String targetUuid = message.getUuid();
        Intrinsics.checkNotNullExpressionValue(targetUuid, "message.uuid");
        // Uses the same lookup as deselectMessage, ending in selectPosition.
        this.findByUuid(targetUuid, new Function2<Integer, P2PMessage, Unit>() {
            @Override
            public Unit invoke(Integer integer, P2PMessage m) {
                int position = integer;
                Intrinsics.checkNotNullParameter(m, "m");
                AppConfig config = AppConfig.INSTANCE;
                MessageAdapter.selectAt(MessageAdapter.this, position);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Sends a Long percentage payload to the row whose uuid equals id. Total must be nonzero, or
     * the division below throws ArithmeticException.
     */
    public final void updateProgress(String id, final long transferred, final long total) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.findByUuid(id, new Function2<Integer, P2PMessage, Unit>() {
            @Override
            public Unit invoke(Integer integer, P2PMessage message) {
                int position = integer;
                Intrinsics.checkNotNullParameter(message, "message");
                // Integer division truncates: transferred 512 of total 2048 gives 512 * 100 / 2048
                // = 25, and 100 of 300 gives 33.
                long progress = transferred * 100L / total;
                MessageAdapter.this.notifyItemChanged(position, progress);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Moves the selection by refreshing the previous row, if there is one, as unselected and the
     * new row as selected. Selecting the position that is already selected does nothing.
     */
    public final void selectPosition(int position) {
        int prePosition = this.selectedPosition;
        if (prePosition != position) {
            if (prePosition != -1 && prePosition != -1) {
                this.refreshItem(prePosition, false);
            }

            this.selectedPosition = position;
            // The field is stored even when refreshItem skips an out-of-range position.
            this.refreshItem(position, true);
        }

    }

    /**
     * Guards notifyItemChanged against positions outside the current list, such as -1 or an index
     * past the end after the list shrank. The Boolean is delivered as a payload.
     */
    public final void refreshItem(int position, boolean isSelected) {
        int currentListSize = this.getCurrentList().size();
        if (position >= 0 && currentListSize > position) {
            this.notifyItemChanged(position, isSelected);
        }

    }

    /**
     * Resets selectedPosition only when it matches position, but refreshes the row as unselected
     * either way.
     */
    public final void clearPosition(int position) {
        if (this.selectedPosition == position) {
            this.selectedPosition = -1;
        }

        this.refreshItem(position, false);
    }

    /**
     * Replaces the first entry with the same message identity by the given wrapper and submits a
     * copy. If no entry matches, an unchanged copy is submitted and the diff finds nothing to
     * update; no commit callback is passed.
     */
    public final void replaceMessage(final P2PMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        List newList = new ArrayList();
        List currList = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currList, "currentList");
        newList.addAll(currList);
        ListIterator iterator = newList.listIterator();

        while(iterator.hasNext()) {
            P2PMessage it = (P2PMessage)iterator.next();
            if (it.getMessage().isTheSame(message.getMessage())) {
                iterator.set(message);
                break;
            }
        }

        this.submitList(newList);
    }
}
