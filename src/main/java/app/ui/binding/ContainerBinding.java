/*
 * Binds a FrameLayout-rooted layout that holds two FrameLayouts and one plain view, exposing the
 * first FrameLayout and the view as final fields. Callers use either the one-argument inflate,
 * which inflates without a parent, or the three-argument form. Both end in bind, which looks up
 * the three children by id and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View dividerView;

  public ContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout sideFrame, @NonNull View dividerView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no LayoutParams to offer, and attachToParent false keeps
    // addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492952, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the first missing view can be named.
    int id;
    missingId: {
      id = 2131296429;
      FrameLayout contentFrame = (FrameLayout) rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131296555;
      FrameLayout sideFrame = (FrameLayout) rootView.findViewById(id);
      if (sideFrame == null) {
        break missingId;
      }

      id = 2131296805;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      return new ContainerBinding((FrameLayout) rootView, contentFrame, sideFrame, dividerView);
    }
    // getResourceName turns the id left over from the failed lookup into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
