/*
 * Feeds a RecyclerView with an optional update-time header followed by invite cards. Items come in
 * through submitInvites or submitInvitesWithUpdate. Each item's own getItemType picks the view
 * type, onCreateViewHolder turns that type into a holder, and onBindViewHolder hands the matching
 * bean to it. The header row is always the single updateItem instance. The adapter keeps a weak
 * handle to the last header holder it created, so refreshUpdateTime can redraw the header text
 * without a new submission.
 */
package app.invite.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.dordenix.meetup.data.invite.InviteItemBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.recycler.BaseListAdapter;
import app.recycler.EmptyViewHolder;
import app.recycler.OffsetListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InviteListAdapter extends BaseListAdapter<InviteListItem, RecyclerView.ViewHolder> {
    /**
     * Exposes the two view-type constants; InviteListItem.getItemType reads them through this
     * object.
     */
    public static final ViewType Companion = new ViewType(null);
    public static final int INVITE_VIEW_TYPE = 1;
    public static final int UPDATE_VIEW_TYPE = 0;
    /**
     * May be null; the row click path checks it before calling.
     */
    public InviteItemClickListener clickListener;
    public final UpdateTimeBean updateItem;
    /**
     * Weak, so the adapter does not keep a detached header view reachable. It stays null until the
     * first header holder is created.
     */
    public WeakReference<InviteUpdateViewHolder> updateHolder;

    public static final class ViewType {
        public ViewType() {
        }

        public ViewType(DefaultConstructorMarker marker) {
            this();
        }

        public final int getInviteType() {
            return InviteListAdapter.INVITE_VIEW_TYPE;
        }

        public final int getUpdateType() {
            return InviteListAdapter.UPDATE_VIEW_TYPE;
        }
    }

    public InviteListAdapter(InviteItemClickListener clickListener, RequestManager requestManager) {
        super(new InviteDiffCallback());
        Intrinsics.checkNotNullParameter(requestManager, "requestManger");
        this.clickListener = clickListener;
        // both update times start at their default values
        this.updateItem = new UpdateTimeBean();
    }

    /**
     * Delegates to the base adapter's getItem, so the position must lie inside the current list.
     */
    public InviteListItem getItemAt(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemAt(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type 0 builds the header and records it in updateHolder. Any type other than 0 or 1 gets
        // an empty placeholder holder.
        if (viewType == UPDATE_VIEW_TYPE) {
            InviteUpdateViewHolder create = InviteUpdateViewHolder.Companion.create(viewGroup);
            this.updateHolder = new WeakReference<>(create);
            return create;
        } else if (viewType == INVITE_VIEW_TYPE) {
            return InviteViewHolder.FACTORY.create(viewGroup, this.clickListener);
        } else {
            return EmptyViewHolder.companion.createEmptyHolder(viewGroup);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InviteItemBean inviteItemBean;
        Intrinsics.checkNotNullParameter(holder, "holder");
        UpdateTimeBean updateTimeBean = null;
        if (holder instanceof InviteViewHolder) {
            InviteViewHolder inviteViewHolder = (InviteViewHolder) holder;
            InviteListItem itemAt = getItemAt(position);
            // A position whose item is not an invite bean binds null, which InviteViewHolder draws
            // with its fallback values.
            if (itemAt instanceof InviteItemBean) {
                inviteItemBean = (InviteItemBean) itemAt;
            } else {
                inviteItemBean = null;
            }
            inviteViewHolder.bind(inviteItemBean);
            // Replaced on every bind. It reports the holder's current adapter position to
            // onOffsetChanged.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    OffsetListener clickListener = InviteListAdapter.this.getClickListener();
                    // The position is read at click time rather than captured at bind.
                    // NO_POSITION, which RecyclerView reports while a row is being removed or
                    // before layout, is skipped.
                    int adapterPosition = holder.getAdapterPosition();
                    if (clickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        clickListener.onOffsetChanged(adapterPosition);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else if (holder instanceof InviteUpdateViewHolder) {
            InviteUpdateViewHolder inviteUpdateViewHolder = (InviteUpdateViewHolder) holder;
            InviteListItem itemAt2 = getItemAt(position);
            if (itemAt2 instanceof UpdateTimeBean) {
                updateTimeBean = (UpdateTimeBean) itemAt2;
            }
            inviteUpdateViewHolder.bind(updateTimeBean);
        }
    }

    public final InviteItemClickListener getClickListener() {
        return this.clickListener;
    }

    public final UpdateTimeBean getUpdateItem() {
        return this.updateItem;
    }

    /**
     * Does nothing when no header holder has been created yet or it has been garbage collected.
     * Otherwise the holder re-reads the text from the bean it last bound.
     */
    public final void refreshUpdateTime() {
        WeakReference<InviteUpdateViewHolder> weakReference = this.updateHolder;
        if (weakReference != null) {
            InviteUpdateViewHolder inviteUpdateViewHolder = weakReference.get();
            if (inviteUpdateViewHolder != null) {
                inviteUpdateViewHolder.refreshTime();
            }
        }
    }

    /**
     * Copies the invites into an InviteListItem list with no header and passes it to appendItems.
     */
    public final void submitInvites(ArrayList<InviteItemBean> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "list");
        ArrayList<InviteListItem> arrayList2 = new ArrayList<>(arrayList.size());
        arrayList2.addAll(arrayList);
        super.appendItems(arrayList2);
    }

    public final void submitInvitesWithUpdate(ArrayList<InviteItemBean> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "list");
        // Capacity is size plus one for the header, which goes at index 0 before the invites. The
        // list then goes to setItems. Reusing the same updateItem lets the diff match the header
        // row across submissions.
        ArrayList<InviteListItem> arrayList2 = new ArrayList<>(arrayList.size() + 1);
        arrayList2.add(0, this.updateItem);
        arrayList2.addAll(arrayList);
        super.setItems(arrayList2);
    }
}
