/*
 * Binds a title bar layout: a ConstraintLayout root with a rounded frame, a back image, a divider
 * image, a rounded action text and a subtitle text. It offers only bind and no inflate, so callers
 * must pass a view that has already been inflated. bind resolves the children by id in order and
 * casts the root to ConstraintLayout partway through. It then passes the root twice to the
 * constructor, which stores the root, frame, back view, action and subtitle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundFrameLayout;
import com.dordenix.meetup.ui.widget.round.RoundTextView;
import com.dordenix.meetup.ui.widget.titlebar.BackImageView;

public final class TitleBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundTextView action;

    @NonNull
    public final BackImageView back;

    @NonNull
    public final RoundFrameLayout frame;

    @NonNull
    public final TextView subtitle;

    /**
     * bind passes the same object for rootView and root.
     */
    public TitleBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundFrameLayout frame, @NonNull BackImageView back,
            @NonNull ImageView divider, @NonNull ConstraintLayout root,
            @NonNull RoundTextView action, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.frame = frame;
        this.back = back;
        this.action = action;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = 2131296549;
            // The frame is looked up first, so a bar missing every child reports the frame's id.
            RoundFrameLayout frame = rootView.findViewById(id);
            if (frame == null) {
                break missingId;
            }

            id = 2131296619;
            BackImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = 2131296644;
            // The divider only has to be some ImageView, unlike the back view, which must be a
            // BackImageView.
            ImageView divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // The cast comes after three lookups: a missing frame, back view or divider is
            // reported first, and only once those succeed can a wrong root type raise
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = 2131297058;
            RoundTextView action = rootView.findViewById(id);
            if (action == null) {
                break missingId;
            }

            id = 2131297082;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            // The cast root is passed as both the first and the fifth argument, filling both
            // ConstraintLayout parameters.
            return new TitleBarBinding(root, frame, back, divider, root, action, subtitle);
        }
        // id is set before every break, so this names the resource whose lookup returned null, for
        // example the subtitle if only the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
