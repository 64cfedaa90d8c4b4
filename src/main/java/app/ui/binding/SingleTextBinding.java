/*
 * Wraps a layout that is a single TextView, which serves as both the root and the only view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

public final class SingleTextBinding implements ViewBinding {
    public final TextView rootView;

    public SingleTextBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public static SingleTextBinding bind(View view) {
        // There are no child lookups, so only null is rejected, with the message rootView. A view
        // that is not a TextView fails the cast with ClassCastException.
        if (view != null) {
            return new SingleTextBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }

    public static SingleTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attach stays false so that bind receives the TextView rather than the parent.
        View view = layoutInflater.inflate(R.layout.layout_single_text, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
