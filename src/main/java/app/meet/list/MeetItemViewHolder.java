/*
 * Binds one meet to a list row: the creator's avatar, a colored card behind the first image, the
 * title, the description, a location line made of distance plus place name, the display time and
 * an icon. Images load through the Glide RequestManager given at construction. The bound item is
 * kept in meetItem, so the single click listener set up in the constructor passes the current item
 * to OnFilterClickListener even after the holder is recycled for another meet.
 */
package app.meet.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordenix.meetup.data.Address;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import app.ui.binding.ConversationItemBinding;
import app.common.FontUtils;
import app.ui.theme.ImageColorHelper;
import app.glide.GlideExtensionsKt;
import app.compat.ViewUtilsKt;
import app.meet.bean.MeetBean;
import app.model.MediaItem;
import app.model2.SimpleUser;
import app.meet.filter.MeetWrapperData;
import app.meet.filter.OnFilterClickListener;

/**
 * 线下聚会活动列表项ViewHolder
 */
public final class MeetItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Last bound item; it is null until bindMeet runs, and taps are ignored while it is null.
     */
    public MeetWrapperData meetItem;
    public final ConversationItemBinding binding;
    public final OnFilterClickListener listener;
    public final RequestManager glideRequest;
    public static final Factory factory = new Factory();

    /**
     * Every read is null-checked, so a null item or missing nested fields blank the texts instead
     * of throwing.
     */
    public final void bindMeet(MeetWrapperData it, boolean isEndTime) {
        ImageView imageView;
        // Stored before any view work so the click handler sees this item.
        this.meetItem = it;
        MeetBean meetBean;
        if (it != null) {
            meetBean = it.getMeetBean();
        } else {
            meetBean = null;
        }

        SimpleUser creator = meetBean == null ? null : meetBean.getCreator();
        MediaItem avatar = creator == null ? null : creator.getAvatar();

        ConversationItemBinding itemBinding = binding;
        imageView = itemBinding.avatar;
        RequestBuilder<Drawable> requestBuilder = this.glideRequest.load(avatar != null ? avatar.getLargeUrl() : null);
        // The avatar's bgColor is passed to placeAndErrorColor along with the large-URL request.
        GlideExtensionsKt.placeAndErrorColor(requestBuilder, avatar != null ? avatar.getBgColor() : null).into(imageView);

        // 背景颜色：cardColor，为空时用 bgColor
        ConversationItemBinding cardBinding = binding;
        imageView = cardBinding.firstImage;
        ImageColorHelper colorHelper = ImageColorHelper.INSTANCE;
        String cardColor;
        if (avatar == null) {
            cardColor = null;
        } else {
            cardColor = avatar.getCardColor();
        }

        // Fallback order is cardColor, then bgColor, then null; for example, a null cardColor with
        // a set bgColor uses bgColor.
        if (cardColor == null) {
            if (avatar != null) {
                cardColor = avatar.getBgColor(); // 使用 bgColor 填充
            } else {
                cardColor = null; // 如果avatar为空则也为空
            }
        }

        Integer color = colorHelper.parseColorOrNull(cardColor);
        // A null parse result gives 0, which as an ARGB int is fully transparent.
        imageView.setBackgroundColor(color != null ? color.intValue() : 0);
        TextView textView = itemBinding.tvMeetTitle;
        textView.setText(meetBean == null ? null : meetBean.getTitle());
        textView = itemBinding.tvMeetContent;
        textView.setText(meetBean == null ? null : meetBean.getDesc());
        textView = itemBinding.tvLocationAddress;
        SpanUtils spanBuilder = new SpanUtils();

        String text;
        if (meetBean == null) {
            text = "";
        } else {
            text = meetBean.getDistance();
            if (text == null) {
                text = "";
            }
        }

        // The font call comes right after the distance and before the space is appended.
        spanBuilder.append(text);
        FontUtils.setFontId(spanBuilder, 2131230720, 18);
        spanBuilder.append(" ");

        // The place part is '·' plus poiName only when poiName is non-empty. For example, distance
        // '1.2km' with poiName 'Park' gives '1.2km ·Park', and an empty poiName leaves '1.2km '.
        if (meetBean == null) {
            text = ""; // meetBean 为空
        } else {
            Address position = meetBean.getPosition();
            if (position == null) {
                text = ""; // 地址为空
            } else {
                String poiName = position.getPoiName();
                if (poiName == null) {
                    text = "";
                } else {
                    // Empty strings become null so they fall into the no-name branch below.
                    boolean hasPoiName = poiName.length() > 0;
                    String shownPoiName;
                    if (!hasPoiName) {
                        shownPoiName = null;
                    } else {
                        shownPoiName = poiName;  // 保留非空的poiName显示
                    }

                    if (shownPoiName != null) {
                        text = "\u00b7" + shownPoiName; // ·
                    } else {
                        text = "";
                    }
                }
            }
        }

        spanBuilder.append(text);
        textView.setText(spanBuilder.create());
        TextView timeView = itemBinding.tvTime;
        String timeText;
        // A missing show time becomes an empty string, so no text is left over from a recycled
        // row.
        if (meetBean == null) {
            timeText = "";
        } else {
           String showTime = meetBean.getShowTime();
           if (showTime == null) {
               timeText = "";
           } else {
               timeText = showTime;
           }
        }

        timeView.setText(timeText);

        // The show icon loads into secondImage on every bind, even when the meet is null.
        this.glideRequest.load(meetBean == null ? null : meetBean.getShowIcon()).into(itemBinding.secondImage);

    }

    public final MeetWrapperData getMeetItem() {
        return this.meetItem;
    }

    public final OnFilterClickListener getListener() {
        return this.listener;
    }

    /**
     * The listener must be non-null, because the click handler calls it without a check.
     */
    public MeetItemViewHolder(ConversationItemBinding binding, OnFilterClickListener onMeetItemClickListener, RequestManager glideRequest) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = onMeetItemClickListener;
        this.glideRequest = glideRequest;
        // Installed once here; it reads meetItem at click time, so it stays correct across
        // rebinds.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                MeetWrapperData item = MeetItemViewHolder.this.getMeetItem();
                if (item != null) {
                    MeetItemViewHolder.this.getListener().onMeetClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
    }

    public static final class Factory {
        public Factory() {
        }

        public final MeetItemViewHolder create(ViewGroup parent, OnFilterClickListener onMeetItemClickListener, RequestManager requestManger) {
            // Inflates without attaching to the parent, since RecyclerView attaches rows itself.
            ConversationItemBinding vb = ConversationItemBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false);
            return new MeetItemViewHolder(vb, onMeetItemClickListener, requestManger);
        }
    }
}
