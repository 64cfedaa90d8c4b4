/*
 * Binds a layout with a close button, a confirm button, two icons and several text views under a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves eight children in
 * order. It builds the holder only when all eight are found; callers then read the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Two text arguments are shifted against the field names. titleText stores the descriptionText
   * argument, the sixth view looked up, and descriptionText stores turnText, the seventh. The
   * fifth and eighth views are checked but not stored.
   */
  public ImageActionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull Button confirmButton, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull TextView turnText,
      @NonNull TextView container) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = descriptionText;
    this.descriptionText = turnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached layout: no parent supplies layout params and nothing is attached,
    // so the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching by hand keeps the argument to bind equal to the
    // ConstraintLayout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131492908, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageActionBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the return with id holding the id just tried, so only the
    // first missing view is reported, never all of them.
    missingId: {
      id = 2131296415;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131296423;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131296633;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131296634;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131296797;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297038;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131297039;
      TextView turnText = rootView.findViewById(id);
      if (turnText == null) {
        break missingId;
      }

      id = 2131297075;
      TextView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      return new ImageActionBinding((ConstraintLayout) rootView, closeButton, confirmButton,
          leftIcon, rightIcon, titleText, descriptionText, turnText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
