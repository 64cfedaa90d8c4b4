/*
 * Binds a rounded root layout that contains an image and a FragmentContainerView, and exposes the
 * root and the image as fields. inflate creates the layout and routes it through bind. bind
 * requires both children to be present before it constructs the binding. If either is absent, it
 * throws with the resource name of the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundConstraintLayout;

public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    public final RoundConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    public FragmentHostBinding(@NonNull RoundConstraintLayout rootView,
            @NonNull ImageView image, @NonNull FragmentContainerView host) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root rather than parent; attaching
        // is done by the separate addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(2131492947, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHostBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = 2131296625;
            // The image is looked up first, so a layout missing both children reports the image's
            // id.
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = 2131296732;
            // The container must be found by this id as well; if it is absent, bind fails even
            // though the image was found.
            FragmentContainerView host = rootView.findViewById(id);
            if (host == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a missing child is reported
            // before a wrong root type would be.
            return new FragmentHostBinding((RoundConstraintLayout) rootView, image, host);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
