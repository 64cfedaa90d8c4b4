/*
 * Gives typed access to the views of a profile layout rooted in a FrameLayout: images, three
 * RecyclerViews, layout containers and many text fields. inflate creates the tree unattached and
 * passes it to bind, and bind also works on a root built elsewhere. bind walks the required ids in
 * a fixed order, breaks out at the first null and throws with that view's resource name. Otherwise
 * it returns a binding whose fields are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView reference2;

  @NonNull
  public final ImageView reference3;

  @NonNull
  public final TextView reference5;

  @NonNull
  public final TextView reference6;

  @NonNull
  public final ConstraintLayout propertyView;

  @NonNull
  public final RecyclerView rvActivity;

  @NonNull
  public final RecyclerView rvMeetType;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final AppCompatTextView tvCompany;

  @NonNull
  public final TextView tvEmotion;

  @NonNull
  public final TextView tvFreeTime1;

  @NonNull
  public final TextView tvFreeTime2;

  @NonNull
  public final AppCompatTextView tvHeight;

  @NonNull
  public final AppCompatTextView tvHometown;

  @NonNull
  public final AppCompatTextView tvJob;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSchool;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final LinearLayout vActivity;

  @NonNull
  public final LinearLayout vEmotion;

  @NonNull
  public final ConstraintLayout vMeetType;

  /**
   * Arguments mirror bind's order. rvActivity and rvMeetType are adjacent RecyclerViews, and
   * tvHeight through tvSchool are five adjacent AppCompatTextViews. A swap among them compiles and
   * only shows up as the wrong view being filled on screen.
   */
  public ProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeButton,
      @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView coverImage,
      @NonNull ImageView avatarImage,
      @NonNull RecyclerView recyclerView, @NonNull ImageView reference2,
      @NonNull ImageView reference3, @NonNull TextView reference4, @NonNull TextView reference5,
      @NonNull TextView reference6, @NonNull TextView reference7,
      @NonNull ConstraintLayout propertyView,
      @NonNull RecyclerView rvActivity, @NonNull RecyclerView rvMeetType,
      @NonNull AppCompatTextView tvAddress, @NonNull TextView tvAge,
      @NonNull AppCompatTextView tvCompany, @NonNull TextView tvEmotion,
      @NonNull TextView tvFreeTime1, @NonNull TextView tvFreeTime2,
      @NonNull AppCompatTextView tvHeight,
      @NonNull AppCompatTextView tvHometown, @NonNull AppCompatTextView tvJob,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSchool,
      @NonNull TextView tvSummary, @NonNull LinearLayout vActivity,
      @NonNull LinearLayout vEmotion, @NonNull ConstraintLayout vMeetType) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headerLayout = headerLayout;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.recyclerView = recyclerView;
    this.reference2 = reference2;
    this.reference3 = reference3;
    this.reference5 = reference5;
    this.reference6 = reference6;
    this.propertyView = propertyView;
    this.rvActivity = rvActivity;
    this.rvMeetType = rvMeetType;
    this.tvAddress = tvAddress;
    this.tvAge = tvAge;
    this.tvCompany = tvCompany;
    this.tvEmotion = tvEmotion;
    this.tvFreeTime1 = tvFreeTime1;
    this.tvFreeTime2 = tvFreeTime2;
    this.tvHeight = tvHeight;
    this.tvHometown = tvHometown;
    this.tvJob = tvJob;
    this.tvName = tvName;
    this.tvSchool = tvSchool;
    this.tvSummary = tvSummary;
    this.vActivity = vActivity;
    this.vEmotion = vEmotion;
    this.vMeetType = vMeetType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root returns unattached and its layout_
    // attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root and bind can cast it
    // to FrameLayout. Passing the parent lets it supply LayoutParams.
    View root = inflater.inflate(2131492971, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so the error can name the first missing one.
    int id;
    missingId: {
      id = 2131296415;
      // The generic lookup is cast to the declared type. A view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131296454;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      // This same id value is bound as ivAvatar in the chat input layout. findViewById searches
      // only this root's tree, so that other binding has no effect here.
      id = 2131296610;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131296628;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131296795;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // reference2 and reference3 are looked up as ImageView, while the same id values are
      // TextViews in the item detail layout. The cast depends only on what this layout declares
      // under each id.
      id = 2131296798;
      ImageView reference2 = rootView.findViewById(id);
      if (reference2 == null) {
        break missingId;
      }

      id = 2131296799;
      ImageView reference3 = rootView.findViewById(id);
      if (reference3 == null) {
        break missingId;
      }

      // reference4 and reference7 must be present too. The chain breaks on either, so removing
      // them from the layout makes bind throw.
      id = 2131296800;
      TextView reference4 = rootView.findViewById(id);
      if (reference4 == null) {
        break missingId;
      }

      id = 2131296801;
      TextView reference5 = rootView.findViewById(id);
      if (reference5 == null) {
        break missingId;
      }

      id = 2131296802;
      TextView reference6 = rootView.findViewById(id);
      if (reference6 == null) {
        break missingId;
      }

      id = 2131296803;
      TextView reference7 = rootView.findViewById(id);
      if (reference7 == null) {
        break missingId;
      }

      id = 2131296804;
      ConstraintLayout propertyView = rootView.findViewById(id);
      if (propertyView == null) {
        break missingId;
      }

      id = 2131296822;
      RecyclerView rvActivity = rootView.findViewById(id);
      if (rvActivity == null) {
        break missingId;
      }

      id = 2131296826;
      RecyclerView rvMeetType = rootView.findViewById(id);
      if (rvMeetType == null) {
        break missingId;
      }

      id = 2131297003;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = 2131297005;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = 2131297015;
      AppCompatTextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = 2131297028;
      TextView tvEmotion = rootView.findViewById(id);
      if (tvEmotion == null) {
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

      id = 2131297040;
      AppCompatTextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = 2131297041;
      AppCompatTextView tvHometown = rootView.findViewById(id);
      if (tvHometown == null) {
        break missingId;
      }

      id = 2131297044;
      AppCompatTextView tvJob = rootView.findViewById(id);
      if (tvJob == null) {
        break missingId;
      }

      // Here tvName must be an AppCompatTextView. A plain TextView under this id would fail the
      // cast, even though the item detail binding accepts one for the same id value.
      id = 2131297057;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131297066;
      AppCompatTextView tvSchool = rootView.findViewById(id);
      if (tvSchool == null) {
        break missingId;
      }

      id = 2131297072;
      TextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      id = 2131297102;
      LinearLayout vActivity = rootView.findViewById(id);
      if (vActivity == null) {
        break missingId;
      }

      id = 2131297110;
      LinearLayout vEmotion = rootView.findViewById(id);
      if (vEmotion == null) {
        break missingId;
      }

      id = 2131297115;
      ConstraintLayout vMeetType = rootView.findViewById(id);
      if (vMeetType == null) {
        break missingId;
      }

      // The root is cast only after every child lookup passed. A missing child is therefore
      // reported before a root of the wrong class.
      return new ProfileBinding((FrameLayout) rootView, closeButton,
          headerLayout,
          coverImage,
          avatarImage, recyclerView, reference2, reference3,
          reference4, reference5, reference6, reference7, propertyView, rvActivity, rvMeetType,
          tvAddress, tvAge, tvCompany, tvEmotion, tvFreeTime1, tvFreeTime2, tvHeight, tvHometown,
          tvJob, tvName, tvSchool, tvSummary, vActivity, vEmotion, vMeetType);
    }
    // With 29 lookups, id pins down which one failed. For example, if only vEmotion is absent,
    // every earlier check passes, the message names vEmotion, and vMeetType is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
