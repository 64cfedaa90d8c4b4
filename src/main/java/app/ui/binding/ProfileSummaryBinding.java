package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a summary block with one image and two texts.
 */
public final class ProfileSummaryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView subtitleText;
    public final ImageView imageView;
    public final TextView titleText;

    public ProfileSummaryBinding(ConstraintLayout rootView, ImageView imageView,
            TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This class has only the three-argument form. Pass a non-null parent whenever attachToParent
     * is true, because addView is called on it.
     */
    public static ProfileSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131492979, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileSummaryBinding bind(View rootView) {
        int id;
        // All three views are required. The missing-view message names the first absent one, in
        // the order imageView, titleText, subtitleText.
        missingId: {
            id = 2131296609;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131297069;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131297082;
            TextView subtitleText = (TextView) rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ProfileSummaryBinding((ConstraintLayout) rootView, imageView, titleText,
                    subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
