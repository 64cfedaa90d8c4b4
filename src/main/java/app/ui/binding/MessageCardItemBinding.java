/*
 * Binds a ConstraintLayout card item made of two images, a DonutProgress ring and a
 * MessageCardView, from a freshly inflated layout or an existing view. bind walks the four ids in
 * order, leaves the labeled block at the first null and throws NullPointerException naming it;
 * otherwise it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dordenix.meetup.ui.widget.MessageCardView;

public final class MessageCardItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * imageView is bound from the id that MessageCardAvatarBinding binds as badgeImage, so the two
     * layouts use that id for different fields.
     */
    public final ImageView imageView;
    public final ImageView badgeImage;
    public final DonutProgress progressView;

    public MessageCardItemBinding(ConstraintLayout rootView, ImageView imageView,
            ImageView badgeImage, DonutProgress progressView, MessageCardView cardView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.badgeImage = badgeImage;
        this.progressView = progressView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MessageCardItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent must be non-null only if attachToParent is true.
        View root = inflater.inflate(2131493014, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageCardItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131296647;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // badgeImage here comes from a different id than in MessageCardAvatarBinding; it
            // matches the id MessageDetailBinding binds as imageView.
            id = 2131296654;
            ImageView badgeImage = (ImageView) rootView.findViewById(id);
            if (badgeImage == null) {
                break missingId;
            }

            id = 2131296772;
            DonutProgress progressView = (DonutProgress) rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            id = 2131296797;
            MessageCardView cardView = (MessageCardView) rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            // The root cast requires the layout's top-level view to be a ConstraintLayout.
            return new MessageCardItemBinding((ConstraintLayout) rootView, imageView, badgeImage,
                    progressView, cardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
