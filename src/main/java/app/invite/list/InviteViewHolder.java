/*
 * Binds one invite bean to a profile card: the avatar through Glide, the nickname, a gender icon,
 * the age and distance line, and an activity tag. The Factory inflates the card and gets a Glide
 * RequestManager for the parent view. The constructor wires the avatar click once; bind then only
 * swaps the stored item and redraws, so a recycled holder reports whichever bean it currently
 * shows. A null bean is accepted and drawn with fallbacks.
 */
package app.invite.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.dordenix.meetup.R;
import com.dordenix.meetup.data.invite.InviteItemBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.compat.ViewUtilsKt;
import app.ui.binding.ProfileCardBinding2;
import app.model.MediaItem;
import app.model2.SimpleUser;
import app.glide.GlideExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InviteViewHolder extends RecyclerView.ViewHolder {
    public static final Factory FACTORY = new Factory(null);
    public final ProfileCardBinding2 binding;
    public final RequestManager glideRequest;
    /**
     * Last bound bean, null before the first bind or after binding null. The avatar click reads it
     * at click time.
     */
    public InviteItemBean item;

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final InviteViewHolder create(ViewGroup viewGroup, InviteItemClickListener inviteItemClickListener) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            ProfileCardBinding2 inflate = ProfileCardBinding2.inflate(ViewUtilsKt.getLayoutInflater(viewGroup), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "InviteItemLayoutBinding.\u2026Inflate(), parent, false)");
            // Glide.with on a view ties these image requests to the lifecycle of the screen
            // hosting the parent.
            RequestManager t = Glide.with(viewGroup);
            Intrinsics.checkNotNullExpressionValue(t, "Glide.with(parent)");
            return new InviteViewHolder(inflate, t, inviteItemClickListener);
        }
    }

    public final InviteItemBean getItem() {
        return this.item;
    }

    public InviteViewHolder(ProfileCardBinding2 profileCardBinding, RequestManager glideRequest, InviteItemClickListener inviteItemClickListener) {
        super(profileCardBinding.getRoot());
        Intrinsics.checkNotNullParameter(profileCardBinding, "binding");
        Intrinsics.checkNotNullParameter(glideRequest, "glideRequest");
        this.binding = profileCardBinding;
        this.glideRequest = glideRequest;
        // Registered once per holder, not per bind. The click is dropped when no bean is bound or
        // no listener was given.
        profileCardBinding.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                InviteItemBean item = InviteViewHolder.this.getItem();
                if (item != null && inviteItemClickListener != null) {
                    inviteItemClickListener.onInviteClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public final void bind(InviteItemBean inviteItemBean) {
        String distance;
        String str;
        boolean z = false;
        this.item = inviteItemBean;
        SimpleUser simpleUser = inviteItemBean != null ? inviteItemBean.getSimpleUser() : null;
        MediaItem avatar = simpleUser != null ? simpleUser.getAvatar() : null;
        ProfileCardBinding2 binding2 = this.binding;
        // Loading even a null URL replaces the previous request on coverImage, so a recycled card
        // does not keep an earlier user's image. The background color is passed to
        // placeAndErrorColor as the fallback.
        RequestBuilder<Drawable> t = this.glideRequest.load(avatar != null ? avatar.getLargeUrl() : null);
        Intrinsics.checkNotNullExpressionValue(t, "glideRequest.load(avatar?.largeUrl)");
        GlideExtensionsKt.placeAndErrorColor(t, avatar != null ? avatar.getBgColor() : null).into(binding2.coverImage);
        TextView textView = binding2.levelText;
        Intrinsics.checkNotNullExpressionValue(textView, "tvInviteTitle");
        textView.setText(simpleUser != null ? simpleUser.getNickname() : null);
        // The boy icon appears only for a known male user; a null user or isMale false gets the
        // girl icon.
        if (simpleUser == null || !simpleUser.isMale()) {
            TextView textView2 = binding2.bioText;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvInviteUserInfo");
            ViewUtilsKt.setDrawableStart(textView2, R.drawable.icon_record_girl);
        } else {
            TextView textView3 = binding2.bioText;
            Intrinsics.checkNotNullExpressionValue(textView3, "tvInviteUserInfo");
            ViewUtilsKt.setDrawableStart(textView3, R.drawable.icon_record_boy);
        }
        TextView textView4 = binding2.bioText;
        Intrinsics.checkNotNullExpressionValue(textView4, "tvInviteUserInfo");
        // setText replaces the whole line first, so the distance appended below never stacks up
        // across rebinds. A missing user shows age 20.
        textView4.setText(new StringBuilder().append('\u00b7').append(simpleUser != null ? simpleUser.getAge() : 20)
                .append('\u5c81').toString());
        // The distance is appended only when present and non-empty. Age 25 with distance 3km gives
        // the separator, 25, the suffix character, another separator, then 3km. An empty string
        // adds nothing.
        if (inviteItemBean == null || (distance = inviteItemBean.getDistance()) == null) {
            str = null;
        } else {
            if (distance.length() > 0) {
                z = true;
            }
            str = z ? distance : null;
            if (str != null) {
                binding2.bioText.append('·' + str);
            }
        }
        TextView textView5 = binding2.nameText;
        Intrinsics.checkNotNullExpressionValue(textView5, "tvActivityTag");
        // The tag shows only when the bean reports an activity.
        textView5.setVisibility((inviteItemBean == null || !inviteItemBean.getHasActivity()) ? View.GONE : View.VISIBLE);
    }
}
