/*
 * Binds root_view without looking up any child by id: the inflated root is stored twice, as
 * rootView and as view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

public final class RootViewBinding implements ViewBinding {
    public final View rootView;

    /**
     * Always the same object as rootView, because bind passes the root for both arguments.
     */
    public final View view;

    public RootViewBinding(View rootView, View view) {
        this.rootView = rootView;
        this.view = view;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Only rejects null, and applies no cast, so root_view's top element may be of any View type.
     */
    public static RootViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RootViewBinding(rootView, rootView);
    }

    /**
     * Inflates detached, attaches the root to parent on request, and wraps it.
     */
    public static RootViewBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.root_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
