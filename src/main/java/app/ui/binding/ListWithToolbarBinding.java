/*
 * Wraps a layout whose root is a LinearLayout holding a RecyclerView and an included toolbar, and
 * gives typed, non-null references to them. Both inflate overloads create the root and end in
 * bind, which finds each child by ID, wraps the toolbar view in an ActionBarBinding, and throws if
 * a child is absent. All fields are final and set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListWithToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ActionBarBinding toolbar;

  /**
   * Takes views that have already been found and does no checking, so going through bind is what
   * makes the non-null annotations hold.
   */
  public ListWithToolbarBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull ActionBarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false means the root is inflated without parent layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWithToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new root rather than the parent,
    // and bind searches that root. The view is added afterwards, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(2131492968, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving this block by break keeps the ID of the first view
    // not found. For example, if the list is found but the toolbar is not, id holds the toolbar's
    // ID.
    missingId: {
      id = 2131296795;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = 2131296983;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ActionBarBinding binding_toolbar = ActionBarBinding.bind(toolbar);

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ListWithToolbarBinding((LinearLayout) rootView, list, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
