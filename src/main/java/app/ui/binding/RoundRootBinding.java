/*
 * Binds round_root, whose only referenced view is its root, typed as RoundConstraintLayout.
 * inflate creates that root, and bind checks and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.round.RoundConstraintLayout;

public final class RoundRootBinding implements ViewBinding {
    public final RoundConstraintLayout rootView;

    public RoundRootBinding(RoundConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RoundConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks only for null, then casts. A root of any other type throws ClassCastException.
     */
    public static RoundRootBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RoundRootBinding((RoundConstraintLayout) rootView);
    }

    /**
     * Inflates detached, adds the root to parent on request, and wraps it.
     */
    public static RoundRootBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.round_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
