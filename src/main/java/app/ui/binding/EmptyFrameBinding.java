/*
 * Binds a layout made of a single FrameLayout and looks up no children. inflate builds the view,
 * attaches it to the parent on request, and then bind wraps the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

import java.util.Objects;

public final class EmptyFrameBinding implements ViewBinding {
    public final FrameLayout root;

    public EmptyFrameBinding(FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    public static EmptyFrameBinding bind(View view) {
        // A null view fails here with the message rootView. A root that is not a FrameLayout
        // throws ClassCastException on the cast.
        Objects.requireNonNull(view, "rootView");
        return new EmptyFrameBinding((FrameLayout) view);
    }

    public static EmptyFrameBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EmptyFrameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_empty_frame, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
