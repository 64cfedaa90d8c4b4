/*
 * Binds the item_p2p_image layout: two image views, a progress bar, a placeholder view, a message
 * card and a time label inside a ConstraintLayout root. inflate creates the view, and bind checks
 * seven ids in a fixed order. If any id is absent, bind throws a NullPointerException with the
 * name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.MessageCardView;

public final class MessageCardBinding2 implements ViewBinding {
    public final ImageView imageLeft;
    public final ImageView imageRight;
    public final ProgressBar progressBar;
    public final View placeholder;
    public final MessageCardView messageCard;
    public final TextView timeText;
    public final ConstraintLayout root;

    public MessageCardBinding2(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ProgressBar progressBar, View view, MessageCardView messageCardView, FrameLayout frameLayout, TextView textView) {
        this.root = constraintLayout;
        this.imageLeft = imageView;
        this.imageRight = imageView2;
        this.progressBar = progressBar;
        this.placeholder = view;
        this.messageCard = messageCardView;
        this.timeText = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static MessageCardBinding2 bind(View view) {
        // Lookups run image_left, image_right, progress_bar, placeholder, message_card,
        // root_layout, time_text, and i2 follows along, so when root_layout is absent the error
        // names root_layout even though five views were already found.
        int i2 = R.id.image_left;
        ImageView imageView = (ImageView) view.findViewById(i2);
        if (imageView != null) {
            i2 = R.id.image_right;
            ImageView imageView2 = (ImageView) view.findViewById(i2);
            if (imageView2 != null) {
                i2 = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) view.findViewById(i2);
                if (progressBar != null) {
                    i2 = R.id.placeholder;
                    View findViewById = view.findViewById(i2);
                    if (findViewById != null) {
                        i2 = R.id.message_card;
                        MessageCardView messageCardView = (MessageCardView) view.findViewById(i2);
                        if (messageCardView != null) {
                            i2 = R.id.root_layout;
                            // root_layout must resolve to a FrameLayout; a view of any other type
                            // there throws ClassCastException rather than the NullPointerException
                            // below.
                            FrameLayout frameLayout = (FrameLayout) view.findViewById(i2);
                            if (frameLayout != null) {
                                i2 = R.id.time_text;
                                TextView textView = (TextView) view.findViewById(i2);
                                if (textView != null) {
                                    // The root view itself is cast to ConstraintLayout, so bind
                                    // only accepts a view of that type.
                                    return new MessageCardBinding2((ConstraintLayout) view, imageView, imageView2, progressBar, findViewById, messageCardView, frameLayout, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static MessageCardBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached and added only when z is true, in which case viewGroup
        // must not be null.
        View inflate = layoutInflater.inflate(R.layout.item_p2p_image, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
