/*
 * Binds a RoundLinearLayout tag view holding a content TextView and a RoundTextView badge. inflate
 * produces the tree unattached, and bind finds both children before wrapping them with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundLinearLayout;
import com.dordenix.meetup.ui.widget.round.RoundTextView;

public final class TagBinding implements ViewBinding {
  @NonNull
  public final RoundLinearLayout rootView;

  @NonNull
  public final RoundTextView badgeText;

  @NonNull
  public final TextView tvContent;

  /**
   * The constructor takes tvContent before badgeText, the reverse of the field order, and bind
   * passes them in that order. Their differing types stop a swapped call from compiling.
   */
  public TagBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView tvContent,
      @NonNull RoundTextView badgeText) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the tag root that bind casts.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131492941, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so the error can name the first missing one.
    int id;
    missingId: {
      id = 2131297016;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131297058;
      RoundTextView badgeText = rootView.findViewById(id);
      if (badgeText == null) {
        break missingId;
      }

      // The root cast runs after both lookups. A missing child is therefore reported before a root
      // that is not a RoundLinearLayout.
      return new TagBinding((RoundLinearLayout) rootView, tvContent,
          badgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
