/*
 * Gives typed access to the child views of the item_p2p_avatar layout. inflate builds the layout
 * and passes its root to bind. bind looks up each required child by id in a fixed order and throws
 * a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.MessageCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarMessageCardBinding implements ViewBinding {
    public final CircleImageView avatar;
    public final ImageView coverImage;
    /**
     * Set from the view found under R.id.placeholder.
     */
    public final View divider;
    /**
     * Set from the view found under R.id.image_right.
     */
    public final ImageView iconImage;
    public final MessageCardView messageCard;
    public final TextView timeText;
    public final ConstraintLayout root;

    public AvatarMessageCardBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, CircleImageView circleImageView, ImageView imageView, ImageView imageView2, View view, MessageCardView messageCardView, TextView textView) {
        this.root = constraintLayout;
        this.avatar = circleImageView;
        this.coverImage = imageView;
        this.iconImage = imageView2;
        this.divider = view;
        this.messageCard = messageCardView;
        this.timeText = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * i2 is updated before every lookup, so at the throw it holds the first missing id; for
     * example, a layout lacking cover_image passes two checks and reports cover_image.
     */
    public static AvatarMessageCardBinding bind(View view) {
        // This id comes from the com.yalantis.ucrop R class, not the app's own R, and the view
        // found must be an AppCompatImageView or the cast throws ClassCastException.
        int i2 = com.yalantis.ucrop.R.id.image;
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(i2);
        if (appCompatImageView != null) {
            i2 = R.id.avatar;
            CircleImageView circleImageView = (CircleImageView) view.findViewById(i2);
            if (circleImageView != null) {
                i2 = R.id.cover_image;
                ImageView imageView = (ImageView) view.findViewById(i2);
                if (imageView != null) {
                    i2 = R.id.image_right;
                    ImageView imageView2 = (ImageView) view.findViewById(i2);
                    if (imageView2 != null) {
                        i2 = R.id.placeholder;
                        View findViewById = view.findViewById(i2);
                        if (findViewById != null) {
                            i2 = R.id.message_card;
                            MessageCardView messageCardView = (MessageCardView) view.findViewById(i2);
                            if (messageCardView != null) {
                                i2 = R.id.time_text;
                                TextView textView = (TextView) view.findViewById(i2);
                                if (textView != null) {
                                    // The view passed in must itself be a ConstraintLayout, or
                                    // this cast throws ClassCastException.
                                    return new AvatarMessageCardBinding((ConstraintLayout) view, appCompatImageView, circleImageView, imageView, imageView2, findViewById, messageCardView, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static AvatarMessageCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so viewGroup only supplies layout parameters; when z is true the
        // view is added afterwards, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_p2p_avatar, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
