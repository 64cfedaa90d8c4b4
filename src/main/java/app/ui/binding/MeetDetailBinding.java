package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.loading.LoadingEmptyView;
import com.dordenix.meetup.ui.widget.round.RoundConstraintLayout;
import com.dordenix.meetup.ui.widget.round.RoundImageView;
import com.dordenix.meetup.ui.widget.round.RoundLinearLayout;
import com.dordenix.meetup.ui.widget.round.RoundTextView;

/**
 * Binds a detail screen with a FrameLayout root. It holds many images and texts, a loading/empty
 * view and an included title bar.
 */
public final class MeetDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundLinearLayout bottomLayout;

  @NonNull
  public final ImageView detailAvatar;

  @NonNull
  public final ImageView detailChose;

  @NonNull
  public final RoundImageView detailBackground;

  @NonNull
  public final RoundImageView detailImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LoadingEmptyView emptyView;

  @NonNull
  public final RoundConstraintLayout detailInfoCard;

  @NonNull
  public final TextView tvDetailName;

  @NonNull
  public final TextView tvDetailAge;

  @NonNull
  public final TextView tvDetailCity;

  @NonNull
  public final TextView tvDetailSubName;

  @NonNull
  public final RoundTextView tvOption;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView footMessage;

  @NonNull
  public final View view5;

  public MeetDetailBinding(@NonNull FrameLayout rootView, @NonNull RoundLinearLayout bottomLayout,
      @NonNull NestedScrollView content, @NonNull LinearLayout topLayout,
      @NonNull ImageView detailProfession, @NonNull ImageView detailAvatar,
      @NonNull ImageView detailChose, @NonNull RoundImageView detailBackground,
      @NonNull RoundImageView detailImage,
      @NonNull ImageView closeIcon, @NonNull AppCompatImageView backIcon,
      @NonNull LoadingEmptyView emptyView,
      @NonNull RoundConstraintLayout detailInfoCard,
      @NonNull TitleBarBinding root, @NonNull TextView tvDetailName,
      @NonNull TextView tvDetailBio, @NonNull TextView tvDetailAge,
      @NonNull TextView tvDetailCity, @NonNull TextView tvDetailSubName,
      @NonNull RoundTextView tvOption, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView footMessage, @NonNull View view5) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.detailAvatar = detailAvatar;
    this.detailChose = detailChose;
    this.detailBackground = detailBackground;
    this.detailImage = detailImage;
    this.closeIcon = closeIcon;
    this.emptyView = emptyView;
    this.detailInfoCard = detailInfoCard;
    this.tvDetailName = tvDetailName;
    this.tvDetailAge = tvDetailAge;
    this.tvDetailCity = tvDetailCity;
    this.tvDetailSubName = tvDetailSubName;
    this.tvOption = tvOption;
    this.tvTime = tvTime;
    this.footMessage = footMessage;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below so that bind receives the layout root, not the parent.
    View root = inflater.inflate(2131492957, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetDetailBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-three lookups run in order, and any single one that fails aborts the bind. id always
    // holds the one just tried, so the exception names the exact missing view.
    missingId: {
      id = 2131296436;
      RoundLinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131296479;
      NestedScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = 2131296551;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131296583;
      ImageView detailProfession = rootView.findViewById(id);
      if (detailProfession == null) {
        break missingId;
      }

      id = 2131296603;
      ImageView detailAvatar = rootView.findViewById(id);
      if (detailAvatar == null) {
        break missingId;
      }

      id = 2131296641;
      ImageView detailChose = rootView.findViewById(id);
      if (detailChose == null) {
        break missingId;
      }

      id = 2131296652;
      RoundImageView detailBackground = rootView.findViewById(id);
      if (detailBackground == null) {
        break missingId;
      }

      id = 2131296657;
      RoundImageView detailImage = rootView.findViewById(id);
      if (detailImage == null) {
        break missingId;
      }

      id = 2131296658;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131296659;
      AppCompatImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131296682;
      LoadingEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131296791;
      RoundConstraintLayout detailInfoCard = rootView.findViewById(id);
      if (detailInfoCard == null) {
        break missingId;
      }

      id = 2131296983;
      // The included title bar is first required to exist here as a plain View. Its absence is
      // reported like any other missing id.
      View root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }
      // The included layout is bound by TitleBarBinding.bind before the remaining lookups run.
      // Whatever that call throws propagates out of this bind.
      TitleBarBinding binding_root = TitleBarBinding.bind(root);

      id = 2131297005;
      TextView tvDetailName = rootView.findViewById(id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = 2131297027;
      TextView tvDetailBio = rootView.findViewById(id);
      if (tvDetailBio == null) {
        break missingId;
      }

      id = 2131297048;
      TextView tvDetailAge = rootView.findViewById(id);
      if (tvDetailAge == null) {
        break missingId;
      }

      id = 2131297049;
      TextView tvDetailCity = rootView.findViewById(id);
      if (tvDetailCity == null) {
        break missingId;
      }

      id = 2131297050;
      TextView tvDetailSubName = rootView.findViewById(id);
      if (tvDetailSubName == null) {
        break missingId;
      }

      id = 2131297051;
      RoundTextView tvOption = rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      id = 2131297052;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The view at this id must be a TextView. A different view type throws ClassCastException on
      // assignment.
      id = 2131297075;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131297084;
      TextView footMessage = rootView.findViewById(id);
      if (footMessage == null) {
        break missingId;
      }

      id = 2131297122;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new MeetDetailBinding((FrameLayout) rootView, bottomLayout, content, topLayout,
          detailProfession, detailAvatar, detailChose, detailBackground, detailImage, closeIcon,
          backIcon, emptyView, detailInfoCard, binding_root, tvDetailName,
          tvDetailBio, tvDetailAge, tvDetailCity, tvDetailSubName, tvOption, tvTime, tvTitle,
          footMessage, view5);
    }
    // Reached only through a break from the block above, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
