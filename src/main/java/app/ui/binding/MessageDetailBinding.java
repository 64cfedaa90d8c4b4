/*
 * Binds a ConstraintLayout message detail view made of a button, two images, a ProgressBar, a
 * MessageCardView, a FrameLayout and two text views. bind requires all eight children, checking
 * them in a fixed order and throwing NullPointerException with the resource name of the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.MessageCardView;

public final class MessageDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button actionButton;
    /**
     * tagIcon receives the constructor's badgeImage argument, which bind fills from the second
     * lookup.
     */
    public final ImageView tagIcon;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Parameters follow bind's lookup order; primaryText and secondaryText come from the seventh
     * and eighth lookups.
     */
    public MessageDetailBinding(ConstraintLayout rootView, Button actionButton,
            ImageView badgeImage, ImageView imageView, ProgressBar progressBar, MessageCardView cardView,
            FrameLayout stubView, TextView primaryText, TextView secondaryText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.tagIcon = badgeImage;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MessageDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater returns the inflated root because attachToRoot is false; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(2131493016, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageDetailBinding bind(View rootView) {
        int id;
        // Eight lookups share one exit: any null breaks out with id still holding that lookup's
        // value. If only the ProgressBar is absent, the first three succeed and the message names
        // the fourth id.
        missingId: {
            id = 2131296423;
            Button actionButton = (Button) rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131296636;
            ImageView badgeImage = (ImageView) rootView.findViewById(id);
            if (badgeImage == null) {
                break missingId;
            }

            id = 2131296654;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131296680;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131296797;
            MessageCardView cardView = (MessageCardView) rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131296798;
            FrameLayout textStub = (FrameLayout) rootView.findViewById(id);
            if (textStub == null) {
                break missingId;
            }

            id = 2131297016;
            TextView textView = (TextView) rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // This id is the same one ProfileSummaryBinding binds as tvTitle.
            id = 2131297082;
            TextView textView2 = (TextView) rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new MessageDetailBinding((ConstraintLayout) rootView, actionButton, badgeImage,
                    imageView, progressBar, cardView, textStub, textView, textView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
