/*
 * Gives typed access to the action Button and a divider View inside the divider_button layout,
 * whose root must be a ConstraintLayout. bind finds both children by id, and inflate builds the
 * tree before delegating to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

public final class DividerButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button button;
    /**
     * Kept as a plain View, so bind places no widget-type requirement on the divider element.
     */
    public final View divider;

    public DividerButtonBinding(ConstraintLayout rootView, Button button, View divider) {
        this.rootView = rootView;
        this.button = button;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks action_button, then divider. The first absent id raises NullPointerException with its
     * resource name, and a wrong type for action_button raises ClassCastException at the cast.
     */
    public static DividerButtonBinding bind(View rootView) {
        int i = com.dordenix.meetup.R.id.action_button;
        Button button = (Button) rootView.findViewById(com.dordenix.meetup.R.id.action_button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.divider;
        View divider = rootView.findViewById(R.id.divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        return new DividerButtonBinding((ConstraintLayout) rootView, button, divider);
    }
    
    /**
     * Inflates detached with parent used only for layout params, then optionally adds the root to
     * parent. A true flag needs a non-null parent.
     */
    public static DividerButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(com.dordenix.meetup.R.layout.divider_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
