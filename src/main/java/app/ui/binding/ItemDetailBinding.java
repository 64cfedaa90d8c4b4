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

/**
 * Holds the views of one inflated item-detail layout whose root is a FrameLayout. Fields are
 * assigned only after bind has found every looked-up view.
 */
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

  public ItemDetailBinding(@NonNull FrameLayout rootView,
      @NonNull Button androidxAppcompatButton,
      @NonNull ImageButton androidxAppcompatImageButton,
      @NonNull ImageView androidxAppcompatImageView, @NonNull ImageView androidxAppcompatImageView2,
      @NonNull TextView androidxAppcompatTextView3, @NonNull TextView androidxAppcompatTextView4,
      @NonNull TextView androidxAppcompatTextView5, @NonNull TextView androidxAppcompatTextView6,
      @NonNull TextView androidxAppcompatTextView7, @NonNull RecyclerView appbarLayout,
      @NonNull NestedScrollView collapsingToolbarLayout, @NonNull TextView detailAge,
      @NonNull TextView detailCount, @NonNull TextView detailHi,
      @NonNull TextView detailTime, @NonNull RoundConstraintLayout detailWrap,
      @NonNull ConstraintLayout detailWrap2, @NonNull TextView detailWrap3,
      @NonNull ConstraintLayout recycledDelegateViewpoolListener,
      @NonNull TextView viewBinder) {
    this.rootView = rootView;
    this.button = androidxAppcompatButton;
    this.backButton = androidxAppcompatImageButton;
    this.avatarView = androidxAppcompatImageView;
    this.coverView = androidxAppcompatImageView2;
    this.rvMeetType = appbarLayout;
    this.tvFreeTime1 = detailAge;
    this.tvFreeTime2 = detailCount;
    this.tvName = detailHi;
    this.tvPercent = detailTime;
    this.vAuthor = detailWrap;
    this.vFreeTimeSelected = detailWrap2;
    this.vFreeTimeUnselected = detailWrap3;
    this.vMeetTypeSelected = recycledDelegateViewpoolListener;
    this.vMeetTypeUnselected = viewBinder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not turned into LayoutParams
   * until the view is added somewhere.
   */
  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the inflated root, which bind then
    // casts to FrameLayout. parent is passed only so LayoutParams are built for it.
    View root = inflater.inflate(2131492970, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so the error can name the first missing one.
    int id;
    // Lookups run in this order and stop at the first view not found, and that view's id is the
    // one reported.
    missingId: {
      id = 2131296417;
      Button androidxAppcompatButton = rootView.findViewById(id);
      if (androidxAppcompatButton == null) {
        break missingId;
      }

      id = 2131296427;
      ImageButton androidxAppcompatImageButton = rootView.findViewById(id);
      if (androidxAppcompatImageButton == null) {
        break missingId;
      }

      id = 2131296610;
      ImageView androidxAppcompatImageView = rootView.findViewById(id);
      if (androidxAppcompatImageView == null) {
        break missingId;
      }

      id = 2131296646;
      ImageView androidxAppcompatImageView2 = rootView.findViewById(id);
      if (androidxAppcompatImageView2 == null) {
        break missingId;
      }

      id = 2131296797;
      TextView androidxAppcompatTextView3 = rootView.findViewById(id);
      if (androidxAppcompatTextView3 == null) {
        break missingId;
      }

      id = 2131296798;
      TextView androidxAppcompatTextView4 = rootView.findViewById(id);
      if (androidxAppcompatTextView4 == null) {
        break missingId;
      }

      id = 2131296799;
      TextView androidxAppcompatTextView5 = rootView.findViewById(id);
      if (androidxAppcompatTextView5 == null) {
        break missingId;
      }

      id = 2131296800;
      TextView androidxAppcompatTextView6 = rootView.findViewById(id);
      if (androidxAppcompatTextView6 == null) {
        break missingId;
      }

      id = 2131296802;
      TextView androidxAppcompatTextView7 = rootView.findViewById(id);
      if (androidxAppcompatTextView7 == null) {
        break missingId;
      }

      id = 2131296826;
      RecyclerView appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = 2131296847;
      NestedScrollView collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = 2131297035;
      TextView detailAge = rootView.findViewById(id);
      if (detailAge == null) {
        break missingId;
      }

      id = 2131297036;
      TextView detailCount = rootView.findViewById(id);
      if (detailCount == null) {
        break missingId;
      }

      id = 2131297057;
      TextView detailHi = rootView.findViewById(id);
      if (detailHi == null) {
        break missingId;
      }

      id = 2131297060;
      TextView detailTime = rootView.findViewById(id);
      if (detailTime == null) {
        break missingId;
      }

      id = 2131297104;
      RoundConstraintLayout detailWrap = rootView.findViewById(id);
      if (detailWrap == null) {
        break missingId;
      }

      id = 2131297111;
      ConstraintLayout detailWrap2 = rootView.findViewById(id);
      if (detailWrap2 == null) {
        break missingId;
      }

      id = 2131297112;
      TextView detailWrap3 = rootView.findViewById(id);
      if (detailWrap3 == null) {
        break missingId;
      }

      id = 2131297117;
      ConstraintLayout recycledDelegateViewpoolListener = rootView.findViewById(id);
      if (recycledDelegateViewpoolListener == null) {
        break missingId;
      }

      id = 2131297118;
      TextView viewBinder = rootView.findViewById(id);
      if (viewBinder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Arguments must keep the
      // constructor's order. Seven TextViews and two ImageViews sit side by side, so a swap
      // compiles yet binds the wrong views.
      return new ItemDetailBinding((FrameLayout) rootView, androidxAppcompatButton,
          androidxAppcompatImageButton, androidxAppcompatImageView, androidxAppcompatImageView2,
          androidxAppcompatTextView3, androidxAppcompatTextView4, androidxAppcompatTextView5,
          androidxAppcompatTextView6, androidxAppcompatTextView7, appbarLayout,
          collapsingToolbarLayout, detailAge, detailCount, detailHi, detailTime, detailWrap,
          detailWrap2, detailWrap3, recycledDelegateViewpoolListener, viewBinder);
    }
    // Reached only through a break, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
