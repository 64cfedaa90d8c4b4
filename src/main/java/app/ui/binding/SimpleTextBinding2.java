/*
 * Binds a layout made of a single TextView, which is both the root and the only field; inflate
 * builds it from a fixed layout resource, and bind simply wraps it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class SimpleTextBinding2 implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public SimpleTextBinding2(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493019, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextBinding2 bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException carrying the message rootView; any root that is not a
    // TextView then fails at the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new SimpleTextBinding2((TextView) rootView);
  }
}
