/*
 * Binds a layout whose root is a LinearLayout holding an EditText, a second TextView and an
 * included toolbar. Both inflate overloads create the root and pass it to bind. bind finds the
 * three children by ID, in the order input, tips, toolbar, wraps the toolbar in an
 * ActionBarBinding, and throws naming the first one missing. The object it returns has fields for
 * the root, the input and the toolbar binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final ActionBarBinding titleBar;

  /**
   * Parameters come in the lookup order used by bind.
   */
  public SearchBarBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull TextView tips, @NonNull ActionBarBinding toolbar) {
    this.rootView = rootView;
    this.edContent = input;
    this.titleBar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always receives this layout's root. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(2131492967, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed, so only the first missing view is reported
    // and later ones are not searched.
    missingId: {
      id = 2131296513;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = 2131296797;
      // The tips view is required: a layout without it fails here, before the toolbar is looked
      // up.
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = 2131296983;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ActionBarBinding binding_toolbar = ActionBarBinding.bind(toolbar);

      // The cast requires a LinearLayout root and runs only after all three lookups succeed.
      return new SearchBarBinding((LinearLayout) rootView, input, tips, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
