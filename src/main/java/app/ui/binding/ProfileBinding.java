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

/**
 * Holds the views of one inflated profile layout whose root is a FrameLayout. Every field is
 * assigned only after bind has found each looked-up view, so none is null.
 */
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

  public ProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton androidxAppcompatImageButton,
      @NonNull ConstraintLayout androidxConstraintlayoutWidgetConstraintlayout,
      @NonNull ImageView androidxConstraintlayoutWidgetConstraintlayout2,
      @NonNull ImageView androidxConstraintlayoutWidgetConstraintlayout3,
      @NonNull RecyclerView childLayout, @NonNull ImageView distanceView,
      @NonNull ImageView genderView, @NonNull TextView nameLabel, @NonNull TextView nameView,
      @NonNull TextView priceView, @NonNull TextView priceLabel,
      @NonNull ConstraintLayout propertyView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView3,
      @NonNull AppCompatTextView tabLayout, @NonNull TextView tagEight,
      @NonNull AppCompatTextView tagFifth, @NonNull TextView tagFirst,
      @NonNull TextView tagFour, @NonNull TextView tagLayout2,
      @NonNull AppCompatTextView tagLayout3,
      @NonNull AppCompatTextView tagOne, @NonNull AppCompatTextView tagSecond,
      @NonNull AppCompatTextView tagSeven, @NonNull AppCompatTextView tagSix,
      @NonNull TextView tvAddress, @NonNull LinearLayout tvDepotImgs,
      @NonNull LinearLayout tvDepotOutlets, @NonNull ConstraintLayout viewStub) {
    this.rootView = rootView;
    this.closeButton = androidxAppcompatImageButton;
    this.headerLayout = androidxConstraintlayoutWidgetConstraintlayout;
    this.coverImage = androidxConstraintlayoutWidgetConstraintlayout2;
    this.avatarImage = androidxConstraintlayoutWidgetConstraintlayout3;
    this.recyclerView = childLayout;
    this.reference2 = distanceView;
    this.reference3 = genderView;
    this.reference5 = nameView;
    this.reference6 = priceView;
    this.propertyView = propertyView;
    this.rvActivity = recyclerView;
    this.rvMeetType = recyclerView3;
    this.tvAddress = tabLayout;
    this.tvAge = tagEight;
    this.tvCompany = tagFifth;
    this.tvEmotion = tagFirst;
    this.tvFreeTime1 = tagFour;
    this.tvFreeTime2 = tagLayout2;
    this.tvHeight = tagLayout3;
    this.tvHometown = tagOne;
    this.tvJob = tagSecond;
    this.tvName = tagSeven;
    this.tvSchool = tagSix;
    this.tvSummary = tvAddress;
    this.vActivity = tvDepotImgs;
    this.vEmotion = tvDepotOutlets;
    this.vMeetType = viewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes build no LayoutParams until the view is added to
   * a container.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root instead of the parent, and bind
    // casts that root to FrameLayout.
    View root = inflater.inflate(2131492971, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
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
      ImageButton androidxAppcompatImageButton = rootView.findViewById(id);
      if (androidxAppcompatImageButton == null) {
        break missingId;
      }

      id = 2131296454;
      ConstraintLayout androidxConstraintlayoutWidgetConstraintlayout = rootView.findViewById(id);
      if (androidxConstraintlayoutWidgetConstraintlayout == null) {
        break missingId;
      }

      // This id is also looked up in other bindings. findViewById searches only rootView's own
      // subtree, so each binding finds the view in its own layout.
      id = 2131296610;
      ImageView androidxConstraintlayoutWidgetConstraintlayout2 = rootView.findViewById(id);
      if (androidxConstraintlayoutWidgetConstraintlayout2 == null) {
        break missingId;
      }

      id = 2131296628;
      ImageView androidxConstraintlayoutWidgetConstraintlayout3 = rootView.findViewById(id);
      if (androidxConstraintlayoutWidgetConstraintlayout3 == null) {
        break missingId;
      }

      id = 2131296795;
      RecyclerView childLayout = rootView.findViewById(id);
      if (childLayout == null) {
        break missingId;
      }

      id = 2131296798;
      // Each result is assigned to its declared type, so the view under that id must be that type
      // or a subclass. Otherwise ClassCastException is thrown here instead of a missing-view
      // error.
      ImageView distanceView = rootView.findViewById(id);
      if (distanceView == null) {
        break missingId;
      }

      id = 2131296799;
      ImageView genderView = rootView.findViewById(id);
      if (genderView == null) {
        break missingId;
      }

      id = 2131296800;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = 2131296801;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = 2131296802;
      TextView priceView = rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = 2131296803;
      TextView priceLabel = rootView.findViewById(id);
      if (priceLabel == null) {
        break missingId;
      }

      id = 2131296804;
      ConstraintLayout propertyView = rootView.findViewById(id);
      if (propertyView == null) {
        break missingId;
      }

      id = 2131296822;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296826;
      RecyclerView recyclerView3 = rootView.findViewById(id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = 2131297003;
      // AppCompatTextView is required here, not just TextView. A plain TextView under this id
      // throws ClassCastException.
      AppCompatTextView tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297005;
      TextView tagEight = rootView.findViewById(id);
      if (tagEight == null) {
        break missingId;
      }

      id = 2131297015;
      AppCompatTextView tagFifth = rootView.findViewById(id);
      if (tagFifth == null) {
        break missingId;
      }

      id = 2131297028;
      TextView tagFirst = rootView.findViewById(id);
      if (tagFirst == null) {
        break missingId;
      }

      id = 2131297035;
      TextView tagFour = rootView.findViewById(id);
      if (tagFour == null) {
        break missingId;
      }

      id = 2131297036;
      TextView tagLayout2 = rootView.findViewById(id);
      if (tagLayout2 == null) {
        break missingId;
      }

      id = 2131297040;
      AppCompatTextView tagLayout3 = rootView.findViewById(id);
      if (tagLayout3 == null) {
        break missingId;
      }

      id = 2131297041;
      AppCompatTextView tagOne = rootView.findViewById(id);
      if (tagOne == null) {
        break missingId;
      }

      id = 2131297044;
      AppCompatTextView tagSecond = rootView.findViewById(id);
      if (tagSecond == null) {
        break missingId;
      }

      id = 2131297057;
      AppCompatTextView tagSeven = rootView.findViewById(id);
      if (tagSeven == null) {
        break missingId;
      }

      id = 2131297066;
      AppCompatTextView tagSix = rootView.findViewById(id);
      if (tagSix == null) {
        break missingId;
      }

      id = 2131297072;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = 2131297102;
      LinearLayout tvDepotImgs = rootView.findViewById(id);
      if (tvDepotImgs == null) {
        break missingId;
      }

      id = 2131297110;
      LinearLayout tvDepotOutlets = rootView.findViewById(id);
      if (tvDepotOutlets == null) {
        break missingId;
      }

      id = 2131297115;
      ConstraintLayout viewStub = rootView.findViewById(id);
      if (viewStub == null) {
        break missingId;
      }

      // Arguments must keep the constructor's parameter order. Most are TextView or
      // AppCompatTextView, and an AppCompatTextView fits a TextView parameter, so a swap among
      // them can compile while binding the wrong views. The root cast requires a FrameLayout.
      return new ProfileBinding((FrameLayout) rootView, androidxAppcompatImageButton,
          androidxConstraintlayoutWidgetConstraintlayout,
          androidxConstraintlayoutWidgetConstraintlayout2,
          androidxConstraintlayoutWidgetConstraintlayout3, childLayout, distanceView, genderView,
          nameLabel, nameView, priceView, priceLabel, propertyView, recyclerView, recyclerView3,
          tabLayout, tagEight, tagFifth, tagFirst, tagFour, tagLayout2, tagLayout3, tagOne,
          tagSecond, tagSeven, tagSix, tvAddress, tvDepotImgs, tvDepotOutlets, viewStub);
    }
    // Only reached through a break, so id holds the missing view. getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
