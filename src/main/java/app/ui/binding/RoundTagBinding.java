/*
 * Wraps an existing view whose root is a LinearLayout holding a RoundLinearLayout and a text view.
 * No inflate method is provided, so callers inflate the layout themselves and pass the result to
 * bind, which throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.round.RoundLinearLayout;

public final class RoundTagBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout tagLayout;
    public final RoundLinearLayout roundTagView;
    public final TextView tagText;

    public RoundTagBinding(LinearLayout rootView, LinearLayout tagLayout, RoundLinearLayout roundTagView, TextView tagText) {
        this.rootView = rootView;
        this.tagLayout = tagLayout;
        this.roundTagView = roundTagView;
        this.tagText = tagText;
    }

    public static RoundTagBinding bind(View view) {
        // The cast runs before any lookup, so a wrong root type fails with ClassCastException
        // first. The root then doubles as tagLayout, making rootView and tagLayout the same
        // object.
        LinearLayout tagLayout = (LinearLayout) view;
        int id = R.id.roundTagView;
        RoundLinearLayout roundTagView = (RoundLinearLayout) view.findViewById(R.id.roundTagView);
        if (roundTagView != null) {
            id = R.id.roundTagText;
            // Looked up under R.id.roundTagText; id is switched just before, so a miss here is
            // reported under that name.
            TextView tagText = (TextView) view.findViewById(R.id.roundTagText);
            if (tagText != null) {
                return new RoundTagBinding(tagLayout, tagLayout, roundTagView, tagText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
