/*
 * Binds icon_text_item, a LinearLayout root that holds an icon ImageView and a label TextView.
 * bind resolves both by id and wraps them with the root. inflate creates the tree first and then
 * delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

public final class IconTextItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView icon;
    public final TextView label;

    public IconTextItemBinding(LinearLayout rootView, ImageView icon, TextView label, LinearLayout linearLayout) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks icon and then label, throwing on the first missing id. The root is cast to
     * LinearLayout only at the end, so a root of another type fails with ClassCastException after
     * both children were found.
     */
    public static IconTextItemBinding bind(View rootView) {
        int i = R.id.icon;
        ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.label;
        TextView label = (TextView) rootView.findViewById(R.id.label);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        return new IconTextItemBinding((LinearLayout) rootView, icon, label, (LinearLayout) rootView);
    }

    /**
     * Passing parent only supplies layout params. The root is attached only when attachToParent is
     * true, and a null parent then throws at addView.
     */
    public static IconTextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.icon_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
