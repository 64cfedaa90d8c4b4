/*
 * Shows a paged list of session items in a RecyclerView and handles four item kinds.
 * getItemViewType maps each item's class to a number. onCreateViewHolder turns that number into a
 * view holder built with the shared image loader and callbacks, and onBindViewHolder passes the
 * item to that holder. The diff callback keys items by activity id, so paging updates can refresh
 * rows in place.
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
 * Paging adapter for message, summary, read card and empty session items.
 */
public final class CompactFeedAdapter extends PagingDataAdapter<SessionItem, ActivityHistoryViewHolder> {

  public final RequestManager requestManager;
  public final P2PMessageCallbacks listener;

  public CompactFeedAdapter(
          RequestManager requestManager,
          P2PMessageCallbacks listener
  ) {
    // The static diffCallback is already initialised when the class loads, before any instance
    // runs this super call.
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
      return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(SessionItem oldItem, SessionItem newItem) {
      // An item with no history or no ref gives a null id. Two such items count as the same item,
      // and a null id never matches a real id.
      Long alpha = oldItem.getActivityHistory() != null && oldItem.getActivityHistory().getRef() != null ? oldItem.getActivityHistory().getRef().getActivityId() : null;
      Long beta = newItem.getActivityHistory() != null && newItem.getActivityHistory().getRef() != null ? newItem.getActivityHistory().getRef().getActivityId() : null;
      return Intrinsics.areEqual(alpha, beta);
    }

    @Override
    public Object getChangePayload(SessionItem oldItem, SessionItem newItem) {
      // Every change returns the same non-null marker, so RecyclerView can rebind the existing
      // holder in place.
      return Change;
    }
  };

  @Override
  public int getItemViewType(int position) {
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

    if (item instanceof SessionItem.EmptyItem) {
      return 5;
    }

    // Any other item kind, including a null slot from getItem, gets -1, which onCreateViewHolder
    // turns into a placeholder holder.
    return -1;
  }

  @Override
  public void onBindViewHolder(ActivityHistoryViewHolder viewHolder, int position) {
    var item = getItem(position);
    viewHolder.bind(item);
  }

  @Override
  public ActivityHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // These cases must stay in step with the numbers returned by getItemViewType. For example, a
    // SmallUserItem gives 2, which creates a ReadCardViewHolder.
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
      case 5: {
        return new ActivityHistoryViewHolder.EmptyCompletedViewHolder(parent, listener);
      }
      default: {
        return new ActivityHistoryViewHolder.PlaceholderViewHolder(parent);
      }
    }
  }
}
