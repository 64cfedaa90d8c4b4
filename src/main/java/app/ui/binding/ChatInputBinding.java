/*
 * Holds typed references to the views of a chat layout whose root is a KPSwitchRootLinearLayout.
 * Callers either inflate the layout, which routes through bind, or pass an existing root straight
 * to bind. bind looks up every required child in a fixed order. It then either builds the binding
 * or throws for the first view it cannot find. Once built, every field is final, so the binding
 * always points at the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.dordenix.meetup.ui.widget.message.MessageEditInputPanel;
import com.dordenix.meetup.ui.widget.round.RoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatInputBinding implements ViewBinding {
  @NonNull
  public final KPSwitchRootLinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final CircleImageView ivAvatar1;

  @NonNull
  public final RoundImageView ivBackground;

  @NonNull
  public final MessageEditInputPanel messageInputPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout reference1;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageButton titleBarBtnCancel;

  @NonNull
  public final ImageButton titleBarBtnOk;

  @NonNull
  public final TextView titleBarTvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMeetAddress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments must arrive in the order bind passes them. Adjacent parameters of the same type,
   * such as ivAvatar and ivAvatar1 or tvDate and tvMeetAddress, would still compile if swapped, so
   * that order is the only guard against wiring the wrong view.
   */
  public ChatInputBinding(@NonNull KPSwitchRootLinearLayout rootView,
      @NonNull Button btnOk,
      @NonNull ConstraintLayout emptyLayout,
      @NonNull CircleImageView ivAvatar,
      @NonNull CircleImageView ivAvatar1,
      @NonNull RoundImageView ivBackground, @NonNull MessageEditInputPanel messageInputPanel,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout reference1,
      @NonNull TextView reference2,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull KPSwitchRootLinearLayout root,
      @NonNull ConstraintLayout titleBar, @NonNull ImageButton titleBarBtnCancel,
      @NonNull ImageButton titleBarBtnOk, @NonNull TextView titleBarTvTitle,
      @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvMeetAddress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.emptyLayout = emptyLayout;
    this.ivAvatar = ivAvatar;
    this.ivAvatar1 = ivAvatar1;
    this.ivBackground = ivBackground;
    this.messageInputPanel = messageInputPanel;
    this.recyclerView = recyclerView;
    this.reference1 = reference1;
    this.refreshLayout = refreshLayout;
    this.titleBarBtnCancel = titleBarBtnCancel;
    this.titleBarBtnOk = titleBarBtnOk;
    this.titleBarTvTitle = titleBarTvTitle;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvMeetAddress = tvMeetAddress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public KPSwitchRootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false. The root's layout_ attributes then have no parent to
    // build LayoutParams from, and the view comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. inflate therefore returns the layout
    // root rather than the parent, so bind gets the right view, while a non-null parent still
    // supplies LayoutParams.
    View root = inflater.inflate(2131492940, parent, false);
    if (attachToParent) {
      // Adding by hand requires a non-null parent whenever attachToParent is true. The new child
      // goes after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so the error can name the first missing one.
    int id;
    missingId: {
      id = 2131296423;
      // findViewById searches rootView and its descendants. Its generic result is cast to the
      // declared variable type, so a view of another class under this id throws ClassCastException
      // instead of reaching the missing-view error.
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = 2131296527;
      ConstraintLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131296610;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = 2131296611;
      CircleImageView ivAvatar1 = rootView.findViewById(id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = 2131296620;
      RoundImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = 2131296693;
      MessageEditInputPanel messageInputPanel = rootView.findViewById(id);
      if (messageInputPanel == null) {
        break missingId;
      }

      id = 2131296795;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296797;
      ConstraintLayout reference1 = rootView.findViewById(id);
      if (reference1 == null) {
        break missingId;
      }

      id = 2131296798;
      // reference2 is checked like every other child, as are titleBar and the cast root below. If
      // the layout drops any of them, bind throws.
      TextView reference2 = rootView.findViewById(id);
      if (reference2 == null) {
        break missingId;
      }

      id = 2131296807;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root of the wrong class therefore throws
      // ClassCastException before the title bar and text views are checked, while a missing view
      // looked up earlier is reported first.
      KPSwitchRootLinearLayout root = (KPSwitchRootLinearLayout) rootView;

      id = 2131296983;
      ConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131296984;
      ImageButton titleBarBtnCancel = rootView.findViewById(id);
      if (titleBarBtnCancel == null) {
        break missingId;
      }

      id = 2131296985;
      ImageButton titleBarBtnOk = rootView.findViewById(id);
      if (titleBarBtnOk == null) {
        break missingId;
      }

      id = 2131296986;
      TextView titleBarTvTitle = rootView.findViewById(id);
      if (titleBarTvTitle == null) {
        break missingId;
      }

      id = 2131297016;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131297019;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = 2131297048;
      TextView tvMeetAddress = rootView.findViewById(id);
      if (tvMeetAddress == null) {
        break missingId;
      }

      id = 2131297082;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each argument meets the
      // constructor's non-null annotations.
      return new ChatInputBinding((KPSwitchRootLinearLayout) rootView,
          btnOk, emptyLayout,
          ivAvatar,
          ivAvatar1, ivBackground, messageInputPanel, recyclerView, reference1,
          reference2, refreshLayout, root, titleBar, titleBarBtnCancel, titleBarBtnOk,
          titleBarTvTitle, tvContent, tvDate,
          tvMeetAddress, tvTitle);
    }
    // id still holds the value from the lookup that returned null. For example, a missing tvDate
    // leaves id at tvDate's value, and the message gives that id's full package:type/entry name,
    // so later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the only place the failing view is named; the exception carries no separate
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
