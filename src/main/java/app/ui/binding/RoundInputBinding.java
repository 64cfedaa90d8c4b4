/*
 * Binds an input row rooted in a LinearLayout that holds an action view, an editable field and a
 * text view. The one-argument inflate delegates with no parent. The three-argument form inflates
 * the layout and passes the root to bind, which returns a holder only when all three children
 * exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordenix.meetup.ui.widget.round.RoundEditText;
import com.dordenix.meetup.ui.widget.round.RoundTextView;

import androidx.viewbinding.ViewBinding;

public final class RoundInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundTextView btnOk;

  @NonNull
  public final RoundEditText etName;

  @NonNull
  public final TextView tvError;

  /**
   * btnOk, etName and tvError take the action, input and hint views that bind finds, in that
   * order.
   */
  public RoundInputBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView action,
      @NonNull RoundEditText input, @NonNull TextView hint) {
    this.rootView = rootView;
    this.btnOk = action;
    this.etName = input;
    this.tvError = hint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no parent-derived layout params and is not attached; the
    // caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492909, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundInputBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups share one failure path: whichever returns null first leaves its id in id, and
    // only that view is named in the thrown exception.
    missingId: {
      id = 2131296423;
      RoundTextView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = 2131296538;
      RoundEditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = 2131297030;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      return new RoundInputBinding((LinearLayout) rootView, action, input, hint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
