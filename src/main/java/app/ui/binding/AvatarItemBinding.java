/*
 * Holds typed references to the root ConstraintLayout and eight child views of the avatar_item
 * layout, so callers can read them as fields. inflate builds the view tree and hands its root to
 * bind. bind looks up each child by id, stops at the first one that is absent, and otherwise wraps
 * all of them in one instance whose fields never change. getRoot returns that same root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarItemBinding implements ViewBinding {
    /**
     * bind casts the view it is given to ConstraintLayout, so the top element of avatar_item must
     * be a ConstraintLayout or subclass for binding to succeed.
     */
    public final ConstraintLayout rootView;

    public final CircleImageView avatar;
    public final ImageView badge;
    public final TextView countText;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;

    /**
     * Stores each reference exactly as given, with no checks of its own; only the path through
     * bind ensures that none of them is null.
     */
    public AvatarItemBinding(ConstraintLayout rootView, CircleImageView avatar, ImageView badge, TextView countText,
            TextView nameText, TextView statusText, TextView subtitleText, TextView timeText,
            TextView titleText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.badge = badge;
        this.countText = countText;
        this.nameText = nameText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks the ids in a fixed order: avatar, badge, count_text, name_text, status_text,
     * subtitle_text, time_text, title_text. i always holds the id currently being checked, so the
     * exception names the id that failed. For example, a layout without badge gets past avatar,
     * then throws "Missing required view with ID: " followed by badge's full resource name, and
     * the ids after it are never examined. findViewById searches rootView itself and all of its
     * descendants.
     */
    public static AvatarItemBinding bind(View rootView) {
        int i = R.id.avatar;
        // The cast throws ClassCastException if a view with this id exists but is not a
        // CircleImageView, which is a different failure from the null check below.
        CircleImageView avatar = (CircleImageView) rootView.findViewById(R.id.avatar);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.badge;
        ImageView badge = (ImageView) rootView.findViewById(R.id.badge);
        if (badge == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.count_text;
        TextView countText = (TextView) rootView.findViewById(R.id.count_text);
        if (countText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.name_text;
        TextView nameText = (TextView) rootView.findViewById(R.id.name_text);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.status_text;
        TextView statusText = (TextView) rootView.findViewById(R.id.status_text);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.subtitle_text;
        TextView subtitleText = (TextView) rootView.findViewById(R.id.subtitle_text);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.time_text;
        TextView timeText = (TextView) rootView.findViewById(R.id.time_text);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.title_text;
        TextView titleText = (TextView) rootView.findViewById(R.id.title_text);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        // The root cast runs only after every child has been found, so a root of the wrong type
        // appears here as ClassCastException instead of a missing-view error.
        return new AvatarItemBinding((ConstraintLayout) rootView, avatar, badge, countText, nameText, statusText, subtitleText, timeText, titleText);
    }

    /**
     * Inflation always passes attachToRoot false, so the returned view is the layout's own top
     * element, while a non-null parent still supplies matching layout params. If attachToParent is
     * true, the root is added to parent by hand. A true flag with a null parent throws
     * NullPointerException at addView.
     */
    public static AvatarItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.avatar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
