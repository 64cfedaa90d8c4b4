/*
 * Binds a rounded-corner root layout holding a Banner, a title text and an action text so callers
 * can reach them as fields. The one-argument inflate delegates with no parent and no attaching.
 * The three-argument form inflates the layout and passes the root to bind. bind resolves the three
 * children by id in order before it constructs the binding. A missing child stops the lookups at
 * that point and ends in a NullPointerException that carries that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundConstraintLayout;
import com.dordenix.meetup.ui.widget.round.RoundTextView;
import com.youth.banner.Banner;

public final class BannerBinding implements ViewBinding {
    @NonNull
    public final RoundConstraintLayout rootView;

    @NonNull
    public final RoundTextView action;

    @NonNull
    public final Banner banner;

    @NonNull
    public final TextView title;

    /**
     * Parameter order is banner, title, action, which differs from the field declaration order;
     * bind passes its arguments in this constructor order.
     */
    public BannerBinding(@NonNull RoundConstraintLayout rootView, @NonNull Banner banner,
            @NonNull TextView title, @NonNull RoundTextView action) {
        this.rootView = rootView;
        this.banner = banner;
        this.title = title;
        this.action = action;
    }

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is not attached and gets no layout params from a container,
        // so the caller is left to add it somewhere later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492900, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = 2131296406;
            // The first lookup, so a layout lacking all three children reports the banner's id.
            Banner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = 2131297024;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = 2131297070;
            // findViewById takes its return type from this assignment, so a view with this id that
            // is not a RoundTextView throws ClassCastException here rather than breaking out.
            RoundTextView action = rootView.findViewById(id);
            if (action == null) {
                break missingId;
            }

            return new BannerBinding((RoundConstraintLayout) rootView, banner, title, action);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
