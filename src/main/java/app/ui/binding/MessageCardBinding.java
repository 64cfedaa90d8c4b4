/*
 * Holds the avatar, progress bar and caption of a card layout rooted in a ConstraintLayout.
 * inflate creates the layout, and bind verifies five children in order before constructing the
 * holder. A missing child ends in an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.MessageCardView;

public final class MessageCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView caption;

  /**
   * Of the five views bind checks, three are kept: avatar, progress and caption, the last taken
   * from the filterText argument. The MessageCardView and the content FrameLayout must exist but
   * are not stored.
   */
  public MessageCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarView,
      @NonNull ProgressBar loading, @NonNull MessageCardView root,
      @NonNull FrameLayout contentContainer, @NonNull TextView filterText) {
    this.rootView = rootView;
    this.avatar = avatarView;
    this.progress = loading;
    this.caption = filterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView only if asked keeps the holder's root equal to
    // the inflated card; parent is required whenever attachToParent is true.
    View root = inflater.inflate(2131493020, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCardBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If the ProgressBar is absent, the block is left with id at
    // that second id and the exception names the ProgressBar's resource.
    missingId: {
      id = 2131296654;
      ImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131296680;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = 2131296797;
      MessageCardView root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = 2131296798;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = 2131297016;
      TextView filterText = rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      return new MessageCardBinding((ConstraintLayout) rootView, avatarView, loading, root,
          contentContainer, filterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
