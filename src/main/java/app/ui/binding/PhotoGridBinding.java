/*
 * Binds a LinearLayout-rooted layout with a RoundTextView title and six RoundImageViews, exposing
 * each as a final field named photo1 to photo6. inflate creates the tree from a fixed layout
 * resource, with or without a parent. bind resolves the title and then the six images in order.
 * All seven children must be present, and the first absent one aborts binding with an exception
 * naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundImageView;
import com.dordenix.meetup.ui.widget.round.RoundTextView;

public final class PhotoGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundTextView titleView;

  @NonNull
  public final RoundImageView photo1;

  @NonNull
  public final RoundImageView photo2;

  @NonNull
  public final RoundImageView photo3;

  @NonNull
  public final RoundImageView photo4;

  @NonNull
  public final RoundImageView photo5;

  @NonNull
  public final RoundImageView photo6;

  public PhotoGridBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView titleView,
      @NonNull RoundImageView photo1, @NonNull RoundImageView photo2,
      @NonNull RoundImageView photo3, @NonNull RoundImageView photo4,
      @NonNull RoundImageView photo5, @NonNull RoundImageView photo6) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photo4 = photo4;
    this.photo5 = photo5;
    this.photo6 = photo6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent LayoutParams until
    // a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492905, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoGridBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the first missing view can be named.
    int id;
    missingId: {
      id = 2131296422;
      RoundTextView titleView = (RoundTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The six image ids are consecutive and photoN is bound to the Nth of them, so photo1 takes
      // the lowest and photo6 the highest.
      id = 2131296944;
      RoundImageView photo1 = (RoundImageView) rootView.findViewById(id);
      if (photo1 == null) {
        break missingId;
      }

      id = 2131296945;
      RoundImageView photo2 = (RoundImageView) rootView.findViewById(id);
      if (photo2 == null) {
        break missingId;
      }

      id = 2131296946;
      RoundImageView photo3 = (RoundImageView) rootView.findViewById(id);
      if (photo3 == null) {
        break missingId;
      }

      id = 2131296947;
      RoundImageView photo4 = (RoundImageView) rootView.findViewById(id);
      if (photo4 == null) {
        break missingId;
      }

      id = 2131296948;
      RoundImageView photo5 = (RoundImageView) rootView.findViewById(id);
      if (photo5 == null) {
        break missingId;
      }

      id = 2131296949;
      RoundImageView photo6 = (RoundImageView) rootView.findViewById(id);
      if (photo6 == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root is cast to LinearLayout, which throws
      // ClassCastException if the layout root has another type.
      return new PhotoGridBinding((LinearLayout) rootView, titleView, photo1, photo2, photo3,
          photo4, photo5, photo6);
    }
    // id still holds the lookup that returned null, so for example a missing fourth image yields
    // the name of the id assigned just before photo4 is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
