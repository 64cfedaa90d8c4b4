/*
 * Shows a group's members as a RecyclerView list in which each member row is followed by a
 * separator row, except the last. setItems keeps the caller's list, sorts a copy newest first,
 * puts a NoneItem between members and submits the result to ListAdapter, which diffs it against
 * the current list with DIFF_CALLBACK. getItemViewType and onCreateViewHolder share two view-type
 * constants, so each GroupItem kind gets its own holder. onBindViewHolder fills only member
 * holders. A tap on a member row passes that holder's last bound item to the listener given to the
 * constructor.
 */
package app.activity.member;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.session.model.GroupItem;
import app.ui.binding.UserProfileBinding;
import app.ui.binding.PlaceholderBinding;
import app.model.MediaItem;
import app.model2.User;
import app.meet.timefilter.AppointmentStatus;
import app.glide.GlideExtensionsKt;
import app.compat.ViewUtilsKt;
import app.common.EmojiManager;
import app.common.DateFormatUtils;
import app.recycler.EmptyViewHolder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MemberAdapter extends ListAdapter<GroupItem, RecyclerView.ViewHolder> {
    // Returned as change payload so that changed items are rebound without a full change animation
    public static final Object NO_CHANGE_PAYLOAD = new Object();
    /**
     * The diff rules used by ListAdapter to decide which rows move, change or stay when setItems
     * submits a new list.
     */
    public static final DiffUtil.ItemCallback<GroupItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<GroupItem>() {
        @Override
        @SuppressLint("DiffUtilEquals")
        public boolean areContentsTheSame(GroupItem oldItem, GroupItem newItem) {
            // Content equality is plain null-safe equals on the items, so any changed field of a
            // member counts as a change.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(GroupItem oldItem, GroupItem newItem) {
            // Two members are the same row when their group info ids are equal; any two separators
            // count as the same row; a member and a separator never match.
            return oldItem instanceof GroupItem.MemberItem && newItem instanceof GroupItem.MemberItem
                    && Intrinsics.areEqual(((GroupItem.MemberItem) oldItem).getGroupMember().getGroupInfo().getId(), ((GroupItem.MemberItem) newItem).getGroupMember().getGroupInfo().getId())
                    || oldItem instanceof GroupItem.NoneItem && newItem instanceof GroupItem.NoneItem;
        }

        @Override
        public Object getChangePayload(GroupItem oldItem, GroupItem newItem) {
            // The same shared object is returned for every change, so changed rows are told apart
            // from new ones.
            return MemberAdapter.getNoChangePayload();
        }
    };

    /**
     * The last list passed to setItems, unsorted and without separators, or null when setItems got
     * null.
     */
    private List<GroupItem.MemberItem> items;
    public final RequestManager requestManager;
    /**
     * Called with the member whose row was tapped.
     */
    public final Function1<GroupItem.MemberItem, Unit> listener;

    public static final Object getNoChangePayload() {
        return NO_CHANGE_PAYLOAD;
    }

    public MemberAdapter(RequestManager requestManager, Function1<? super GroupItem.MemberItem, Unit> listener) {
        super(DIFF_CALLBACK);
        this.requestManager = requestManager;
        this.listener = (Function1<GroupItem.MemberItem, Unit>) listener;
    }

    @Override
    public int getItemViewType(int i) {
        GroupItem item = getItem(i);
        if (item instanceof GroupItem.MemberItem) {
            // The two constants here must stay equal to the ones tested in onCreateViewHolder, or
            // rows fall through to an empty holder.
            return 2131493005;
        }
        if (item instanceof GroupItem.NoneItem) {
            return 2131493006;
        }
        // Any GroupItem kind other than the two handled above ends here with an exception.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Holds a separator row; it shows fixed layout content and is never bound to data.
     */
    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public SectionViewHolder(ViewGroup viewGroup, PlaceholderBinding separatorBinding) {
            super(separatorBinding.getRoot());
        }

        /**
         * Bit 2 of the mask means no binding was given, so one is inflated from the parent without
         * attaching it; onCreateViewHolder passes mask 2 with a null binding.
         */
        public SectionViewHolder(ViewGroup viewGroup, PlaceholderBinding separatorBinding, int i, DefaultConstructorMarker marker) {
            this(viewGroup, (i & 2) != 0 ? PlaceholderBinding.inflate(ViewUtilsKt.getLayoutInflater(viewGroup), viewGroup, false) : separatorBinding);
        }
    }

    public static final class MemberViewHolder extends RecyclerView.ViewHolder {
        public final Function1<GroupItem.MemberItem, Unit> listener;

        public final RequestManager requestManager;

        public final UserProfileBinding binding;
        /**
         * The member last bound to this holder, read at click time so a recycled holder reports
         * its current member; null before the first bind.
         */
        public GroupItem.MemberItem item;

        public MemberViewHolder(ViewGroup viewGroup, RequestManager requestManager, Function1<? super GroupItem.MemberItem, Unit> listener, UserProfileBinding memberBinding) {
            super(memberBinding.getRoot());
            this.requestManager = requestManager;
            this.listener = (Function1<GroupItem.MemberItem, Unit>) listener;
            this.binding = memberBinding;
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    // A tap before any member is bound is not passed to the listener, but it is
                    // still handed to the click tracker below.
                    GroupItem.MemberItem clicked = MemberViewHolder.this.item;
                    if (clicked != null) {
                        MemberViewHolder.this.listener.invoke(clicked);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        /**
         * Bit 8 of the mask means no binding was given, so a UserProfileBinding is inflated from
         * the parent; onCreateViewHolder passes 8 with null.
         */
        public MemberViewHolder(ViewGroup viewGroup, RequestManager requestManager, Function1<? super GroupItem.MemberItem, Unit> listener, UserProfileBinding memberBinding, int i, DefaultConstructorMarker marker) {
            this(viewGroup, requestManager, listener, (i & 8) != 0 ? UserProfileBinding.inflate(ViewUtilsKt.getLayoutInflater(viewGroup), viewGroup, false) : memberBinding);
        }

        /**
         * With a null item only the stored item is cleared; the views keep whatever a previous
         * bind put in them.
         */
        public final void bind(GroupItem.MemberItem memberItem) {
            this.item = memberItem;
            UserProfileBinding memberBinding = this.binding;
            if (memberItem != null) {
                User user = memberItem.getGroupMember().getUser();
                MediaItem avatar = user.getAvatar();
                // First non-empty of the medium, large, origin and tiny url, else ""
                String avatarUrl = null;
                // Without an avatar the url stays null, and the color passed below is null too.
                if (avatar != null) {
                    avatarUrl = avatar.getMediumUrl();
                    if (avatarUrl == null || avatarUrl.length() == 0) {
                        avatarUrl = avatar.getLargeUrl();
                    }
                    if (avatarUrl == null || avatarUrl.length() == 0) {
                        avatarUrl = avatar.getOriginUrl();
                    }
                    if (avatarUrl == null || avatarUrl.length() == 0) {
                        avatarUrl = avatar.getTinyUrl();
                    }
                    if (avatarUrl == null || avatarUrl.length() == 0) {
                        avatarUrl = "";
                    }
                }
                RequestBuilder<Drawable> request = this.requestManager.load(avatarUrl);
                MediaItem colorAvatar = user.getAvatar();
                // The avatar's background color is used as placeholder and error color while the
                // image loads or when it fails.
                GlideExtensionsKt.placeAndErrorColor(request, colorAvatar != null ? colorAvatar.getBgColor() : null).into(memberBinding.avatar);
                TextView textView = memberBinding.tvName;
                textView.setText(user.getNickname());
                View view = memberBinding.tvStatus;
                // The status view is shown only for statuses that AppointmentStatus.finder reports
                // as settled.
                view.setVisibility(AppointmentStatus.finder.isSettled(memberItem.getShowStatus()) ? View.VISIBLE : View.GONE);
                TextView textView2 = memberBinding.tvContent;
                String showStatus = memberItem.getContent();
                Spannable spannable = null;
                if (showStatus != null) {
                    View view2 = this.itemView;
                    // Emoji codes in the content are turned into a Spannable; null content sets
                    // null text on the view.
                    spannable = EmojiManager.getInstance(view2.getContext()).toSpannable(showStatus);
                }
                textView2.setText(spannable);
                TextView textView3 = memberBinding.tvTime;
                CharSequence showStatus2 = memberItem.getContent();
                // The relative time is shown only when there is content and the time is positive;
                // a time of 0 or empty content gives "".
                textView3.setText(showStatus2 == null || showStatus2.length() == 0 || memberItem.getTime() <= 0 ? "" : DateFormatUtils.INSTANCE.formatTimeAgo(memberItem.getTime(), System.currentTimeMillis()));
                View view3 = memberBinding.tvReadCount;
                // The text of a hidden badge is not updated, so it may keep the count from an
                // earlier member.
                view3.setVisibility(memberItem.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
                View view4 = memberBinding.tvReadCount;
                if (view4.getVisibility() == View.VISIBLE) {
                    TextView textView4 = memberBinding.tvReadCount;
                    Integer readCount = memberItem.getUnreadCount();
                    // Counts of 100 and more are shown as "99+"
                    Integer shownCount = readCount.intValue() < 100 ? readCount : null;
                    String valueOf = shownCount != null ? String.valueOf(shownCount.intValue()) : null;
                    if (valueOf == null) {
                        valueOf = "99+";
                    }
                    textView4.setText(valueOf);
                }
            }
        }
    }

    /**
     * Returns the list exactly as last given to setItems, not the sorted and separated list on
     * screen.
     */
    public final List<GroupItem.MemberItem> getItems() {
        return this.items;
    }

    /**
     * A new list is built on each call so ListAdapter diffs it against the old one. For members
     * with times 1 and 3 the result is [time 3, NoneItem, time 1]; null or empty input submits an
     * empty list.
     */
    public final void setItems(List<GroupItem.MemberItem> list) {
        ArrayList<GroupItem> arrayList = new ArrayList<>();
        this.items = list;
        List<GroupItem.MemberItem> sorted = list != null ? CollectionsKt.sortedWith(list, new ItemComparator<GroupItem.MemberItem>()) : null;
        if (sorted != null) {
            int i = 0;
            for (Object obj : sorted) {
                int i2 = i + 1;
                // Guards against the index counter wrapping past Integer.MAX_VALUE.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                arrayList.add((GroupItem.MemberItem) obj);
                // Separator between two members, none after the last one
                if (i < sorted.size() - 1) {
                    arrayList.add(GroupItem.NoneItem.INSTANCE);
                }
                i = i2;
            }
        }
        submitList(arrayList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Separator holders and any other holder types are left unbound.
        if (!(holder instanceof MemberViewHolder)) {
            holder = null;
        }
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        if (memberViewHolder != null) {
            Object item = getItem(i);
            // A non-member item at a member holder's position binds null, which only clears the
            // holder's stored item.
            if (!(item instanceof GroupItem.MemberItem)) {
                item = null;
            }
            memberViewHolder.bind((GroupItem.MemberItem) item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 2131493005) {
            // A null binding with mask 8 makes the holder inflate its own layout.
            return new MemberViewHolder(viewGroup, this.requestManager, this.listener, null, 8, null);
        }
        if (i == 2131493006) {
            return new SectionViewHolder(viewGroup, null, 2, null);
        }
        // An unknown view type gets an empty holder instead of an exception.
        return EmptyViewHolder.companion.createEmptyHolder(viewGroup);
    }
}
