/*
 * Wraps the item_bottom_action layout, whose ConstraintLayout root must contain an ImageView with
 * id icon_view; bind throws a NullPointerException naming that id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

public final class ImageOnlyBinding implements ViewBinding {
    public final ImageView iconView;
    public final ConstraintLayout rootView;

    public ImageOnlyBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.iconView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ImageOnlyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With z false the inflated view stays detached from viewGroup, and the caller must add
        // getRoot() itself.
        View inflate = layoutInflater.inflate(R.layout.item_bottom_action, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ImageOnlyBinding bind(View view) {
        ImageView imageView = (ImageView) view.findViewById(R.id.icon_view);
        if (imageView != null) {
            // Throws ClassCastException if the given view is not a ConstraintLayout.
            return new ImageOnlyBinding((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.icon_view)));
    }
}
