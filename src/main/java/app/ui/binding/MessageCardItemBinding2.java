/*
 * Binds a card layout whose root is a MessageCardView holding a circular avatar, two images,
 * several text views and an inner ConstraintLayout. inflate creates the card detached, adds it to
 * the parent if asked, and hands the root to bind. bind finds each child by ID in a fixed order,
 * stops with an exception at the first one missing, and otherwise builds an object with final
 * references that callers fill with data.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.MessageCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageCardItemBinding2 implements ViewBinding {
  @NonNull
  public final MessageCardView rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  /**
   * Parameters come in the order bind finds the views, which is not the order the fields are
   * declared in.
   */
  public MessageCardItemBinding2(@NonNull MessageCardView rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView badge, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull TextView name, @NonNull TextView time,
      @NonNull TextView content, @NonNull TextView count, @NonNull TextView status,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.container = container;
    this.icon = icon;
    this.content = content;
    this.count = count;
    this.name = name;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public MessageCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent still supplies layout parameters for the card's root, and
    // the call returns the card itself rather than the parent.
    View root = inflater.inflate(2131493003, parent, false);
    // A non-null parent is required here, and the card is only added when asked, so an adapter can
    // pass false and leave attaching to the list.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCardItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Ten lookups run one after another and each sets id first. A break skips every later lookup
    // and leaves id at the one that failed. For example, if avatar and badge are found but icon is
    // not, the exception names the icon's resource and label is never searched.
    missingId: {
      id = 2131296610;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131296620;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = 2131296636;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296800;
      // The label is required like every other child: if it is absent, binding stops here with the
      // exception below.
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = 2131297016;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = 2131297019;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = 2131297057;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = 2131297065;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = 2131297082;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = 2131297102;
      // The last check is for the inner container; only after it is found is a binding built.
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found; if the layout root is not a
      // MessageCardView, the cast throws ClassCastException.
      return new MessageCardItemBinding2((MessageCardView) rootView, avatar, badge, icon, label,
          name, time, content, count, status, container);
    }
    // getResourceName turns the numeric ID into its resource name so the message names the missing
    // view. It is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
