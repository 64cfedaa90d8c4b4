/*
 * Binds a layout whose root is a LinearLayout holding a RecyclerView and an included toolbar, the
 * same arrangement ListWithToolbarBinding expects but inflated from another layout resource. Both
 * inflate overloads end in bind, which checks each child by ID, wraps the toolbar in an
 * ActionBarBinding, and throws on the first missing view. The toolbar binding is kept in the
 * titleBar field.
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

public final class PlainListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ActionBarBinding titleBar;

  /**
   * Does no lookup or null checking of its own; bind is the path that ensures every argument is
   * non-null.
   */
  public PlainListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull ActionBarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = list;
    this.titleBar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root. When attachToParent
    // is true the root is added afterwards, so parent must be non-null.
    View root = inflater.inflate(2131492939, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the lookup that failed. If the RecyclerView is
    // present but the toolbar is not, the message names the toolbar's resource.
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
      // The toolbar is only wrapped after its null check passes, so ActionBarBinding.bind always
      // receives a non-null view.
      ActionBarBinding binding_toolbar = ActionBarBinding.bind(toolbar);

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new PlainListBinding((LinearLayout) rootView, list, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
