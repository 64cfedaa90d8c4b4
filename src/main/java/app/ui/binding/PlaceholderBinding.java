/*
 * Wraps a layout with no named children and keeps only its root View, so bind accepts any view and
 * performs no lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PlaceholderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131493006, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderBinding bind(@NonNull View rootView) {
    // Turns a null root into a NullPointerException with the message rootView instead of storing
    // null in a non-null field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderBinding(rootView);
  }
}
