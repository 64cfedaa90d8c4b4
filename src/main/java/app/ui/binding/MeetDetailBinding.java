/*
 * Collects the views of a detail screen, rooted in a FrameLayout, into one holder. These include a
 * submit row, several images and round images, a loading and empty view, an info card, a nested
 * title bar, and text views for the meeting and user fields. inflate creates the layout detached
 * and passes it to bind. bind runs twenty-three lookups in a fixed order, hands one subtree to
 * TitleBarBinding.bind and throws on the first missing view. Only part of what bind finds is kept
 * as fields.
 */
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

public final class MeetDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundLinearLayout cdMeetSubmit;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final RoundImageView ivSubmitMore;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LoadingEmptyView emptyView;

  @NonNull
  public final RoundConstraintLayout infoCard;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvMeetAddress;

  @NonNull
  public final TextView tvMeetContent;

  @NonNull
  public final TextView tvMeetSubmit;

  @NonNull
  public final RoundTextView tvMeetTime;

  @NonNull
  public final TextView tvMeetTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View view5;

  /**
   * Takes all twenty-three results of bind plus the root but stores only sixteen of them. The
   * scroll container, top layout, profession image, back icon, nested title bar binding, bio text
   * and title text must be present for bind to succeed, yet they are not exposed as fields.
   */
  public MeetDetailBinding(@NonNull FrameLayout rootView, @NonNull RoundLinearLayout cdMeetSubmit,
      @NonNull NestedScrollView content, @NonNull LinearLayout topLayout,
      @NonNull ImageView detailProfession, @NonNull ImageView avatarView,
      @NonNull ImageView thumbnailImage, @NonNull RoundImageView ivSubmitMore,
      @NonNull RoundImageView ivAvatar,
      @NonNull ImageView closeIcon, @NonNull AppCompatImageView backIcon,
      @NonNull LoadingEmptyView emptyView,
      @NonNull RoundConstraintLayout infoCard,
      @NonNull TitleBarBinding root, @NonNull TextView tvAge,
      @NonNull TextView tvDetailBio, @NonNull TextView tvMeetAddress,
      @NonNull TextView tvMeetContent, @NonNull TextView tvMeetSubmit,
      @NonNull RoundTextView tvMeetTime, @NonNull TextView tvMeetTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName, @NonNull View view5) {
    this.rootView = rootView;
    this.cdMeetSubmit = cdMeetSubmit;
    this.avatarView = avatarView;
    this.thumbnailImage = thumbnailImage;
    this.ivSubmitMore = ivSubmitMore;
    this.ivAvatar = ivAvatar;
    this.closeIcon = closeIcon;
    this.emptyView = emptyView;
    this.infoCard = infoCard;
    this.tvAge = tvAge;
    this.tvMeetAddress = tvMeetAddress;
    this.tvMeetContent = tvMeetContent;
    this.tvMeetSubmit = tvMeetSubmit;
    this.tvMeetTime = tvMeetTime;
    this.tvMeetTitle = tvMeetTitle;
    this.tvUserName = tvUserName;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached convenience form: parent is null and attachToParent is false, so the caller must
    // add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so the FrameLayout root, not parent, reaches bind;
    // with attachToParent true, parent has to be non-null for addView.
    View root = inflater.inflate(2131492957, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. The first one that returns null breaks out with id left at its
    // id, so later views are never searched and only that one is named in the exception.
    missingId: {
      id = 2131296436;
      RoundLinearLayout cdMeetSubmit = rootView.findViewById(id);
      if (cdMeetSubmit == null) {
        break missingId;
      }

      id = 2131296479;
      // Generic findViewById takes its target type from the variable, so a view of an incompatible
      // class under this id throws ClassCastException here rather than returning null.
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
      ImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131296641;
      ImageView thumbnailImage = rootView.findViewById(id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = 2131296652;
      RoundImageView ivSubmitMore = rootView.findViewById(id);
      if (ivSubmitMore == null) {
        break missingId;
      }

      id = 2131296657;
      RoundImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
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
      RoundConstraintLayout infoCard = rootView.findViewById(id);
      if (infoCard == null) {
        break missingId;
      }

      id = 2131296983;
      // The title bar subtree is found as a plain View and wrapped by TitleBarBinding.bind before
      // the remaining lookups run. The constructor receives the wrapper, not the raw view.
      View root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }
      TitleBarBinding binding_root = TitleBarBinding.bind(root);

      id = 2131297005;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = 2131297027;
      TextView tvDetailBio = rootView.findViewById(id);
      if (tvDetailBio == null) {
        break missingId;
      }

      id = 2131297048;
      TextView tvMeetAddress = rootView.findViewById(id);
      if (tvMeetAddress == null) {
        break missingId;
      }

      id = 2131297049;
      TextView tvMeetContent = rootView.findViewById(id);
      if (tvMeetContent == null) {
        break missingId;
      }

      id = 2131297050;
      TextView tvMeetSubmit = rootView.findViewById(id);
      if (tvMeetSubmit == null) {
        break missingId;
      }

      id = 2131297051;
      RoundTextView tvMeetTime = rootView.findViewById(id);
      if (tvMeetTime == null) {
        break missingId;
      }

      id = 2131297052;
      TextView tvMeetTitle = rootView.findViewById(id);
      if (tvMeetTitle == null) {
        break missingId;
      }

      id = 2131297075;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131297084;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = 2131297122;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child was found, so a root of another
      // type fails with ClassCastException rather than a missing-view error.
      return new MeetDetailBinding((FrameLayout) rootView, cdMeetSubmit, content, topLayout,
          detailProfession, avatarView, thumbnailImage, ivSubmitMore, ivAvatar, closeIcon,
          backIcon, emptyView, infoCard, binding_root, tvAge,
          tvDetailBio, tvMeetAddress, tvMeetContent, tvMeetSubmit, tvMeetTime, tvMeetTitle, tvTitle,
          tvUserName, view5);
    }
    // getResourceName turns the failing id into its package:type/name string, so the message shows
    // the entry name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
