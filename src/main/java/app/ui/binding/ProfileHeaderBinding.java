/*
 * Binds an existing ConstraintLayout to a round photo image and a text view, with clSuccess
 * pointing at the root itself. There is no inflate: bind casts the given view, requires four
 * children in order, and throws NullPointerException with the resource name of the first missing
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundImageView;

public final class ProfileHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RoundImageView photoImage;
    /**
     * clSuccess is the same object as rootView; bind passes the cast root for both.
     */
    public final ConstraintLayout clSuccess;
    public final TextView tvSuccessNext;

    public ProfileHeaderBinding(ConstraintLayout rootView, ConstraintLayout root,
            RoundImageView photoImage, ImageView imageView, TextView tvSuccessNext, TextView extraText) {
        this.rootView = rootView;
        this.clSuccess = root;
        this.photoImage = photoImage;
        this.tvSuccessNext = tvSuccessNext;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProfileHeaderBinding bind(View rootView) {
        // Casting before the lookups means a wrong root type fails with ClassCastException before
        // any missing-view check.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        missingId: {
            id = 2131296653;
            RoundImageView photoImage = (RoundImageView) rootView.findViewById(id);
            if (photoImage == null) {
                break missingId;
            }

            id = 2131296655;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131297071;
            TextView tvSuccessNext = (TextView) rootView.findViewById(id);
            if (tvSuccessNext == null) {
                break missingId;
            }

            id = 2131297077;
            TextView visitCountText = (TextView) rootView.findViewById(id);
            if (visitCountText == null) {
                break missingId;
            }

            // Arguments after photoImage follow lookup order: imageView, tvSuccessNext, then the
            // view found by the last id.
            return new ProfileHeaderBinding(root, root, photoImage, imageView, tvSuccessNext,
                    visitCountText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
