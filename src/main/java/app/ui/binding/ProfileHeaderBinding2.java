/*
 * Binds a ConstraintLayout-rooted header with a divider view, an ImageView, two CircleImageViews
 * and two TextViews. inflate builds the tree from a fixed layout resource and passes the root to
 * bind. bind looks up each child by id in order and throws on the first one not found. The divider
 * id comes from the app's R class rather than a literal, but it resolves to the same kind of int.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileHeaderBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final CircleImageView coverView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Arguments arrive in bind's lookup order; avatarView and coverView are both CircleImageView, so
   * swapping them would still compile but would bind the wrong views.
   */
  public ProfileHeaderBinding2(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView headerImage, @NonNull CircleImageView avatarView,
      @NonNull CircleImageView coverView, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.divider = divider;
    this.avatarView = avatarView;
    this.coverView = coverView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the header root; addView attaches it only on
    // request, and parent must then be non-null.
    View root = inflater.inflate(2131493018, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding2 bind(@NonNull View rootView) {
    // Records the id being looked up so the first missing view can be named.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296623;
      ImageView headerImage = (ImageView) rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = 2131296642;
      CircleImageView avatarView = (CircleImageView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131296657;
      CircleImageView coverView = (CircleImageView) rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      // The TextView casts also succeed for any TextView subclass, so these two ids may refer to
      // subclasses without breaking bind.
      id = 2131297016;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297057;
      TextView subtitleView = (TextView) rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      return new ProfileHeaderBinding2((ConstraintLayout) rootView, divider, headerImage,
          avatarView, coverView, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
