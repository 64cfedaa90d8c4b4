/*
 * View binding for a FrameLayout root with one required TextView child. inflate builds the layout,
 * and bind looks up the child and wraps both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextFrameBinding implements ViewBinding {
    public final FrameLayout root;

    public final TextView tvTagType;

    public TextFrameBinding(FrameLayout rootView, TextView textView) {
        this.root = rootView;
        this.tvTagType = textView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static TextFrameBinding bind(View view) {
        TextView textView = (TextView) view.findViewById(2131297074);
        // A missing child fails at once with the resource name of the absent ID.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131297074)));
        }
        return new TextFrameBinding((FrameLayout) view, textView);
    }

    public static TextFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added afterwards only when requested, so bind
        // receives the inflated view itself.
        View root = inflater.inflate(2131493036, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
