/*
 * Binds a layout whose root is a LinearLayout holding a RoundLineEditText, an included toolbar and
 * a TextView. Both inflate overloads create the root and pass it to bind. bind finds the input,
 * then the toolbar, which it wraps in an ActionBarBinding, then the text view, and throws naming
 * the first child that is missing. The result keeps final references to the root, the input, the
 * text view and the toolbar binding.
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

import com.dordenix.meetup.ui.widget.round.RoundLineEditText;

public final class RoundEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundLineEditText edContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ActionBarBinding titleBar;

  /**
   * Parameter order follows the lookup order in bind; the text view comes last even though it is
   * assigned to a field declared before titleBar.
   */
  public RoundEditBinding(@NonNull LinearLayout rootView, @NonNull RoundLineEditText input,
      @NonNull ActionBarBinding toolbar, @NonNull TextView label) {
    this.rootView = rootView;
    this.edContent = input;
    this.titleBar = toolbar;
    this.tvContent = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and false leaves the root detached, with no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind works on this layout's root. If attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(2131492969, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundEditBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break keeps the ID that failed. For example, a
    // layout with the input but no toolbar fails before the text view is searched.
    missingId: {
      id = 2131296513;
      RoundLineEditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = 2131296983;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped as soon as it is found, before the text view is checked, so
      // ActionBarBinding.bind runs even when binding then fails on the text view.
      ActionBarBinding binding_toolbar = ActionBarBinding.bind(toolbar);

      id = 2131297016;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the cast requires a LinearLayout root.
      return new RoundEditBinding((LinearLayout) rootView, input, binding_toolbar, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
