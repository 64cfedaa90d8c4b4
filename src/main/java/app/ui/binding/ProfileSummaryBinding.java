/*
 * Binds a ConstraintLayout summary with an image and two text views, inflating it first when
 * needed. bind resolves each child by id and either returns a binding holding all of them or
 * throws NullPointerException naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileSummaryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvTitle;
    public final ImageView imageView;
    public final TextView tvSubTitle;

    /**
     * Parameter order differs from field order: the image comes first and the title last, matching
     * bind's lookups.
     */
    public ProfileSummaryBinding(ConstraintLayout rootView, ImageView imageView,
            TextView tvSubTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProfileSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned; addView below needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(2131492979, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileSummaryBinding bind(View rootView) {
        int id;
        // All three views are required. The missing-view message names the first absent one, in
        // the order imageView, tvSubTitle, tvTitle.
        missingId: {
            id = 2131296609;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131297069;
            TextView tvSubTitle = (TextView) rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            // This title id also appears in MessageDetailBinding; each lookup stays scoped to
            // rootView.
            id = 2131297082;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ProfileSummaryBinding((ConstraintLayout) rootView, imageView, tvSubTitle,
                    tvTitle);
        }
        // id is the value last assigned before the break, for example the subtitle's id when the
        // image was found but the subtitle was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
