/*
 * Renders the rows of a one-to-one chat history inside a RecyclerView, with one holder class per
 * kind of row: plain text tags, time tags, an invisible placeholder, and text, photo, voice and
 * invite-card bubbles for the other user and for the local user. The adapter calls
 * bind(P2PMessage) on each holder; the holder reads the wrapped IMMessage (content, attachment,
 * send status, attachment status) and fills its view binding, loading images through the
 * RequestManager it was given. Holders for the local user's messages extend BaseStatusViewHolder,
 * whose updateStatus maps the message status to a progress view and a retry icon. Holders that
 * react to taps keep what they last bound in a field, and their click handlers read it at click
 * time and pass it to OnRetryListener, OnVoiceItemClickListener or OnCardClickListener. The
 * constructors that take an int mask inflate a fresh binding when their bit is set, and otherwise
 * use the binding passed in.
 */
package app.activity.history.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.binding.MessageCardItemBinding;
import app.ui.binding.MessageCardAvatarBinding;
import app.ui.binding.MessageDetailBinding;
import app.ui.binding.MessageItemBinding;
import app.ui.binding.ProfileHeaderBinding2;
import app.ui.binding.SimpleTextBinding2;
import app.ui.binding.MessageCardBinding;
import app.ui.binding.AvatarCardBinding;
import app.ui.binding.MessageCardBinding2;
import app.ui.binding.AvatarMessageCardBinding;

import app.chat.p2p.P2PMessage;
import app.chat.p2p.InviteMessage;
import app.chat.p2p.ActivityAcceptMessage;
import app.chat.p2p.Chatter;
import app.model.MediaItem;
import app.meet.timefilter.ActivityType;
import app.glide.GlideExtensionsKt;
import app.common.EmojiManager;
import app.common.AppUtils;
import app.compat.ViewUtilsKt;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base type for every row. bind is the one method the adapter needs; subclasses add status,
 * progress and playback helpers that the adapter must reach through the concrete type.
 */
public abstract class MessageViewHolder extends RecyclerView.ViewHolder {
   public MessageViewHolder(View view) {
      super(view);
   }

   /**
    * The marker parameter is ignored; subclasses pass null for it and end up in the
    * single-argument constructor.
    */
   public MessageViewHolder(View view, DefaultConstructorMarker marker) {
      this(view);
   }

   /**
    * Called for each (re)bind of a recycled holder. data may be null, and each subclass checks for
    * that before reading it.
    */
   public abstract void bind(P2PMessage data);

   /**
    * Shows the message text as a plain label, with no avatar or status.
    */
   public static final class TextTagViewHolder extends MessageViewHolder {
      @Override
      public void bind(P2PMessage data) {
         View itemView = this.itemView;
         String text = null;
         // When the root view is not a TextView, bind does nothing at all.
         TextView view = itemView instanceof TextView ? (TextView) itemView : null;
         if (view != null) {
            if (data != null) {
               IMMessage message = data.getMessage();
               if (message != null) {
                  text = message.getContent();
               }
            }
            // A null item or null message gives null text, which clears whatever a previous bind
            // left in the label.
            view.setText(text);
         }
      }

      /**
       * parent is not used here; the binding's root becomes the item view.
       */
      public TextTagViewHolder(ViewGroup parent, SimpleTextBinding2 binding) {
         super(binding.getRoot(), null);
      }

