/*
 * Binds a ConstraintLayout-rooted layout holding a RoundTextView, a RoundImageView, an included
 * sub-layout and two TextViews. Both inflate forms end in bind, which looks up the children in a
 * fixed order. The included sub-layout's root is found by id and then handed to
 * TitleBarBinding.bind, and the result joins the other views in the constructor. Only the root,
 * the image and the title are kept as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundImageView;
import com.dordenix.meetup.ui.widget.round.RoundTextView;

public final class ProfileSummaryBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imageView;

  @NonNull
  public final RoundTextView titleView;

  public ProfileSummaryBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView titleView, @NonNull RoundImageView imageView,
      @NonNull TitleBarBinding includedView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSummaryBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSummaryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's root because attachToRoot is false; adding it to parent
    // is done separately and needs parent to be non-null.
    View root = inflater.inflate(2131492906, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSummaryBinding2 bind(@NonNull View rootView) {
    // Records the id being looked up so the first missing view can be named.
    int id;
    missingId: {
      id = 2131296423;
      RoundTextView titleView = (RoundTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131296610;
      RoundImageView imageView = (RoundImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296983;
      // The include is located by its own id first, so a missing include is reported through the
      // missing-view path like any other child.
      View includedRoot = rootView.findViewById(id);
      if (includedRoot == null) {
        break missingId;
      }
      // Binding the include's inner views is left to TitleBarBinding.bind; id keeps the include id
      // while that call runs.
      TitleBarBinding includedView = TitleBarBinding.bind(includedRoot);

      id = 2131297075;
      TextView primaryText = (TextView) rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131297076;
      TextView secondaryText = (TextView) rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      return new ProfileSummaryBinding2((ConstraintLayout) rootView, titleView, imageView,
          includedView, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
