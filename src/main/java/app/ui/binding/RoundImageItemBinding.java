/*
 * Binds a small item layout whose root is a ConstraintLayout holding a RoundImageView and a
 * TextView. inflate creates the item detached, adds it to a required parent on request, and hands
 * the root to bind. bind finds the image and then the text by ID, throws naming the first one
 * missing, and returns final references to the root and both children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundImageView;

public final class RoundImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivArrowMore;

  @NonNull
  public final TextView tvCity;

  /**
   * The image view is stored in ivArrowMore and the text view in tvCity; no lookup happens here.
   */
  public RoundImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView avatar, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivArrowMore = avatar;
    this.tvCity = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the item's own root is returned for bind, while the non-null parent
    // still supplies layout parameters.
    View root = inflater.inflate(2131493031, parent, false);
    // Attaching is left to the caller's flag, so an adapter can pass false and leave attaching to
    // the list.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundImageItemBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block keeps id at the failed lookup. If the image is missing, the text
    // is never searched.
    missingId: {
      id = 2131296607;
      RoundImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131297012;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and is reached only after both children are
      // found.
      return new RoundImageItemBinding((ConstraintLayout) rootView, avatar, title);
    }
    // getResourceName maps the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
