/*
 * Binds a layout whose root is a ConstraintLayout holding a RecyclerView, a SmartRefreshLayout and
 * an included toolbar. Both inflate overloads create the root and pass it to bind. bind finds the
 * three children by ID, in the order list, refresh, toolbar, wraps the toolbar in an
 * ActionBarBinding, and throws naming the first child it cannot find. The result keeps final
 * references so callers can set up the list and the refresh control.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final ActionBarBinding toolbar;

  /**
   * Takes views that have already been found and stores them as they are; the non-null contract
   * depends on callers going through bind.
   */
  public RefreshListBinding3(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull SmartRefreshLayout refresh, @NonNull ActionBarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = list;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent: the root gets no parent layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always sees this layout's root. If attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(2131492938, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding3 bind(@NonNull View rootView) {
    int id;
    // Each step sets id, searches, and breaks on null. The breaks keep the order of checks, so the
    // first missing view in list, refresh, toolbar order is the one reported.
    missingId: {
      id = 2131296795;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = 2131296807;
      // The refresh layout is located by its own ID under the root, anywhere in the hierarchy, not
      // by its position relative to the list.
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = 2131296983;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ActionBarBinding binding_toolbar = ActionBarBinding.bind(toolbar);

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new RefreshListBinding3((ConstraintLayout) rootView, list, refresh, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
