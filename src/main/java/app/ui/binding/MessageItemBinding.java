/*
 * Binds a ConstraintLayout-rooted item layout containing a Button, a CircleImageView, an
 * ImageView, a MessageCardView and two TextViews. inflate takes the parent and whether to attach,
 * builds the tree from a fixed layout resource and passes its root to bind. bind resolves all six
 * children in a fixed order and throws if any is missing. The binding keeps final references to
 * the root, the button, both images and both text views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.MessageCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * bind passes arguments in the same order it finds them, so the two TextViews must stay in
   * titleView, subtitleView order whenever either side changes.
   */
  public MessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull CircleImageView avatarView, @NonNull ImageView badgeView,
      @NonNull MessageCardView messageCard, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root because attachToRoot is false, while parent still decides
    // which LayoutParams type the root gets.
    View root = inflater.inflate(2131493017, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the first missing view can be named.
    int id;
    missingId: {
      id = 2131296423;
      Button actionButton = (Button) rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296610;
      CircleImageView avatarView = (CircleImageView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131296636;
      ImageView badgeView = (ImageView) rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      // The view is cast to MessageCardView, so a different view type under this id fails with
      // ClassCastException instead of the missing-view error.
      id = 2131296797;
      MessageCardView messageCard = (MessageCardView) rootView.findViewById(id);
      if (messageCard == null) {
        break missingId;
      }

      id = 2131297016;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297082;
      TextView subtitleView = (TextView) rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      return new MessageItemBinding((ConstraintLayout) rootView, actionButton, avatarView,
          badgeView, messageCard, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
