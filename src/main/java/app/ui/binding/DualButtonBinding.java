/*
 * Binds a LinearLayout-rooted layout with two RoundTextViews and a TextView, keeping the two
 * RoundTextViews as fields. inflate builds the tree from a fixed layout resource, then bind looks
 * up all three children. All three must be present for bind to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundTextView;

public final class DualButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundTextView btnOk;

  @NonNull
  public final RoundTextView tvCity;

  /**
   * btnOk receives the view bind finds first and tvCity the one it finds second.
   */
  public DualButtonBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView leftButton,
      @NonNull RoundTextView rightButton, @NonNull TextView statusLabel) {
    this.rootView = rootView;
    this.btnOk = leftButton;
    this.tvCity = rightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachToRoot is false; a true attachToParent then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(2131492907, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualButtonBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the first missing view can be named.
    int id;
    // A break from here jumps to the throw with id still naming the lookup that returned null.
    missingId: {
      id = 2131296423;
      RoundTextView leftButton = (RoundTextView) rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = 2131297012;
      RoundTextView rightButton = (RoundTextView) rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = 2131297030;
      TextView statusLabel = (TextView) rootView.findViewById(id);
      if (statusLabel == null) {
        break missingId;
      }

      return new DualButtonBinding((LinearLayout) rootView, leftButton, rightButton, statusLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
