/*
 * Binds a LinearLayout-rooted search screen with an EditText, a ViewStub, a LoadingEmptyView, a
 * SmartRefreshLayout, a RoundLinearLayout and a RoundRecycleView. inflate builds the tree from a
 * fixed layout resource, and bind looks up the six children in ascending id order, throwing on the
 * first one missing. The constructor receives them in that same lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.loading.LoadingEmptyView;
import com.dordenix.meetup.ui.widget.round.RoundLinearLayout;
import com.dordenix.meetup.ui.widget.round.RoundRecycleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final RoundRecycleView listView;

  @NonNull
  public final LoadingEmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewStub stub;

  /**
   * Parameter order follows bind's lookup order rather than field declaration order, so listView
   * comes last here although its field is declared second.
   */
  public SearchListBinding(@NonNull LinearLayout rootView, @NonNull EditText inputField,
      @NonNull ViewStub stub, @NonNull LoadingEmptyView emptyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RoundLinearLayout layoutTitleBar,
      @NonNull RoundRecycleView listView) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.listView = listView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.stub = stub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the inflated layout, not parent, since attachToRoot is false; addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(2131492954, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the first missing view can be named.
    int id;
    missingId: {
      id = 2131296534;
      EditText inputField = (EditText) rootView.findViewById(id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131296567;
      ViewStub stub = (ViewStub) rootView.findViewById(id);
      if (stub == null) {
        break missingId;
      }

      id = 2131296682;
      // Unlike in RecyclerLoadingBinding, the LoadingEmptyView here is a child found by id, not
      // the root.
      LoadingEmptyView emptyView = (LoadingEmptyView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131296808;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131296817;
      RoundLinearLayout layoutTitleBar = (RoundLinearLayout) rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = 2131296823;
      // The cast throws ClassCastException if the view under this id is not a RoundRecycleView.
      RoundRecycleView listView = (RoundRecycleView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new SearchListBinding((LinearLayout) rootView, inputField, stub, emptyView,
          refreshLayout, layoutTitleBar, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
