/*
 * Exposes two text views and three plain views from a layout whose root is a FrameLayout. inflate
 * builds the layout without attaching it and passes the root to bind. bind finds all five children
 * in a fixed order and fails on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vDottedLine;

  @NonNull
  public final View vTop;

  /**
   * Fields receive the arguments in lookup order, whatever the parameter names say: tvContent gets
   * the first view bind finds and tvTitle the second. vBottom, vDottedLine and vTop get the third
   * to fifth.
   */
  public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull View infoDivider, @NonNull View inputDivider,
      @NonNull View feedbackDivider) {
    this.rootView = rootView;
    this.tvContent = titleText;
    this.tvTitle = descriptionText;
    this.vBottom = infoDivider;
    this.vDottedLine = inputDivider;
    this.vTop = feedbackDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is created detached and added to parent only when asked, so the holder's root is
    // the inflated FrameLayout rather than parent.
    View root = inflater.inflate(2131492987, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTextBinding bind(@NonNull View rootView) {
    int id;
    // If, say, the first two lookups succeed and the third returns null, the break leaves id at
    // the third id and the exception reports that view's resource name.
    missingId: {
      id = 2131297016;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297082;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131297105;
      View infoDivider = rootView.findViewById(id);
      if (infoDivider == null) {
        break missingId;
      }

      id = 2131297109;
      View inputDivider = rootView.findViewById(id);
      if (inputDivider == null) {
        break missingId;
      }

      id = 2131297123;
      View feedbackDivider = rootView.findViewById(id);
      if (feedbackDivider == null) {
        break missingId;
      }

      return new FrameTextBinding((FrameLayout) rootView, titleText, descriptionText, infoDivider,
          inputDivider, feedbackDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
