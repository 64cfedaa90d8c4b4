/*
 * Binds a RoundLinearLayout label whose only required child is the text view exposed as
 * tvFilterTypeTitle.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundLinearLayout;

public final class RoundLabelBinding implements ViewBinding {
    public final RoundLinearLayout rootView;
    public final TextView tvFilterTypeTitle;

    public RoundLabelBinding(RoundLinearLayout rootView, TextView tvFilterTypeTitle) {
        this.rootView = rootView;
        this.tvFilterTypeTitle = tvFilterTypeTitle;
    }

    @Override
    public RoundLinearLayout getRoot() {
        return rootView;
    }

    public static RoundLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Because attachToRoot is false the inflater returns the label root, which is attached to
        // parent only on request; parent must then be non-null.
        View root = inflater.inflate(2131492981, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoundLabelBinding bind(View rootView) {
        // A single lookup needs no labeled block: a null result throws immediately with the id's
        // resource name.
        int id = 2131297034;
        TextView tvFilterTypeTitle = (TextView) rootView.findViewById(id);
        if (tvFilterTypeTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast fails with ClassCastException unless the layout's top-level view is a
        // RoundLinearLayout.
        return new RoundLabelBinding((RoundLinearLayout) rootView, tvFilterTypeTitle);
    }
}
