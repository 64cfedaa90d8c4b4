/*
 * Wraps an inflated layout whose root is a FrameLayout and keeps final references to its title
 * text view and three plain views. inflate creates the tree from one fixed layout resource and
 * hands its root to bind. bind finds each child by id and either builds the binding or throws. The
 * constructor only stores what bind found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundTextView;

public final class ActionBarBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vDottedLine;

  @NonNull
  public final View vTop;

  @NonNull
  public final RoundTextView tvName;

  public ActionBarBinding2(@NonNull FrameLayout rootView, @NonNull RoundTextView titleView,
      @NonNull View dividerBottom, @NonNull View dividerMiddle, @NonNull View dividerTop) {
    this.rootView = rootView;
    this.vBottom = dividerBottom;
    this.vDottedLine = dividerMiddle;
    this.vTop = dividerTop;
    this.tvName = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root and uses parent only for
    // LayoutParams; the manual addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(2131492986, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding2 bind(@NonNull View rootView) {
    // Records the id being looked up so the first missing view can be named.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw with
    // id still set to the view that was not found.
    missingId: {
      id = 2131297057;
      RoundTextView titleView = (RoundTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297105;
      View dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = 2131297109;
      View dividerMiddle = rootView.findViewById(id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = 2131297123;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      return new ActionBarBinding2((FrameLayout) rootView, titleView, dividerBottom, dividerMiddle,
          dividerTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
