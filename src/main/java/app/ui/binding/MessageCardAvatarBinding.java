/*
 * Binds a ConstraintLayout card row with a circular avatar, a badge image, a DonutProgress ring
 * and a MessageCardView. bind checks all four children in a fixed order and throws
 * NullPointerException with the resource name of the first missing id; inflate only adds creating
 * the view and optionally adding it to parent.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageCardAvatarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView badgeImage;
    public final CircleImageView avatarImage;
    public final DonutProgress progressView;

    /**
     * The constructor is public and performs no checks; only bind ensures the views it passes are
     * non-null.
     */
    public MessageCardAvatarBinding(ConstraintLayout rootView, CircleImageView avatarImage,
            ImageView badgeImage, DonutProgress progressView, MessageCardView cardView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.progressView = progressView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MessageCardAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131493015, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageCardAvatarBinding bind(View rootView) {
        int id;
        // Each step overwrites id before its lookup, so breaking out leaves id equal to the
        // failing lookup for the code after the block to report. With avatar and badge present but
        // the progress view absent, id ends as the third value.
        missingId: {
            id = 2131296610;
            CircleImageView avatarImage = (CircleImageView) rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131296647;
            ImageView badgeImage = (ImageView) rootView.findViewById(id);
            if (badgeImage == null) {
                break missingId;
            }

            id = 2131296772;
            DonutProgress progressView = (DonutProgress) rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            // The same card id is looked up in MessageCardItemBinding and MessageDetailBinding,
            // each within its own root.
            id = 2131296797;
            MessageCardView cardView = (MessageCardView) rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            return new MessageCardAvatarBinding((ConstraintLayout) rootView, avatarImage, badgeImage,
                    progressView, cardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
