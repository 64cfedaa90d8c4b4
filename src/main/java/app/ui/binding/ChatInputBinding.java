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

/**
 * Holds the views of one inflated chat layout. Fields are set only through bind, which throws
 * before construction if any looked-up view is absent, so no field is null after bind returns.
 */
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

  public ChatInputBinding(@NonNull KPSwitchRootLinearLayout rootView,
      @NonNull Button androidxAppcompatTextView,
      @NonNull ConstraintLayout androidxConstraintlayoutWidgetConstraintlayout,
      @NonNull CircleImageView androidxConstraintlayoutWidgetConstraintlayout2,
      @NonNull CircleImageView androidxConstraintlayoutWidgetConstraintlayout3,
      @NonNull RoundImageView cn, @NonNull MessageEditInputPanel emotionInputDetector,
      @NonNull RecyclerView listView, @NonNull ConstraintLayout prop, @NonNull TextView ps,
      @NonNull SmartRefreshLayout pullRefreshView, @NonNull KPSwitchRootLinearLayout root,
      @NonNull ConstraintLayout sendBar, @NonNull ImageButton sendEmotion,
      @NonNull ImageButton sendMore, @NonNull TextView tvChatAge, @NonNull TextView tvChatName,
      @NonNull TextView tvInfo, @NonNull TextView tvPersonName, @NonNull TextView tvTagCount) {
    this.rootView = rootView;
    this.btnOk = androidxAppcompatTextView;
    this.emptyLayout = androidxConstraintlayoutWidgetConstraintlayout;
    this.ivAvatar = androidxConstraintlayoutWidgetConstraintlayout2;
    this.ivAvatar1 = androidxConstraintlayoutWidgetConstraintlayout3;
    this.ivBackground = cn;
    this.messageInputPanel = emotionInputDetector;
    this.recyclerView = listView;
    this.reference1 = prop;
    this.refreshLayout = pullRefreshView;
    this.titleBarBtnCancel = sendEmotion;
    this.titleBarBtnOk = sendMore;
    this.titleBarTvTitle = tvChatAge;
    this.tvContent = tvChatName;
    this.tvDate = tvInfo;
    this.tvMeetAddress = tvPersonName;
    this.tvTitle = tvTagCount;
  }

  @Override
  @NonNull
  public KPSwitchRootLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes build no LayoutParams until the
   * caller adds the view to a container.
   */
  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated root rather than the
    // parent, and bind needs that root. Passing parent still turns the root's layout_ attributes
    // into LayoutParams for that parent type.
    View root = inflater.inflate(2131492940, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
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
      Button androidxAppcompatTextView = rootView.findViewById(id);
      if (androidxAppcompatTextView == null) {
        break missingId;
      }

      id = 2131296527;
      ConstraintLayout androidxConstraintlayoutWidgetConstraintlayout = rootView.findViewById(id);
      if (androidxConstraintlayoutWidgetConstraintlayout == null) {
        break missingId;
      }

      id = 2131296610;
      CircleImageView androidxConstraintlayoutWidgetConstraintlayout2 = rootView.findViewById(id);
      if (androidxConstraintlayoutWidgetConstraintlayout2 == null) {
        break missingId;
      }

      id = 2131296611;
      CircleImageView androidxConstraintlayoutWidgetConstraintlayout3 = rootView.findViewById(id);
      if (androidxConstraintlayoutWidgetConstraintlayout3 == null) {
        break missingId;
      }

      id = 2131296620;
      RoundImageView cn = rootView.findViewById(id);
      if (cn == null) {
        break missingId;
      }

      id = 2131296693;
      MessageEditInputPanel emotionInputDetector = rootView.findViewById(id);
      if (emotionInputDetector == null) {
        break missingId;
      }

      id = 2131296795;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = 2131296797;
      ConstraintLayout prop = rootView.findViewById(id);
      if (prop == null) {
        break missingId;
      }

      id = 2131296798;
      TextView ps = rootView.findViewById(id);
      if (ps == null) {
        break missingId;
      }

      id = 2131296807;
      SmartRefreshLayout pullRefreshView = rootView.findViewById(id);
      if (pullRefreshView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it has no id and cannot be reported as missing. A root
      // of another type throws ClassCastException here.
      KPSwitchRootLinearLayout root = (KPSwitchRootLinearLayout) rootView;

      id = 2131296983;
      ConstraintLayout sendBar = rootView.findViewById(id);
      if (sendBar == null) {
        break missingId;
      }

      id = 2131296984;
      ImageButton sendEmotion = rootView.findViewById(id);
      if (sendEmotion == null) {
        break missingId;
      }

      id = 2131296985;
      ImageButton sendMore = rootView.findViewById(id);
      if (sendMore == null) {
        break missingId;
      }

      id = 2131296986;
      TextView tvChatAge = rootView.findViewById(id);
      if (tvChatAge == null) {
        break missingId;
      }

      id = 2131297016;
      TextView tvChatName = rootView.findViewById(id);
      if (tvChatName == null) {
        break missingId;
      }

      id = 2131297019;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = 2131297048;
      TextView tvPersonName = rootView.findViewById(id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = 2131297082;
      TextView tvTagCount = rootView.findViewById(id);
      if (tvTagCount == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (two
      // CircleImageViews, five TextViews), so a swap still compiles but binds the wrong views.
      return new ChatInputBinding((KPSwitchRootLinearLayout) rootView,
          androidxAppcompatTextView, androidxConstraintlayoutWidgetConstraintlayout,
          androidxConstraintlayoutWidgetConstraintlayout2,
          androidxConstraintlayoutWidgetConstraintlayout3, cn, emotionInputDetector, listView, prop,
          ps, pullRefreshView, root, sendBar, sendEmotion, sendMore, tvChatAge, tvChatName, tvInfo,
          tvPersonName, tvTagCount);
    }
    // Reached only through a break, so id always holds the view that was not found. Its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
