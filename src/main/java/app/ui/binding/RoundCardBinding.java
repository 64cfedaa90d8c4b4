/*
 * Binds a card layout whose root is a RoundConstraintLayout holding two ImageViews. inflate
 * creates the card detached, optionally adds it to a required parent, and passes it to bind. bind
 * looks up the two images by ID, throws naming the first one missing, and otherwise returns an
 * object with final references to the root and both images.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundConstraintLayout;

public final class RoundCardBinding implements ViewBinding {
  @NonNull
  public final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  /**
   * Stores the given views as they are; only bind checks that they exist.
   */
  public RoundCardBinding(@NonNull RoundConstraintLayout rootView, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the card's root, which bind needs, while the
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(2131493030, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundCardBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup. If the first image is missing, the second is never
    // searched and the message names the first.
    missingId: {
      id = 2131296650;
      ImageView imageFirst = rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131296661;
      ImageView imageSecond = rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      // The root is cast to RoundConstraintLayout only after both images are found; another root
      // type throws ClassCastException.
      return new RoundCardBinding((RoundConstraintLayout) rootView, imageFirst, imageSecond);
    }
    // getResourceName turns the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
