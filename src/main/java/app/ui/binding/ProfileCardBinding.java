/*
 * Binds the profile card: a ConstraintLayout with two images and two texts. bind looks up avatar,
 * badge, name and status in turn and throws NullPointerException naming the first missing id.
 * There is no inflate method, so callers must bind a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

public final class ProfileCardBinding implements ViewBinding {
    public final ImageView avatar;
    /**
     * Filled from the view with id badge.
     */
    public final ImageView ivTagIcon;
    public final TextView tvName;
    public final ConstraintLayout root;
    /**
     * Filled from the view with id status.
     */
    public final TextView tvCount;

    public ProfileCardBinding(ConstraintLayout constraintLayout, ImageView avatarView, ImageView badgeView, TextView nameView, TextView statusView) {
        this.root = constraintLayout;
        this.avatar = avatarView;
        this.ivTagIcon = badgeView;
        this.tvName = nameView;
        this.tvCount = statusView;
    }

    public static ProfileCardBinding bind(View view) {
        // id is set before each lookup, so if only status is missing, the message names
        // R.id.status.
        int id = R.id.avatar;
        ImageView avatarView = (ImageView) view.findViewById(R.id.avatar);
        if (avatarView != null) {
            id = R.id.badge;
            ImageView badgeView = (ImageView) view.findViewById(R.id.badge);
            if (badgeView != null) {
                id = R.id.name;
                TextView nameView = (TextView) view.findViewById(R.id.name);
                if (nameView != null) {
                    id = R.id.status;
                    TextView statusView = (TextView) view.findViewById(R.id.status);
                    if (statusView != null) {
                        return new ProfileCardBinding((ConstraintLayout) view, avatarView, badgeView, nameView, statusView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
