/*
 * Binds an existing LinearLayout to typed fields for a round icon image, a round action button and
 * the TextView exposed as tvReAuth. There is no inflate, so callers pass a view already in a
 * hierarchy. bind casts the root up front, then requires seven children in a fixed order and
 * throws NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundImageView;
import com.dordenix.meetup.ui.widget.round.RoundTextView;

public final class ProfileCardBinding3 implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * clFail and rootView are the same object, since bind passes the cast root for both.
     */
    public final LinearLayout clFail;
    public final RoundTextView actionButton;
    public final TextView tvReAuth;
    public final RoundImageView iconImage;

    public ProfileCardBinding3(LinearLayout rootView, LinearLayout root, RoundImageView iconImage,
            RoundImageView iconImage1, RoundImageView iconImage2, RoundImageView iconImage3,
            RoundTextView actionButton, TextView extraText, TextView tvReAuth) {
        this.rootView = rootView;
        this.clFail = root;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.tvReAuth = tvReAuth;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileCardBinding3 bind(View rootView) {
        // The cast happens before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when every child exists.
        LinearLayout root = (LinearLayout) rootView;
        int id;
        missingId: {
            // Each lookup stores its id first, so a null breaks out with id naming the missing
            // view; three further RoundImageView ids follow this one and are checked the same way.
            id = 2131296631;
            RoundImageView iconImage = (RoundImageView) rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131296945;
            RoundImageView iconImage1 = (RoundImageView) rootView.findViewById(id);
            if (iconImage1 == null) {
                break missingId;
            }

            id = 2131296946;
            RoundImageView iconImage2 = (RoundImageView) rootView.findViewById(id);
            if (iconImage2 == null) {
                break missingId;
            }

            id = 2131296947;
            RoundImageView iconImage3 = (RoundImageView) rootView.findViewById(id);
            if (iconImage3 == null) {
                break missingId;
            }

            id = 2131297010;
            RoundTextView actionButton = (RoundTextView) rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131297031;
            TextView extraText = (TextView) rootView.findViewById(id);
            if (extraText == null) {
                break missingId;
            }

            id = 2131297063;
            TextView tvReAuth = (TextView) rootView.findViewById(id);
            if (tvReAuth == null) {
                break missingId;
            }

            return new ProfileCardBinding3(root, root, iconImage, iconImage1, iconImage2,
                    iconImage3, actionButton, extraText, tvReAuth);
        }
        // This point is reached only through a break, so id is the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
