/*
 * Binds a layout whose root is a LoadingEmptyView wrapping a FrameLayout, a SmartRefreshLayout, a
 * RecyclerView and a ViewStub. inflate builds the tree from a fixed layout resource, and bind
 * looks up the four children by id, stopping at the first one absent. The root serves twice: it is
 * both rootView and emptyView, so those two fields always refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.loading.LoadingEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecyclerLoadingBinding implements ViewBinding {
  @NonNull
  public final LoadingEmptyView rootView;

  @NonNull
  public final LoadingEmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewStub stub;

  public RecyclerLoadingBinding(@NonNull LoadingEmptyView rootView,
      @NonNull FrameLayout contentLayout, @NonNull LoadingEmptyView emptyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.stub = stub;
  }

  @Override
  @NonNull
  public LoadingEmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives back the LoadingEmptyView root itself; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(2131492951, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLoadingBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the first missing view can be named.
    int id;
    missingId: {
      id = 2131296479;
      FrameLayout contentLayout = (FrameLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly, so a root of another type throws
      // ClassCastException and never reaches the missing-view error.
      LoadingEmptyView emptyView = (LoadingEmptyView) rootView;

      id = 2131296806;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131296825;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297140;
      // The stub is kept as a ViewStub; once inflated, a ViewStub leaves the hierarchy, so this
      // reference does not track the view it inflates.
      ViewStub stub = (ViewStub) rootView.findViewById(id);
      if (stub == null) {
        break missingId;
      }

      return new RecyclerLoadingBinding(emptyView, contentLayout, emptyView,
          refreshLayout, recyclerView, stub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
