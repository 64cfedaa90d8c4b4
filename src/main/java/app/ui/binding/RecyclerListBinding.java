/*
 * Gives typed access to a RecyclerView and a text view inside an already inflated LinearLayout
 * root; there is no inflate here, so callers must supply the root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipView;

  /**
   * recyclerView and tipView hold the first and second views bind finds, in that order.
   */
  public RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull TextView feedbackText) {
    this.rootView = rootView;
    this.recyclerView = recycler;
    this.tipView = feedbackText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up first, so a layout lacking both children reports the list's id, not
    // the text view's.
    missingId: {
      id = 2131296795;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = 2131297080;
      TextView feedbackText = rootView.findViewById(id);
      if (feedbackText == null) {
        break missingId;
      }

      return new RecyclerListBinding((LinearLayout) rootView, recycler, feedbackText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
