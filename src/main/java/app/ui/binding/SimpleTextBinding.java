/*
 * Binds a LinearLayout that holds one TextView with id title. inflate creates the view detached,
 * attaches it on request, and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

public final class SimpleTextBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;

    public SimpleTextBinding(LinearLayout linearLayout, TextView textView) {
        this.root = linearLayout;
        this.title = textView;
    }

    public static SimpleTextBinding bind(View view) {
        TextView textView = (TextView) view.findViewById(R.id.title);
        if (textView != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new SimpleTextBinding((LinearLayout) view, textView);
        }
        // Thrown when no title view exists; the message names it by resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
    }

    public static SimpleTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SimpleTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.hold_simple_text, viewGroup, false);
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
