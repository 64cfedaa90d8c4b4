/*
 * Shows a paged list of session items in a RecyclerView and handles only expired and empty items.
 * Every other kind goes to a placeholder holder. The flow is item class to view-type number to
 * view holder to bind call. The diff callback keys rows by activity id.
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
 * Paging adapter for expired and empty session items.
 */
public final class SimpleFeedAdapter extends PagingDataAdapter<SessionItem, ActivityHistoryViewHolder> {

  public final RequestManager requestManager;
  public final P2PMessageCallbacks listener;

  public SimpleFeedAdapter(
          RequestManager requestManager,
          P2PMessageCallbacks listener
  ) {
    // The static diffCallback is set up when the class loads, before this super call uses it.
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
      // A missing history or ref gives a null id. Two id-less items are matched as the same row.
      Long alpha = oldItem.getActivityHistory() != null && oldItem.getActivityHistory().getRef() != null ? oldItem.getActivityHistory().getRef().getActivityId() : null;
      Long beta = newItem.getActivityHistory() != null && newItem.getActivityHistory().getRef() != null ? newItem.getActivityHistory().getRef().getActivityId() : null;
      return Intrinsics.areEqual(alpha, beta);
    }

    @Override
    public Object getChangePayload(SessionItem oldItem, SessionItem newItem) {
      // Every change returns one shared non-null marker, so a changed row is rebound in its
      // current holder.
      return Change;
    }
  };

  @Override
  public int getItemViewType(int position) {
    // A null slot from getItem matches neither test and gets -1.
    var item = getItem(position);

    if (item instanceof SessionItem.ExpiredItem) {
      return 3;
    }

    if (item instanceof SessionItem.EmptyItem) {
      return 5;
    }

    // Returns -1 for anything else, which leads to a placeholder below. For example, a BigItem in
    // this list shows as a placeholder.
    return -1;
  }

  @Override
  public void onBindViewHolder(ActivityHistoryViewHolder viewHolder, int position) {
    var item = getItem(position);
    viewHolder.bind(item);
  }

  @Override
  public ActivityHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The numbers 3 and 5 must match getItemViewType. An ExpiredItem gives 3, which creates an
    // EventViewHolder. An EmptyItem gives 5, which creates an EmptyExpiredViewHolder that takes
    // neither the image loader nor the callbacks.
    switch (viewType) {
      case 3: {
        return new ActivityHistoryViewHolder.EventViewHolder(parent, requestManager, listener);
      }
      case 5: {
        return new ActivityHistoryViewHolder.EmptyExpiredViewHolder(parent);
      }
      default: {
        return new ActivityHistoryViewHolder.PlaceholderViewHolder(parent);
      }
    }
  }
}
