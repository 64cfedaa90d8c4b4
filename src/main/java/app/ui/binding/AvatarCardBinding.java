/*
 * Holds typed references to a card layout's avatar and name views. inflate creates the layout and
 * passes its root to bind. bind checks each required child in turn, then either builds the holder
 * or throws with the name of the first child it could not find.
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

import com.dordenix.meetup.ui.widget.MessageCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  /**
   * bind requires all three child views, but only the avatar and name views are kept as fields.
   */
  public AvatarCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull MessageCardView root,
      @NonNull TextView vipNameText) {
    this.rootView = rootView;
    this.avatar = avatarView;
    this.nameText = vipNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params while still returning
    // the layout's own root, which is what bind needs. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(2131493021, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, so the
    // message below names that view in its package:type/name form.
    missingId: {
      id = 2131296610;
      CircleImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131296797;
      MessageCardView root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = 2131297016;
      TextView vipNameText = rootView.findViewById(id);
      if (vipNameText == null) {
        break missingId;
      }

      return new AvatarCardBinding((ConstraintLayout) rootView, avatarView, root, vipNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
