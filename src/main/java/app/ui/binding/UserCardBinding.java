/*
 * Binds a RoundConstraintLayout-rooted card with a RoundImageView, an ImageView and three
 * TextViews, keeping each as a final field. inflate builds the tree from a fixed layout resource
 * and passes the root to bind, which resolves the five children in order and throws on the first
 * one absent. It shares the image, address and name ids with CompactUserBinding but uses a
 * different id for the ImageView and adds a distance text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundConstraintLayout;
import com.dordenix.meetup.ui.widget.round.RoundImageView;

public final class UserCardBinding implements ViewBinding {
  @NonNull
  public final RoundConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivIvSelect;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPoiName;

  public UserCardBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundImageView ivIvSelect, @NonNull ImageView iconView,
      @NonNull TextView tvAddress, @NonNull TextView tvDistance, @NonNull TextView tvPoiName) {
    this.rootView = rootView;
    this.ivIvSelect = ivIvSelect;
    this.iconView = iconView;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvPoiName = tvPoiName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card root; a true attachToParent then calls
    // addView, so parent must be non-null.
    View root = inflater.inflate(2131492983, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the first missing view can be named.
    int id;
    missingId: {
      id = 2131296638;
      RoundImageView ivIvSelect = (RoundImageView) rootView.findViewById(id);
      if (ivIvSelect == null) {
        break missingId;
      }

      id = 2131296639;
      ImageView iconView = (ImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297003;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // This lookup sits between address and name, so if both distance and name are missing the
      // error names the distance id.
      id = 2131297027;
      TextView tvDistance = (TextView) rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = 2131297061;
      TextView tvPoiName = (TextView) rootView.findViewById(id);
      if (tvPoiName == null) {
        break missingId;
      }

      return new UserCardBinding((RoundConstraintLayout) rootView, ivIvSelect, iconView, tvAddress,
          tvDistance, tvPoiName);
    }
    // Only reached through a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
