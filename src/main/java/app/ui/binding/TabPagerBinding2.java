/*
 * Wraps a tabbed pager screen whose root is a LinearLayout. It exposes a round frame, a create
 * icon, a tab layout, a text view and a ViewPager2. inflate builds the layout detached and hands
 * it to bind, which requires seven children in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dordenix.meetup.ui.widget.recycleview.ViewPager2OutWrapper;
import com.dordenix.meetup.ui.widget.round.RoundFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundFrameLayout cvLeftInvite;

  @NonNull
  public final AppCompatImageView ivCreateMeeting;

  @NonNull
  public final TabLayout tabMeeting;

  @NonNull
  public final TextView tvLeftInvite;

  @NonNull
  public final ViewPager2 vpMeeting;

  /**
   * The content FrameLayout and the ViewPager2OutWrapper must be present for bind to succeed but
   * are not kept, so only five children plus the root are reachable through fields.
   */
  public TabPagerBinding2(@NonNull LinearLayout rootView, @NonNull RoundFrameLayout cvLeftInvite,
      @NonNull FrameLayout content, @NonNull AppCompatImageView ivCreateMeeting,
      @NonNull TabLayout tabMeeting, @NonNull TextView tvLeftInvite,
      @NonNull ViewPager2OutWrapper cardWrapper, @NonNull ViewPager2 vpMeeting) {
    this.rootView = rootView;
    this.cvLeftInvite = cvLeftInvite;
    this.ivCreateMeeting = ivCreateMeeting;
    this.tabMeeting = tabMeeting;
    this.tvLeftInvite = tvLeftInvite;
    this.vpMeeting = vpMeeting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the LinearLayout root itself; a true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(2131492956, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding2 bind(@NonNull View rootView) {
    int id;
    // A null at any step breaks out with id left at that step's id. For example, a missing tab
    // layout leaves the fourth id in place and the message names it.
    missingId: {
      id = 2131296477;
      RoundFrameLayout cvLeftInvite = rootView.findViewById(id);
      if (cvLeftInvite == null) {
        break missingId;
      }

      id = 2131296550;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = 2131296624;
      AppCompatImageView ivCreateMeeting = rootView.findViewById(id);
      if (ivCreateMeeting == null) {
        break missingId;
      }

      id = 2131296935;
      TabLayout tabMeeting = rootView.findViewById(id);
      if (tabMeeting == null) {
        break missingId;
      }

      id = 2131297045;
      TextView tvLeftInvite = rootView.findViewById(id);
      if (tvLeftInvite == null) {
        break missingId;
      }

      id = 2131297136;
      ViewPager2OutWrapper cardWrapper = rootView.findViewById(id);
      if (cardWrapper == null) {
        break missingId;
      }

      id = 2131297138;
      // ViewPager2 is checked last, so a layout missing both the wrapper and the pager reports
      // only the wrapper.
      ViewPager2 vpMeeting = rootView.findViewById(id);
      if (vpMeeting == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after all lookups succeed, so a root of another type
      // passes the child checks and then fails with ClassCastException.
      return new TabPagerBinding2((LinearLayout) rootView, cvLeftInvite, content, ivCreateMeeting, tabMeeting, tvLeftInvite,
          cardWrapper, vpMeeting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
