/*
 * Binds round_avatar: a FrameLayout, a RoundImageView and a caption TextView under a
 * ConstraintLayout root, which bind finds by id and wraps in one instance. inflate builds the tree
 * and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.round.RoundImageView;

public final class RoundAvatarBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout frame;
    public final RoundImageView image;
    /**
     * Filled from the view with id subtitle_text, so the field name does not follow the id.
     */
    public final TextView captionText;

    public RoundAvatarBinding(ConstraintLayout rootView, FrameLayout frame, RoundImageView image, TextView captionText) {
        this.rootView = rootView;
        this.frame = frame;
        this.captionText = captionText;
        this.image = image;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks frame, image and subtitle_text in that order. The first missing id throws
     * NullPointerException with its resource name.
     */
    public static RoundAvatarBinding bind(View rootView) {
        int i = R.id.frame;
        FrameLayout frame = (FrameLayout) rootView.findViewById(R.id.frame);
        if (frame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.image;
        RoundImageView image = (RoundImageView) rootView.findViewById(R.id.image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.subtitle_text;
        // The generic findViewById casts to TextView at this assignment, so a non-TextView under
        // subtitle_text throws ClassCastException here.
        TextView captionText =  rootView.findViewById(R.id.subtitle_text);
        if (captionText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        return new RoundAvatarBinding((ConstraintLayout) rootView, frame, image, captionText);
    }

    /**
     * Passes parent only for layout params and attaches the root only when attachToParent is true.
     */
    public static RoundAvatarBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.round_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
