/*
 * Binds a layout whose root is a RoundConstraintLayout, keeping final references to a
 * RoundImageView, an ImageView and two TextViews found inside it. inflate builds the tree from a
 * fixed layout resource and passes its root to bind, which resolves the four children in a fixed
 * order and stops at the first one absent. The root itself is cast, not looked up, so a layout
 * with a different root type fails with ClassCastException rather than with the missing-view
 * error.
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

public final class CompactUserBinding implements ViewBinding {
  @NonNull
  public final RoundConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivIvSelect;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPoiName;

  public CompactUserBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundImageView ivIvSelect, @NonNull ImageView iconView,
      @NonNull TextView tvAddress, @NonNull TextView tvPoiName) {
    this.rootView = rootView;
    this.ivIvSelect = ivIvSelect;
    this.iconView = iconView;
    this.tvAddress = tvAddress;
    this.tvPoiName = tvPoiName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompactUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; addView attaches it afterwards,
    // so parent must not be null when attachToParent is true.
    View root = inflater.inflate(2131492984, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompactUserBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the first missing view can be named.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one checked is
      // named in the error.
      id = 2131296638;
      RoundImageView ivIvSelect = (RoundImageView) rootView.findViewById(id);
      if (ivIvSelect == null) {
        break missingId;
      }

      id = 2131296648;
      ImageView iconView = (ImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297003;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = 2131297061;
      TextView tvPoiName = (TextView) rootView.findViewById(id);
      if (tvPoiName == null) {
        break missingId;
      }

      return new CompactUserBinding((RoundConstraintLayout) rootView, ivIvSelect, iconView,
          tvAddress, tvPoiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
