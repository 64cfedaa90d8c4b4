/*
 * Binds a ConstraintLayout header with a single required title TextView, inflating it into an
 * optional parent first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderTitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;

    public HeaderTitleBinding(ConstraintLayout rootView, TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HeaderTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Returns the inflated root rather than parent because attachToRoot is false; parent must
        // be non-null if attachToParent is true.
        View root = inflater.inflate(2131492982, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HeaderTitleBinding bind(View rootView) {
        // With one required view no labeled block is needed: a missing title throws at once with
        // the id's resource name, and otherwise the root is cast to ConstraintLayout.
        int id = 2131297083;
        TextView titleText = (TextView) rootView.findViewById(id);
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new HeaderTitleBinding((ConstraintLayout) rootView, titleText);
    }
}
