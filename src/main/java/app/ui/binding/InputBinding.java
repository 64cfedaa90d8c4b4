/*
 * Binds the input layout: a LinearLayout root with one required RoundLineEditText, found by the id
 * input. inflate creates the view detached, adds it to the parent only when asked, and passes it
 * to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.round.RoundLineEditText;

public final class InputBinding implements ViewBinding {
    public final RoundLineEditText input;
    public final LinearLayout root;

    public InputBinding(LinearLayout linearLayout, RoundLineEditText roundLineEditText) {
        this.root = linearLayout;
        this.input = roundLineEditText;
    }

    public static InputBinding bind(View view) {
        RoundLineEditText roundLineEditText = (RoundLineEditText) view.findViewById(R.id.input);
        if (roundLineEditText != null) {
            return new InputBinding((LinearLayout) view, roundLineEditText);
        }
        // Reached only when no view with id input exists under the root; the message carries that
        // id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.input)));
    }

    public static InputBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static InputBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_input, viewGroup, false);
        // Adding the view here instead of through the inflater's attach flag means bind gets the
        // inflated view itself and not the parent.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
