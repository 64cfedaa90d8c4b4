/*
 * Binds a LinearLayout root holding two text views, found under firstText and secondText and
 * exposed as tvTitle and tvSubTitle. inflate creates and optionally attaches the layout, then
 * calls bind. bind throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

public final class TwoLineTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvSubTitle;

    public TwoLineTextBinding(LinearLayout rootView, TextView tvTitle, TextView tvSubTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
    }

    public static TwoLineTextBinding bind(View view) {
        // id starts at firstText and moves to secondText only after the first lookup succeeds, so
        // if both are missing, firstText is the one named.
        int id = R.id.firstText;
        TextView tvTitle = (TextView) view.findViewById(R.id.firstText);
        if (tvTitle != null) {
            id = R.id.secondText;
            TextView tvSubTitle = (TextView) view.findViewById(R.id.secondText);
            if (tvSubTitle != null) {
                // Any root other than a LinearLayout fails this cast with ClassCastException.
                return new TwoLineTextBinding((LinearLayout) view, tvTitle, tvSubTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TwoLineTextBinding inflate(LayoutInflater layoutInflater) {
        // Without a parent, the inflater applies no parent layout parameters to the root.
        return inflate(layoutInflater, null, false);
    }

    public static TwoLineTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attach stays false so that bind receives the layout root. When attachToParent is true,
        // viewGroup must be non-null.
        View view = layoutInflater.inflate(R.layout.layout_two_line_text, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
