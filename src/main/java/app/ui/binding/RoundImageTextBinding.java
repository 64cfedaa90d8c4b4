/*
 * Binds an item layout whose root is a ConstraintLayout holding a RoundImageView and a caption
 * TextView. inflate creates the item detached, optionally adds it to a required parent, and passes
 * it to bind. bind finds the image first and then the caption, throws naming the first one
 * missing, and otherwise returns final references to the root and both views.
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

public final class RoundImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final RoundImageView image;

  /**
   * Stores the two children that bind has already found and checked.
   */
  public RoundImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView image, @NonNull TextView caption) {
    this.rootView = rootView;
    this.image = image;
    this.caption = caption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item's own root for bind; the non-null parent still provides
    // layout parameters.
    View root = inflater.inflate(2131493032, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundImageTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break keeps the failed ID. If only the caption is missing,
    // the image lookup succeeds and the message names the caption.
    missingId: {
      id = 2131296641;
      RoundImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = 2131297053;
      TextView caption = rootView.findViewById(id);
      if (caption == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type fails this cast with
      // ClassCastException.
      return new RoundImageTextBinding((ConstraintLayout) rootView, image, caption);
    }
    // Reached only through a break; getResourceName turns the failed ID into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