      // Default-argument constructor: inflates the binding when bit 2 of the mask is set
      public TextTagViewHolder(ViewGroup parent, SimpleTextBinding2 binding, int mask, DefaultConstructorMarker marker) {
         // Example: mask 2 inflates a new SimpleTextBinding2 and ignores the binding argument;
         // mask 0 keeps the argument. Inflation uses attachToParent false because RecyclerView
         // attaches the item view itself.
         this(parent, (mask & 2) != 0
               ? SimpleTextBinding2.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false)
               : binding);
      }
   }

   /**
    * Shows a centred timestamp label whose format depends on how old the message is.
    */
   public static final class TimeTagViewHolder extends MessageViewHolder {
      @Override
      public void bind(P2PMessage data) {
         View itemView = this.itemView;
         String text = null;
         TextView view = itemView instanceof TextView ? (TextView) itemView : null;
         if (view != null) {
            if (data != null) {
               long time = data.getMessage().getTime();
               // Checked in order: today, then yesterday, then the same year, then anything else.
               // Adding one day to the time and testing isToday is what detects yesterday.
               // Example: a message sent at 23:00 the previous day, plus 24 hours, falls on today,
               // so the yesterday format is used. A message from an earlier month of this year
               // gets the month-day format, and one from last year the full date format.
               text = DateUtils.isToday(time) ? SessionViewUtilsKt.getTimeFormat().format(Long.valueOf(time))
                     : DateUtils.isToday(DateUtils.DAY_IN_MILLIS + time) ? SessionViewUtilsKt.getYesterdayTimeFormat().format(Long.valueOf(time))
                     : AppUtils.INSTANCE.isSameYear(time) ? SessionViewUtilsKt.getMonthDayTimeFormat().format(Long.valueOf(time))
                     : SessionViewUtilsKt.getFullDateTimeFormat().format(Long.valueOf(time));
            }
            // With null data the label is cleared instead of keeping a recycled value.
            view.setText(text);
         }
      }

      public TimeTagViewHolder(ViewGroup parent, SimpleTextBinding2 binding) {
         super(binding.getRoot(), null);
      }

      // Default-argument constructor: inflates the binding when bit 2 of the mask is set
      public TimeTagViewHolder(ViewGroup parent, SimpleTextBinding2 binding, int mask, DefaultConstructorMarker marker) {
         this(parent, (mask & 2) != 0
               ? SimpleTextBinding2.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false)
               : binding);
      }
   }

   /**
    * Placeholder row for items the adapter cannot show. It renders nothing and takes no space.
    */
   public static final class InvalidViewHolder extends MessageViewHolder {
      /**
       * Used only by equals, hashCode and toString below.
       */
      public final ViewGroup parent;

      public InvalidViewHolder(ViewGroup parent) {
         // createEmptyView has to be static, because it runs before super and no instance exists
         // yet.
         super(createEmptyView(parent), null);
         this.parent = parent;
      }

      // Zero-sized view, so an invalid item takes no space in the list
      private static View createEmptyView(ViewGroup parent) {
         View view = new View(parent.getContext());
         // Width and height 0 collapse the row, so it leaves no gap between its neighbours.
         view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
         return view;
      }

      /**
       * Left empty on purpose; an invalid row has nothing to display.
       */
      @Override
      public void bind(P2PMessage data) {
      }

      /**
       * Two invalid holders are equal when they are the same instance or when their parents are
       * equal under Objects.equals, which treats two null parents as equal.
       */
      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof InvalidViewHolder) {
               InvalidViewHolder holder = (InvalidViewHolder) other;
               if (Objects.equals(this.parent, holder.parent)) {
                  return true;
               }
            }
            return false;
         }
         return true;
      }

      /**
       * Kept in step with equals: it hashes the parent alone, and a null parent hashes to 0.
       */
      @Override
      public int hashCode() {
         ViewGroup parent = this.parent;
         return parent != null ? parent.hashCode() : 0;
      }

      @Override
      public String toString() {
         return "Invalid(parent=" + this.parent + ")";
      }
   }

   /**
    * Photo bubble sent by the local user. It has an upload progress view and a retry icon for
    * failed sends.
    */
   public static final class SelfPhotoViewHolder extends MessageViewHolder.BaseStatusViewHolder {
      /**
       * The item from the latest bind. The retry click reads it, so a tap always refers to what
       * the row currently shows.
       */
      public P2PMessage currentItem;
      public final RequestManager requestManager;
      public final MessageViewHolder.OnRetryListener listener;
      public final MessageCardItemBinding binding;
      /**
       * The binding's badgeImage, which serves as the retry icon.
       */
      public final ImageView photoView;

      /**
       * Outcome by status: fail shows retry and hides progress; sending hides retry and shows
       * progress; any other status hides both. The second check always runs after the first, so
       * the progress view ends up visible only while sending.
       */
      @Override
      public void updateStatus(P2PMessage item) {
         if (item != null) {
            if (item.getMessage().getStatus() == MsgStatusEnum.fail) {
               this.photoView.setVisibility(View.VISIBLE);
               this.binding.progressView.setVisibility(View.GONE);
            } else {
               this.photoView.setVisibility(View.GONE);
            }

            if (item.getMessage().getStatus() == MsgStatusEnum.sending) {
               this.binding.progressView.setVisibility(View.VISIBLE);
            } else {
               this.binding.progressView.setVisibility(View.GONE);
            }
         }
      }

      @Override
      public void bind(P2PMessage item) {
         // Stored before any early exit, so the retry click follows the new item even when it has
         // no image.
         this.currentItem = item;
         MessageCardItemBinding binding = this.binding;
         String source = null;
         // Clears the previous photo and progress first, because the holder may be recycled from
         // another row.
         binding.imageView.setImageDrawable(null);
         binding.progressView.setVisibility(View.GONE);
         if (item != null) {
            MsgAttachment attachment = item.getMessage().getAttachment();
            // With no ImageAttachment the image stays empty and updateStatus is not called, so the
            // retry icon keeps its earlier visibility.
            ImageAttachment image = attachment instanceof ImageAttachment ? (ImageAttachment) attachment : null;
            if (image != null) {
               String path = image.getPath();
               // Choice of source: a local path that still exists on disk wins, and otherwise the
               // remote URL is used. Example: a path whose file was deleted falls back to
               // getUrl(); a null path goes straight to getUrl(). The source may still be null
               // when both are missing.
               if (path != null) {
                  // prefer the local file while it still exists
                  if (new File(path).exists()) {
                     source = path;
                  }
                  if (source == null) {
                     source = image.getUrl();
                  }
               } else {
                  source = image.getUrl();
               }
               this.requestManager.load(source).into(binding.imageView);
               binding.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
               // Passes the attachment's width and height along with the same source used for the
               // first load.
               SessionViewUtilsKt.loadFittedImage(this.requestManager, source, image.getWidth(), image.getHeight(), binding.imageView);
               // Runs after the image is set up, so the status icons reflect the item that was
               // just bound.
               this.updateStatus(item);
            }
         }
      }

      /**
       * Only values from 1 to 99 show the bar. Example: 50 shows it at 50, while 0 or 100 hide it,
       * so a finished upload clears the bar without an extra call.
       */
      public final void setProgress(int percent) {
         if (1 > percent || 99 < percent) {
            this.binding.progressView.setVisibility(View.GONE);
         } else {
            this.binding.progressView.setVisibility(View.VISIBLE);
            this.binding.progressView.setProgress(percent);
         }
      }

      public SelfPhotoViewHolder(ViewGroup parent, RequestManager requestManager, MessageViewHolder.OnRetryListener listener, MessageCardItemBinding binding) {
         // Goes through BaseStatusViewHolder, which in turn passes a null marker to the base
         // constructor.
         super(binding.getRoot());
         this.requestManager = requestManager;
         this.listener = listener;
         this.binding = binding;
         ImageView retryIcon = binding.badgeImage;
         // Installed once per holder; the listener is invoked only when an item has been bound.
         retryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
               P2PMessage item = SelfPhotoViewHolder.this.currentItem;
               if (item != null) {
                  SelfPhotoViewHolder.this.listener.onRetry(item);
               }
               // The tap is reported to the analytics helper whether or not a retry happened.
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
         });
         this.photoView = retryIcon;
      }

      // Default-argument constructor: inflates the binding when bit 8 of the mask is set
      public SelfPhotoViewHolder(ViewGroup parent, RequestManager requestManager, MessageViewHolder.OnRetryListener listener, MessageCardItemBinding binding, int mask, DefaultConstructorMarker marker) {
         // Example: mask 8 inflates a new MessageCardItemBinding; any mask without bit 8 uses the
         // binding argument.
         this(parent, requestManager, listener, (mask & 8) != 0
               ? MessageCardItemBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false)
               : binding);
      }
   }

   /**
    * Voice bubble from the other user: avatar, duration label, a width that scales with length,
    * and an unread marker.
    */
   public static final class UserVoiceViewHolder extends MessageViewHolder {
      /**
       * Read by the bubble click, so playback requests target the item currently shown.
       */
      public P2PMessage currentItem;
      public final RequestManager requestManager;
      public final MessageViewHolder.OnVoiceItemClickListener voiceListener;
      public final AvatarMessageCardBinding binding;

      @Override
      public void bind(P2PMessage item) {
         this.currentItem = item;
         AvatarMessageCardBinding binding = this.binding;
         RequestManager requestManager = this.requestManager;
         MsgStatusEnum status = null;
         Chatter chatter;
         String avatar;
         // A null item or chatter yields a null avatar URL, which is still handed to Glide so the
         // avatar view is not left with an old image.
         if (item != null && (chatter = item.getChatter()) != null) {
            avatar = chatter.getAvatar();
         } else {
            avatar = null;
         }
         requestManager.load(avatar).into(binding.avatar);
         IMMessage message;
         MsgAttachment attachment;
         if (item != null && (message = item.getMessage()) != null) {
            attachment = message.getAttachment();
         } else {
            attachment = null;
         }
         AudioAttachment audio = attachment instanceof AudioAttachment ? (AudioAttachment) attachment : null;
         if (audio != null) {
            // Integer division truncates to whole seconds, and the label adds 1. Example: 4500 ms
            // gives seconds 4, a label of "5", and a width of getScreenWidth() times 4 / 60. A
            // clip under 1000 ms gives seconds 0, a label of "1" and width 0. Without an
            // AudioAttachment, neither the label nor the width changes.
            long seconds = audio.getDuration() / 1000;
            binding.timeText.setText(String.valueOf(1L + seconds));
            // bubble width grows with the length of the recording
            binding.divider.getLayoutParams().width = (int) (SessionViewUtilsKt.getScreenWidth() * seconds / 60);
         }
         if (item != null) {
            IMMessage currentMessage = item.getMessage();
            if (currentMessage != null) {
               status = currentMessage.getStatus();
            }
         }
         // The cover image stays visible unless the status is read; a null item or message leaves
         // status null, which also shows it.
         binding.coverImage.setVisibility(status != MsgStatusEnum.read ? View.VISIBLE : View.GONE);
      }

      /**
       * Drives the speaker icon animation. It only works when iconImage holds an
       * AnimationDrawable; any other drawable is ignored.
       */
      public final void setPlaying(boolean play) {
         Drawable drawable = this.binding.iconImage.getDrawable();
         AnimationDrawable animation = drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : null;
         if (animation != null) {
            // Only a stopped animation starts. Calling setPlaying(true) while it is already
            // running takes the else branch, which stops it and resets it to frame 0.
            if (play && !animation.isRunning()) {
               // Starting playback hides the unread cover. Stopping does not bring it back; the
               // next bind recomputes it from the status.
               this.binding.coverImage.setVisibility(View.GONE);
               // Frame 0 is selected before start and again after stop, so the icon always begins
               // and rests on the same frame.
               animation.selectDrawable(0);
               animation.start();
            } else {
               animation.stop();
               animation.selectDrawable(0);
            }
         }
      }

      public UserVoiceViewHolder(ViewGroup parent, RequestManager requestManager, MessageViewHolder.OnVoiceItemClickListener voiceListener, AvatarMessageCardBinding binding) {
         super(binding.getRoot(), null);
         this.requestManager = requestManager;
         this.voiceListener = voiceListener;
         this.binding = binding;
         // The whole card is the tap target for playing this clip.
         binding.messageCard.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
               P2PMessage item = UserVoiceViewHolder.this.currentItem;
               if (item != null) {
                  // The position comes from getLayoutPosition at tap time, not from the bind, so
                  // it reflects the current layout.
                  UserVoiceViewHolder.this.voiceListener.onItemClick(UserVoiceViewHolder.this.getLayoutPosition(), item);
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
         });
      }

      // Default-argument constructor: inflates the binding when bit 8 of the mask is set
      public UserVoiceViewHolder(ViewGroup parent, RequestManager requestManager, MessageViewHolder.OnVoiceItemClickListener voiceListener, AvatarMessageCardBinding binding, int mask, DefaultConstructorMarker marker) {
         this(parent, requestManager, voiceListener, (mask & 8) != 0
               ? AvatarMessageCardBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false)
               : binding);
      }
   }

   /**
    * Photo bubble from the other user: avatar, a fitted thumbnail, and a progress view while the
    * attachment moves.
    */
   public static final class UserPhotoViewHolder extends MessageViewHolder {
      public final RequestManager requestManager;
      public final MessageCardAvatarBinding binding;
      /**
       * Compared by identity in the download callback, so a reply that arrives after the holder
       * was rebound is ignored.
       */
      private P2PMessage boundItem;

      @Override
      public void bind(P2PMessage item) {
         this.boundItem = item;
         MessageCardAvatarBinding binding = this.binding;
         // Both images and the progress view are reset before loading, so a recycled row never
         // shows the previous row's photo.
         binding.badgeImage.setImageDrawable(null);
         binding.avatarImage.setImageDrawable(null);
         binding.progressView.setVisibility(View.GONE);
         if (item != null) {
            Chatter chatter = item.getChatter();
            this.requestManager.load(chatter != null ? chatter.getAvatar() : null).into(this.binding.avatarImage);
            this.loadThumbnail(item);
            // Progress shows when the attachment is transferring or the message is still sending;
            // otherwise it is hidden.
            if (item.getMessage().getAttachStatus() != AttachStatusEnum.transferring
                  && item.getMessage().getStatus() != MsgStatusEnum.sending) {
               binding.progressView.setVisibility(View.GONE);
            } else {
               binding.progressView.setVisibility(View.VISIBLE);
            }
         }
      }

      /**
       * Loads the thumbnail when the attachment status is none of transferring, def or fail. For
       * those three it starts a download, and the callback calls this method again once the
       * download finishes.
       */
      public final void loadThumbnail(final P2PMessage item) {
         if (item != null) {
            IMMessage message = item.getMessage();
            if (message != null) {
               // Example: a transferred status reads the thumbnail path directly; a def status
               // (nothing fetched yet) takes the download branch instead.
               if (message.getAttachStatus() != AttachStatusEnum.transferring
                     && message.getAttachStatus() != AttachStatusEnum.def
                     && message.getAttachStatus() != AttachStatusEnum.fail) {
                  MsgAttachment attachment = message.getAttachment();
                  ImageAttachment image = attachment instanceof ImageAttachment ? (ImageAttachment) attachment : null;
                  if (image != null) {
                     String thumbPath = image.getThumbPath();
                     // The thumbnail path is used only if its file exists. Otherwise null is
                     // passed, and the earlier clear leaves the badge empty.
                     String path = thumbPath != null && new File(thumbPath).exists() ? thumbPath : null;
                     SessionViewUtilsKt.loadFittedImage(this.requestManager, path, image.getWidth(), image.getHeight(), this.binding.badgeImage);
                  }
               } else {
                  // thumbnail not downloaded yet: fetch it, then try again
                  NIMClient.getService(MsgService.class).downloadAttachment(message, true)
                        .setCallback(new RequestCallbackWrapper<Void>() {
                     @Override
                     public void onResult(int code, Void result, Throwable exception) {
                        // The callback runs for any result code. It does nothing when the holder
                        // now shows another item. Otherwise it hides progress, then calls
                        // loadThumbnail again with the item captured here. If the status is still
                        // transferring, def or fail, that call starts another download. Exceptions
                        // from the reload are dropped.
                        if (UserPhotoViewHolder.this.boundItem != item) {
                           return;
                        }
                        UserPhotoViewHolder.this.binding.progressView.setVisibility(View.GONE);
                        try {
                           UserPhotoViewHolder.this.loadThumbnail(item);
                        } catch (Exception ignored) {
                        }
                     }
                  });
               }
            }
         }
      }

      /**
       * Same rule as the local photo bubble: 1 to 99 shows the value, and anything else hides the
       * bar.
       */
      public final void setProgress(int percent) {
         if (1 > percent || 99 < percent) {
            this.binding.progressView.setVisibility(View.GONE);
         } else {
            this.binding.progressView.setVisibility(View.VISIBLE);
            this.binding.progressView.setProgress(percent);
         }
      }

      /**
       * requestManager is shared by the avatar and thumbnail loads. The binding root becomes the
       * item view.
       */
      public UserPhotoViewHolder(ViewGroup parent, RequestManager requestManager, MessageCardAvatarBinding binding) {
         super(binding.getRoot(), null);
         this.requestManager = requestManager;
         this.binding = binding;
      }

      // Default-argument constructor: inflates the binding when bit 4 of the mask is set
      public UserPhotoViewHolder(ViewGroup parent, RequestManager requestManager, MessageCardAvatarBinding binding, int mask, DefaultConstructorMarker marker) {
         this(parent, requestManager, (mask & 4) != 0
               ? MessageCardAvatarBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false)
               : binding);
      }
   }

   /**
    * Text bubble from the other user, with an avatar and emoji-rendered content.
    */
   public static final class UserTextViewHolder extends MessageViewHolder {
      public final RequestManager requestManager;
      public final AvatarCardBinding binding;

      @Override
      public void bind(P2PMessage item) {
         String content = null;
         Chatter chatter;
         String avatar;
         if (item != null && (chatter = item.getChatter()) != null) {
            avatar = chatter.getAvatar();
         } else {
            avatar = null;
         }
         // A null item or chatter passes a null URL, so a recycled avatar is replaced rather than
         // kept.
         this.requestManager.load(avatar).into(this.binding.avatar);
         // nameText is the view that holds the message body in this layout.
         TextView contentView = this.binding.nameText;
         EmojiManager emojiManager = EmojiManager.getInstance(this.itemView.getContext());
         if (item != null) {
            IMMessage message = item.getMessage();
            if (message != null) {
               content = message.getContent();
            }
         }
         // The content goes through EmojiManager.toSpannable, so emoji codes in the text are
         // rendered as images in the span.
         contentView.setText(emojiManager.toSpannable(content));
      }

      public UserTextViewHolder(ViewGroup parent, RequestManager requestManager, AvatarCardBinding binding) {
         super(binding.getRoot(), null);
         this.requestManager = requestManager;
         this.binding = binding;
      }

      // Default-argument constructor: inflates the binding when bit 4 of the mask is set
      public UserTextViewHolder(ViewGroup parent, RequestManager requestManager, AvatarCardBinding binding, int mask, DefaultConstructorMarker marker) {
         this(parent, requestManager, (mask & 4) != 0
               ? AvatarCardBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false)
               : binding);
      }
   }

   /**
    * Text bubble sent by the local user, with a sending indicator and a retry icon.
    */
   public static final class SelfTextViewHolder extends MessageViewHolder.BaseStatusViewHolder {
      public P2PMessage currentItem;
      public final MessageViewHolder.OnRetryListener listener;
      public final MessageCardBinding binding;
      public final ImageView failIcon;

      /**
       * Unlike the other status holders, this one also stores the item. A status-only refresh
       * therefore retargets the retry click as well.
       */
      @Override
      public void updateStatus(P2PMessage item) {
         this.currentItem = item;
         if (item != null) {
            // The status is taken from P2PMessage.getMessageStatus rather than from the IMMessage
            // directly.
            MsgStatusEnum status = item.getMessageStatus();
            switch (status) {
               case sending:
                  this.binding.progress.setVisibility(View.VISIBLE);
                  // INVISIBLE is used, so the hidden progress and retry icon keep their space and the
                  // bubble does not shift between states.
                  this.failIcon.setVisibility(View.INVISIBLE);
                  break;
               case fail:
                  // INVISIBLE rather than GONE keeps the same layout space in every state, as in
                  // the sending case.
                  this.binding.progress.setVisibility(View.INVISIBLE);
                  this.failIcon.setVisibility(View.VISIBLE);
                  break;
               // Every status other than sending and fail, including success and read, hides both
               // indicators.
               default:
                  this.binding.progress.setVisibility(View.INVISIBLE);
                  this.failIcon.setVisibility(View.INVISIBLE);
                  break;
            }
         }
      }

      @Override
      public void bind(P2PMessage item) {
         this.currentItem = item;
         TextView contentView = this.binding.caption;
         EmojiManager emojiManager = EmojiManager.getInstance(this.itemView.getContext());
         IMMessage message;
         String content;
         if (item != null && (message = item.getMessage()) != null) {
            content = message.getContent();
         } else {
            content = null;
         }
         contentView.setText(emojiManager.toSpannable(content));
         // The status is updated after the text, on each bind, so the indicators always match the
         // rebound item.
         this.updateStatus(item);
      }

      public SelfTextViewHolder(ViewGroup parent, MessageViewHolder.OnRetryListener listener, MessageCardBinding binding) {
         super(binding.getRoot());
         this.listener = listener;
         this.binding = binding;
         // In this layout the retry icon is the binding's avatar view.
         ImageView retryIcon = binding.avatar;
         retryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
               P2PMessage item = SelfTextViewHolder.this.currentItem;
               if (item != null) {
                  SelfTextViewHolder.this.listener.onRetry(item);
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
         });
         this.failIcon = retryIcon;
      }

      // Default-argument constructor: inflates the binding when bit 4 of the mask is set
      public SelfTextViewHolder(ViewGroup parent, MessageViewHolder.OnRetryListener listener, MessageCardBinding binding, int mask, DefaultConstructorMarker marker) {
         this(parent, listener, (mask & 4) != 0
               ? MessageCardBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false)
               : binding);
      }
   }

   /**
    * Voice bubble sent by the local user: duration, a scaled width, playback animation, and send
    * status with retry.
    */
   public static final class SelfVoiceViewHolder extends MessageViewHolder.BaseStatusViewHolder {
      public P2PMessage currentItem;
      public final MessageViewHolder.OnRetryListener listener;
      public final MessageViewHolder.OnVoiceItemClickListener voiceListener;
      public final MessageCardBinding2 binding;
      public final ImageView failIcon;

      /**
       * Same mapping as the other status holders: sending shows the progress bar, fail shows the
       * retry icon, and anything else hides both. It does not change currentItem.
       */
      @Override
      public void updateStatus(P2PMessage item) {
         if (item != null) {
            MsgStatusEnum status = item.getMessageStatus();
            switch (status) {
               case sending:
                  this.binding.progressBar.setVisibility(View.VISIBLE);
                  this.failIcon.setVisibility(View.INVISIBLE);
                  break;
               case fail:
                  this.binding.progressBar.setVisibility(View.INVISIBLE);
                  this.failIcon.setVisibility(View.VISIBLE);
                  break;
               default:
                  this.binding.progressBar.setVisibility(View.INVISIBLE);
                  this.failIcon.setVisibility(View.INVISIBLE);
                  break;
            }
         }
      }

      /**
       * Same start and stop rules as the other user's voice bubble, but it has no unread cover to
       * hide.
       */
      public final void setPlaying(boolean play) {
         Drawable drawable = this.binding.imageRight.getDrawable();
         AnimationDrawable animation = drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : null;
         if (animation != null) {
            if (play && !animation.isRunning()) {
               animation.selectDrawable(0);
               animation.start();
            } else {
               animation.stop();
               animation.selectDrawable(0);
            }
         }
      }

      @Override
      public void bind(P2PMessage item) {
         this.currentItem = item;
         MessageCardBinding2 binding = this.binding;
         // A null item returns early and leaves the views as the previous bind set them.
         if (item != null) {
            MsgAttachment attachment = item.getMessage().getAttachment();
            AudioAttachment audio = attachment instanceof AudioAttachment ? (AudioAttachment) attachment : null;
            if (audio != null) {
               long seconds = audio.getDuration() / 1000;
               // Same arithmetic as the other voice bubble. Example: 59999 ms gives 59 seconds, a
               // label of "60", and a width of getScreenWidth() times 59 / 60.
               binding.timeText.setText(String.valueOf(1L + seconds));
               // bubble width grows with the length of the recording
               binding.placeholder.getLayoutParams().width = (int) (SessionViewUtilsKt.getScreenWidth() * seconds / 60);
               // Status indicators are refreshed only when the message carries an AudioAttachment.
               this.updateStatus(item);
            }
         }
      }

      /**
       * Two tap targets: the retry icon reports a resend, and the card reports a playback request.
       */
      public SelfVoiceViewHolder(ViewGroup parent, MessageViewHolder.OnRetryListener listener, MessageViewHolder.OnVoiceItemClickListener voiceListener, MessageCardBinding2 binding) {
         super(binding.getRoot());
         this.listener = listener;
         this.voiceListener = voiceListener;
         this.binding = binding;
         ImageView retryIcon = binding.imageLeft;
         retryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
               P2PMessage item = SelfVoiceViewHolder.this.currentItem;
               if (item != null) {
                  SelfVoiceViewHolder.this.listener.onRetry(item);
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
         });
         this.failIcon = retryIcon;
         binding.messageCard.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
               P2PMessage item = SelfVoiceViewHolder.this.currentItem;
               if (item != null) {
                  // Passes the layout position together with the item so the listener can find the
                  // row it needs to animate.
                  SelfVoiceViewHolder.this.voiceListener.onItemClick(SelfVoiceViewHolder.this.getLayoutPosition(), item);
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
         });
      }

      // Default-argument constructor: inflates the binding when bit 8 of the mask is set
      public SelfVoiceViewHolder(ViewGroup parent, MessageViewHolder.OnRetryListener listener, MessageViewHolder.OnVoiceItemClickListener voiceListener, MessageCardBinding2 binding, int mask, DefaultConstructorMarker marker) {
         this(parent, listener, voiceListener, (mask & 8) != 0
               ? MessageCardBinding2.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false)
               : binding);
      }
   }

   /**
    * Shared parent of the local user's bubbles. It adds updateStatus so send progress can change
    * without a full rebind.
    */
   public abstract static class BaseStatusViewHolder extends MessageViewHolder {
      public BaseStatusViewHolder(View view) {
         super(view, null);
      }

      /**
       * Must accept null and do nothing for it. Each implementation shows the progress view only
       * while sending and the retry icon only on fail.
       */
      public abstract void updateStatus(P2PMessage item);
   }

   /**
    * Invite card from the other user: avatar, an activity label and icon, a title, and an action
    * button.
    */
   public static final class UserCardViewHolder extends MessageViewHolder {
      /**
       * The last invite that parsed; the action button reads it.
       */
      public InviteMessage card;
      public final RequestManager requestManager;
      public final MessageViewHolder.OnCardClickListener style1Listener;
      public final MessageItemBinding binding;

      @Override
      public void bind(P2PMessage item) {
         MessageItemBinding binding = this.binding;
         RequestManager requestManager = this.requestManager;
         Chatter chatter;
         String avatar;
         if (item != null && (chatter = item.getChatter()) != null) {
            avatar = chatter.getAvatar();
         } else {
            avatar = null;
         }
         // The avatar is loaded even when the item is null; a null URL replaces the old image.
         requestManager.load(avatar).into(binding.avatarView);
         if (item != null) {
            IMMessage message = item.getMessage();
            if (message != null) {
               MsgAttachment attachment = message.getAttachment();
               if (attachment != null) {
                  // card is replaced only when the attachment parses as an InviteMessage.
                  // The click sends whichever invite was stored last.
                  InviteMessage invite = InviteMessage.Companion.mapToInviteMessage(attachment);
                  if (invite != null) {
                     // The invite's activity type code chooses the label text and icon resource
                     // shown on the card.
                     ActivityType activityType = ActivityType.finder.findByCode(invite.getActivityType());
                     this.card = invite;
                     // A fixed prefix followed by the activity type's time label.
                     binding.titleView.setText("邀请你参加" + activityType.getTimeLabel());
                     binding.subtitleView.setText(invite.getTitle());
                     binding.badgeView.setImageResource(activityType.getIconRes());
                  }
               }
            }
         }
      }

      public UserCardViewHolder(ViewGroup parent, RequestManager requestManager, MessageViewHolder.OnCardClickListener style1Listener, MessageItemBinding binding) {
         super(binding.getRoot(), null);
         this.requestManager = requestManager;
         this.style1Listener = style1Listener;
         this.binding = binding;
         // The button forwards the stored invite and the current layout position; it does nothing
         // before an invite has parsed.
         binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
               InviteMessage card = UserCardViewHolder.this.card;
               if (card != null) {
                  UserCardViewHolder.this.style1Listener.onCardClick(UserCardViewHolder.this.getLayoutPosition(), card);
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
         });
      }

      // Default-argument constructor: inflates the binding when bit 8 of the mask is set
      public UserCardViewHolder(ViewGroup parent, RequestManager requestManager, MessageViewHolder.OnCardClickListener style1Listener, MessageItemBinding binding, int mask, DefaultConstructorMarker marker) {
         this(parent, requestManager, style1Listener, (mask & 8) != 0
               ? MessageItemBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false)
               : binding);
      }
   }

   /**
    * Invite card sent by the local user, with send status, retry, and an action button.
    */
   public static final class SelfCardViewHolder extends MessageViewHolder.BaseStatusViewHolder {
      public P2PMessage currentItem;
      /**
       * Holds the last invite that parsed; the action button sends it. An attachment that fails to
       * parse leaves the previous invite in place.
       */
      public InviteMessage currentAttachment;
      public final MessageViewHolder.OnRetryListener listener;
      public final MessageViewHolder.OnCardClickListener styleListener;
      public final MessageDetailBinding binding;
      public final ImageView failIcon;

      @Override
      public void bind(P2PMessage item) {
         this.currentItem = item;
         MessageDetailBinding binding = this.binding;
         if (item != null) {
            IMMessage message = item.getMessage();
            if (message != null) {
               MsgAttachment attachment = message.getAttachment();
               if (attachment != null) {
                  InviteMessage invite = InviteMessage.Companion.mapToInviteMessage(attachment);
                  if (invite != null) {
                     ActivityType activityType = ActivityType.finder.findByCode(invite.getActivityType());
                     this.currentAttachment = invite;
                     binding.primaryText.setText("邀请你参加" + activityType.getTimeLabel());
                     binding.secondaryText.setText(invite.getTitle());
                     binding.imageView.setImageResource(activityType.getIconRes());
                  }
               }
            }
         }
         // Runs even for a null item; updateStatus then returns without changing any view.
         this.updateStatus(item);
      }

      @Override
      public void updateStatus(P2PMessage item) {
         if (item != null) {
            MsgStatusEnum status = item.getMessageStatus();
            switch (status) {
               case sending:
                  this.binding.progressBar.setVisibility(View.VISIBLE);
                  this.failIcon.setVisibility(View.INVISIBLE);
                  break;
               case fail:
                  this.binding.progressBar.setVisibility(View.INVISIBLE);
                  this.failIcon.setVisibility(View.VISIBLE);
                  break;
               default:
                  this.binding.progressBar.setVisibility(View.INVISIBLE);
                  this.failIcon.setVisibility(View.INVISIBLE);
                  break;
            }
         }
      }

      /**
       * Registers two taps: the action button for the invite and tagIcon for a resend.
       */
      public SelfCardViewHolder(ViewGroup parent, MessageViewHolder.OnRetryListener listener, MessageViewHolder.OnCardClickListener style1Listener, MessageDetailBinding binding) {
         super(binding.getRoot());
         this.listener = listener;
         this.styleListener = style1Listener;
         this.binding = binding;
         binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
               InviteMessage card = SelfCardViewHolder.this.currentAttachment;
               if (card != null) {
                  SelfCardViewHolder.this.styleListener.onCardClick(SelfCardViewHolder.this.getLayoutPosition(), card);
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
         });
         // tagIcon serves as the retry icon and is also what updateStatus shows and hides.
         ImageView retryIcon = binding.tagIcon;
         retryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
               P2PMessage item = SelfCardViewHolder.this.currentItem;
               if (item != null) {
                  SelfCardViewHolder.this.listener.onRetry(item);
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
         });
         // Stored so that updateStatus can toggle it without going back through the binding.
         this.failIcon = retryIcon;
      }

      // Default-argument constructor: inflates the binding when bit 8 of the mask is set
      public SelfCardViewHolder(ViewGroup parent, MessageViewHolder.OnRetryListener listener, MessageViewHolder.OnCardClickListener style1Listener, MessageDetailBinding binding, int mask, DefaultConstructorMarker marker) {
         this(parent, listener, style1Listener, (mask & 8) != 0
               ? MessageDetailBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false)
               : binding);
      }
   }

   /**
    * Card showing two avatars, a title and a subtitle, built from an ActivityAcceptMessage attachment.
    * Nothing changes when the attachment does not parse.
    */
   public static final class PublisherCardViewHolder extends MessageViewHolder {
      /**
       * Loads both avatar images.
       */
      public final RequestManager requestManager;
      public final ProfileHeaderBinding2 binding;

      @Override
      public void bind(P2PMessage item) {
         // Nothing is reset first, so an item that does not parse keeps whatever the views held
         // before.
         ProfileHeaderBinding2 binding = this.binding;
         if (item != null) {
            IMMessage message = item.getMessage();
            if (message != null) {
               MsgAttachment attachment = message.getAttachment();
               if (attachment != null) {
                  ActivityAcceptMessage card = ActivityAcceptMessage.Companion.mapToAcceptMessage(attachment);
                  if (card != null) {
                     // first non-empty of medium, large, origin and tiny url; "" when all are empty
                     MediaItem publisherAvatar = card.getPublisherAvatar();
                     String publisherUrl;
                     if (publisherAvatar != null) {
                        publisherUrl = publisherAvatar.getMediumUrl();
                        if (publisherUrl == null || publisherUrl.length() == 0) {
                           publisherUrl = publisherAvatar.getLargeUrl();
                        }
                        if (publisherUrl == null || publisherUrl.length() == 0) {
                           publisherUrl = publisherAvatar.getOriginUrl();
                        }
                        if (publisherUrl == null || publisherUrl.length() == 0) {
                           publisherUrl = publisherAvatar.getTinyUrl();
                        }
                        if (publisherUrl == null || publisherUrl.length() == 0) {
                           publisherUrl = "";
                        }
                     } else {
                        publisherUrl = null;
                     }
                     // The load is built first, then the avatar's bgColor is applied through
                     // placeAndErrorColor before it goes into coverView.
                     RequestBuilder<Drawable> publisherRequest = this.requestManager.load(publisherUrl);
                     MediaItem publisherColorAvatar = card.getPublisherAvatar();
                     // A missing avatar passes a null colour.
                     GlideExtensionsKt.placeAndErrorColor(publisherRequest, publisherColorAvatar != null ? publisherColorAvatar.getBgColor() : null)
                           .into(binding.coverView);

                     // The member avatar follows the same fallback order and goes into avatarView.
                     MediaItem memberAvatar = card.getMemberAvatar();
                     String memberUrl;
                     if (memberAvatar != null) {
                        memberUrl = memberAvatar.getMediumUrl();
                        if (memberUrl == null || memberUrl.length() == 0) {
                           memberUrl = memberAvatar.getLargeUrl();
                        }
                        if (memberUrl == null || memberUrl.length() == 0) {
                           memberUrl = memberAvatar.getOriginUrl();
                        }
                        if (memberUrl == null || memberUrl.length() == 0) {
                           memberUrl = memberAvatar.getTinyUrl();
                        }
                        if (memberUrl == null || memberUrl.length() == 0) {
                           memberUrl = "";
                        }
                     } else {
                        memberUrl = null;
                     }
                     RequestBuilder<Drawable> memberRequest = this.requestManager.load(memberUrl);
                     MediaItem memberColorAvatar = card.getMemberAvatar();
                     GlideExtensionsKt.placeAndErrorColor(memberRequest, memberColorAvatar != null ? memberColorAvatar.getBgColor() : null)
                           .into(binding.avatarView);
                     // getTitle is written to subtitleView and getSubtitle to titleView.
                     binding.subtitleView.setText(card.getTitle());
                     binding.titleView.setText(card.getSubtitle());
                  }
               }
            }
         }
      }

      public PublisherCardViewHolder(ViewGroup parent, RequestManager requestManager, ProfileHeaderBinding2 binding) {
         super(binding.getRoot(), null);
         this.requestManager = requestManager;
         this.binding = binding;
      }

      // Default-argument constructor: inflates the binding when bit 4 of the mask is set
      public PublisherCardViewHolder(ViewGroup parent, RequestManager requestManager, ProfileHeaderBinding2 binding, int mask, DefaultConstructorMarker marker) {
         this(parent, requestManager, (mask & 4) != 0
               ? ProfileHeaderBinding2.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false)
               : binding);
      }
   }

   /**
    * Receives the layout position and the parsed invite from the action buttons of both invite
    * holders.
    */
   public interface OnCardClickListener {
      void onCardClick(int position, InviteMessage card);
   }

   /**
    * Receives taps on voice bubbles from either side, with the item to play and its layout
    * position.
    */
   public interface OnVoiceItemClickListener {
      void onItemClick(int position, P2PMessage item);
   }

   /**
    * Receives the bound item when a failed message's retry icon is tapped in one of the local
    * user's bubbles.
    */
   public interface OnRetryListener {
      void onRetry(P2PMessage item);
   }
}
