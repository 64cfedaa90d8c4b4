/*
 * Binds a profile-style card layout: a ConstraintLayout root with two rounded images, a rounded
 * name text and two plain texts, plus a BaselineLayout that bind also requires. inflate creates
 * the layout and hands its root to bind. bind finds all six children by id in a fixed order and
 * only then calls the constructor, which copies the image and text views into fields. When a
 * lookup returns null, the remaining lookups are skipped. The method then throws a
 * NullPointerException whose message carries the missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.internal.BaselineLayout;
import com.dordenix.meetup.ui.widget.round.RoundImageView;
import com.dordenix.meetup.ui.widget.round.RoundTextView;

public final class ProfileCardBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView avatarImage;

    @NonNull
    public final RoundImageView coverImage;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView bioText;

    @NonNull
    public final RoundTextView nameText;

    /**
     * Argument order matters here: levelText and bioText share a type, as do avatarImage and
     * coverImage, so swapping either pair in a call still compiles but swaps the fields.
     */
    public ProfileCardBinding2(@NonNull ConstraintLayout rootView,
            @NonNull BaselineLayout extraLayout, @NonNull RoundImageView avatarImage,
            @NonNull RoundImageView coverImage, @NonNull RoundTextView nameText,
            @NonNull TextView levelText, @NonNull TextView bioText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.bioText = bioText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, not parent; that root
        // is what bind casts and searches.
        View root = inflater.inflate(2131492978, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileCardBinding2 bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = 2131296562;
            // The first of six lookups, so if the card contains none of its children, the message
            // names this layout's id.
            BaselineLayout extraLayout = rootView.findViewById(id);
            if (extraLayout == null) {
                break missingId;
            }

            id = 2131296635;
            RoundImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131296637;
            RoundImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = 2131297002;
            RoundTextView nameText = rootView.findViewById(id);
            // For example, if the BaselineLayout and both images are found but this returns null,
            // id still holds this lookup's id when the break lands, and the message names the name
            // text.
            if (nameText == null) {
                break missingId;
            }

            id = 2131297042;
            TextView levelText = rootView.findViewById(id);
            if (levelText == null) {
                break missingId;
            }

            id = 2131297043;
            // Last lookup: getting past it means all six children exist and the constructor can
            // run.
            TextView bioText = rootView.findViewById(id);
            if (bioText == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a missing child is reported
            // before a wrong root type could raise ClassCastException.
            return new ProfileCardBinding2((ConstraintLayout) rootView, extraLayout, avatarImage,
                    coverImage, nameText, levelText, bioText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
