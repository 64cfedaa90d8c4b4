/*
 * Shows a paged list of session items in a RecyclerView and covers seven item kinds. Each item's
 * class is turned into a view-type number, each number into a view holder built with the shared
 * image loader and callbacks, and each bound holder receives its item. The diff callback matches
 * rows by activity id and compares contents with equals, so paging updates refresh changed rows
 * rather than rebuilding the list.
 */
package app.activity.member;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import app.session.model.SessionItem;
import app.activity.history.viewholder.ActivityHistoryViewHolder;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil.ItemCallback;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Paging adapter for every kind of session item.
 */
public final class FeedAdapter extends PagingDataAdapter<SessionItem, ActivityHistoryViewHolder> {

  public final RequestManager requestManager;
  public final P2PMessageCallbacks listener;

  public FeedAdapter(
          RequestManager requestManager,
          P2PMessageCallbacks listener
  ) {
    // diffCallback is static and set up at class load, so it exists before this constructor passes
    // it on.
    super(diffCallback);
    this.requestManager = requestManager;
    this.listener = listener;
  }

  // Shared payload handed out for every item change
  public static final Object Change = new Object();

  public static final ItemCallback<SessionItem> diffCallback = new ItemCallback<SessionItem>() {

    @SuppressLint("DiffUtilEquals")
    @Override
    public boolean areContentsTheSame(SessionItem oldItem, SessionItem newItem) {
      // Contents match only when the items are equal by equals. A changed item with the same id is
      // then rebound.
      return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(SessionItem oldItem, SessionItem newItem) {
      // The id is read through history and ref and becomes null if either is missing. Two items
      // without an id are treated as the same item, which affects how rows are matched between
      // pages.
      Long alpha = oldItem.getActivityHistory() != null && oldItem.getActivityHistory().getRef() != null ? oldItem.getActivityHistory().getRef().getActivityId() : null;
      Long beta = newItem.getActivityHistory() != null && newItem.getActivityHistory().getRef() != null ? newItem.getActivityHistory().getRef().getActivityId() : null;
      return Intrinsics.areEqual(alpha, beta);
    }

    @Override
    public Object getChangePayload(SessionItem oldItem, SessionItem newItem) {
      // The same marker object is returned for every change, so a changed row is rebound in its
      // existing holder.
      return Change;
    }
  };

  @Override
  public int getItemViewType(int position) {
    // getItem can return null for a slot that has not loaded yet. No instanceof test matches null,
    // so such a slot falls through to -1.
    var item = getItem(position);

    if (item instanceof SessionItem.BigItem) {
      return 0;
    }

    if (item instanceof SessionItem.SmallSelfItem) {
      return 1;
    }

    if (item instanceof SessionItem.SmallUserItem) {
      return 2;
    }

    if (item instanceof SessionItem.ExpiredItem) {
      return 3;
    }

    if (item instanceof SessionItem.LoadingItem) {
      return 4;
    }

    if (item instanceof SessionItem.EmptyItem) {
      return 5;
    }

    if (item instanceof SessionItem.DividerItem) {
      return 6;
    }

    // Unmatched kinds get -1, which reaches the default branch below and becomes a placeholder.
    return -1;
  }

  @Override
  public void onBindViewHolder(ActivityHistoryViewHolder viewHolder, int position) {
    var item = getItem(position);
    viewHolder.bind(item);
  }

  @Override
  public ActivityHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Each case must match a number from getItemViewType. For example, a DividerItem gives 6,
    // which creates a HeaderViewHolder, and a LoadingItem gives 4, which creates a
    // ConfirmViewHolder without the image loader.
    switch (viewType) {
      case 0: {
        return new ActivityHistoryViewHolder.MessageViewHolder(parent, requestManager, listener);
      }
      case 1: {
        return new ActivityHistoryViewHolder.SummaryViewHolder(parent, requestManager, listener);
      }
      case 2: {
        return new ActivityHistoryViewHolder.ReadCardViewHolder(parent, requestManager, listener);
      }
      case 3: {
        return new ActivityHistoryViewHolder.EventViewHolder(parent, requestManager, listener);
      }
      case 4: {
        return new ActivityHistoryViewHolder.ConfirmViewHolder(parent, listener);
      }
      case 5: {
        return new ActivityHistoryViewHolder.EmptyOngoingViewHolder(parent, listener);
      }
      case 6: {
        return new ActivityHistoryViewHolder.HeaderViewHolder(parent);
      }
      default: {
        return new ActivityHistoryViewHolder.PlaceholderViewHolder(parent);
      }
    }

  }
}
