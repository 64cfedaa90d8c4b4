/*
 * Binds the views of a detail layout rooted in a FrameLayout, including images, a RecyclerView,
 * text views and paired selected and unselected containers. inflate builds the tree without
 * attaching and hands it to bind. bind checks each required child in order, stops at the first one
 * absent, and only then builds the binding with final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundConstraintLayout;

public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final RecyclerView rvMeetType;

  @NonNull
  public final TextView tvFreeTime1;

  @NonNull
  public final TextView tvFreeTime2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final RoundConstraintLayout vAuthor;

  @NonNull
  public final ConstraintLayout vFreeTimeSelected;

  @NonNull
  public final TextView vFreeTimeUnselected;

  @NonNull
  public final ConstraintLayout vMeetTypeSelected;

  @NonNull
  public final TextView vMeetTypeUnselected;

  /**
   * Arguments follow bind's order exactly. The run of TextView parameters reference1 to reference6
   * skips reference5. Swapping same-typed neighbours such as tvFreeTime1 and tvFreeTime2, or
   * tvName and tvPercent, would compile silently.
   */
  public ItemDetailBinding(@NonNull FrameLayout rootView,
      @NonNull Button button,
      @NonNull ImageButton backButton,
      @NonNull ImageView avatarView, @NonNull ImageView coverView,
      @NonNull TextView reference1, @NonNull TextView reference2,
      @NonNull TextView reference3, @NonNull TextView reference4,
      @NonNull TextView reference6, @NonNull RecyclerView rvMeetType,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvFreeTime1,
      @NonNull TextView tvFreeTime2, @NonNull TextView tvName,
      @NonNull TextView tvPercent, @NonNull RoundConstraintLayout vAuthor,
      @NonNull ConstraintLayout vFreeTimeSelected, @NonNull TextView vFreeTimeUnselected,
      @NonNull ConstraintLayout vMeetTypeSelected,
      @NonNull TextView vMeetTypeUnselected) {
    this.rootView = rootView;
    this.button = button;
    this.backButton = backButton;
    this.avatarView = avatarView;
    this.coverView = coverView;
    this.rvMeetType = rvMeetType;
    this.tvFreeTime1 = tvFreeTime1;
    this.tvFreeTime2 = tvFreeTime2;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
    this.vAuthor = vAuthor;
    this.vFreeTimeSelected = vFreeTimeSelected;
    this.vFreeTimeUnselected = vFreeTimeUnselected;
    this.vMeetTypeSelected = vMeetTypeSelected;
    this.vMeetTypeUnselected = vMeetTypeUnselected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns the root unattached, with no parent to turn its
    // layout_ attributes into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind casts to
    // FrameLayout, not the parent.
    View root = inflater.inflate(2131492970, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so the error can name the first missing one.
    int id;
    missingId: {
      id = 2131296417;
      // The lookup is typed by the variable. If the view under this id is not a Button, the
      // assignment throws ClassCastException rather than breaking to the missing-view error.
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = 2131296427;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // This id value is also looked up in the chat input and profile layouts under other names.
      // Each lookup searches only its own root's tree, so only this layout's view matters here.
      id = 2131296610;
      ImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131296646;
      ImageView coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = 2131296797;
      TextView reference1 = rootView.findViewById(id);
      if (reference1 == null) {
        break missingId;
      }

      id = 2131296798;
      TextView reference2 = rootView.findViewById(id);
      if (reference2 == null) {
        break missingId;
      }

      id = 2131296799;
      TextView reference3 = rootView.findViewById(id);
      if (reference3 == null) {
        break missingId;
      }

      id = 2131296800;
      TextView reference4 = rootView.findViewById(id);
      if (reference4 == null) {
        break missingId;
      }

      id = 2131296802;
      TextView reference6 = rootView.findViewById(id);
      if (reference6 == null) {
        break missingId;
      }

      id = 2131296826;
      RecyclerView rvMeetType = rootView.findViewById(id);
      if (rvMeetType == null) {
        break missingId;
      }

      id = 2131296847;
      // scrollView and the reference views are required like the rest. If the layout drops any of
      // them, bind throws.
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297035;
      TextView tvFreeTime1 = rootView.findViewById(id);
      if (tvFreeTime1 == null) {
        break missingId;
      }

      id = 2131297036;
      TextView tvFreeTime2 = rootView.findViewById(id);
      if (tvFreeTime2 == null) {
        break missingId;
      }

      id = 2131297057;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131297060;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = 2131297104;
      RoundConstraintLayout vAuthor = rootView.findViewById(id);
      if (vAuthor == null) {
        break missingId;
      }

      id = 2131297111;
      ConstraintLayout vFreeTimeSelected = rootView.findViewById(id);
      if (vFreeTimeSelected == null) {
        break missingId;
      }

      id = 2131297112;
      TextView vFreeTimeUnselected = rootView.findViewById(id);
      if (vFreeTimeUnselected == null) {
        break missingId;
      }

      id = 2131297117;
      ConstraintLayout vMeetTypeSelected = rootView.findViewById(id);
      if (vMeetTypeSelected == null) {
        break missingId;
      }

      id = 2131297118;
      TextView vMeetTypeUnselected = rootView.findViewById(id);
      if (vMeetTypeUnselected == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A missing child is therefore reported
      // before a root of the wrong class.
      return new ItemDetailBinding((FrameLayout) rootView, button,
          backButton, avatarView, coverView,
          reference1, reference2, reference3,
          reference4, reference6, rvMeetType,
          scrollView, tvFreeTime1, tvFreeTime2, tvName, tvPercent, vAuthor,
          vFreeTimeSelected, vFreeTimeUnselected, vMeetTypeSelected, vMeetTypeUnselected);
    }
    // id holds the first failing lookup's value. For example, a missing tvPercent stops the chain
    // there, names tvPercent, and leaves vAuthor and the later views unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
