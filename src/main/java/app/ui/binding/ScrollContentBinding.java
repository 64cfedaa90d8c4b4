/*
 * Binds the common_scroll_content layout under a ConstraintLayout root. bind looks up five ids in
 * order and throws a NullPointerException naming the first missing one. Besides the root, it keeps
 * the inner linear layout and the info text as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

public final class ScrollContentBinding implements ViewBinding {
    /**
     * Holds the LinearLayout found under R.id.inner_content_layout, not the ConstraintLayout with
     * id content_layout.
     */
    public final LinearLayout contentLayout;
    public final TextView infoText;
    public final ConstraintLayout rootView;

    public ScrollContentBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, LinearLayout linearLayout, ScrollView scrollView, TextView textView) {
        this.rootView = constraintLayout;
        this.contentLayout = linearLayout;
        this.infoText = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ScrollContentBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root is returned detached and its layout_ attributes are not applied
        // as LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    public static ScrollContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.common_scroll_content, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ScrollContentBinding bind(View view) {
        int i2 = R.id.content_layout;
        // content_layout is expected to be a ConstraintLayout; a mismatch throws
        // ClassCastException.
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(i2);
        if (constraintLayout != null) {
            i2 = R.id.iconView;
            ImageView imageView = (ImageView) view.findViewById(i2);
            if (imageView != null) {
                i2 = R.id.inner_content_layout;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(i2);
                if (linearLayout != null) {
                    i2 = R.id.scroll_view;
                    ScrollView scrollView = (ScrollView) view.findViewById(i2);
                    if (scrollView != null) {
                        i2 = R.id.info_text;
                        TextView textView = (TextView) view.findViewById(i2);
                        if (textView != null) {
                            // The given view must be a ConstraintLayout, since it becomes rootView
                            // through this cast.
                            return new ScrollContentBinding((ConstraintLayout) view, constraintLayout, imageView, linearLayout, scrollView, textView);
                        }
                    }
                }
            }
        }
        // i2 follows the lookups content_layout, iconView, inner_content_layout, scroll_view,
        // info_text, so a missing scroll_view is reported after three successful lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
