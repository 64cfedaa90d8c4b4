/*
 * Gives typed access to one button inside a LinearLayout root that the caller has already
 * inflated; only bind is offered, so this holder never inflates a layout itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button settingsButton;

  public ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.settingsButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    // With a single required child no labeled block is needed: a missing button throws right here,
    // and a root that is not a LinearLayout fails the cast below with ClassCastException.
    int id = 2131296427;
    Button confirmButton = rootView.findViewById(id);
    if (confirmButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ButtonBarBinding((LinearLayout) rootView, confirmButton);
  }
}
