/*
 * Binds a layout whose root is a ConstraintLayout holding a circular avatar, four TextViews and an
 * AppCompatTextView. inflate creates the layout detached, adds it to a required parent on request,
 * and passes the root to bind. bind finds the six children by ID in a fixed order, throws naming
 * the first one missing, and builds an object with final references for callers to fill in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Parameters arrive in the order bind finds the views, and each one is assigned by name, not by
   * position.
   */
  public UserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView nickname, @NonNull TextView subtitle,
      @NonNull TextView count, @NonNull AppCompatTextView tag, @NonNull TextView footer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvReadCount = count;
    this.tvTime = footer;
    this.tvContent = nickname;
    this.tvName = subtitle;
    this.tvStatus = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root for bind, while the non-null
    // parent supplies layout parameters.
    View root = inflater.inflate(2131493005, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in sequence, each setting id before it searches. A break skips the rest, so
    // if the avatar and the next two text views are found but the fourth lookup fails, the message
    // names that fourth ID.
    missingId: {
      id = 2131296610;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131297016;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = 2131297057;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131297065;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = 2131297068;
      // This child is looked up as an AppCompatTextView; the generic findViewById fixes that type
      // at compile time only, and a view of another class under this ID would fail with a
      // ClassCastException.
      AppCompatTextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = 2131297079;
      TextView footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      // Built only after all six children are found; the cast requires a ConstraintLayout root.
      return new UserProfileBinding((ConstraintLayout) rootView, avatar, nickname, subtitle, count,
          tag, footer);
    }
    // getResourceName turns the ID of the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
