/*
 * Binds a LinearLayout-rooted view to typed fields for two RoundTextView buttons, either by
 * inflating the layout first or by taking an existing view. Both inflate overloads end in bind,
 * which looks up each required child by id and throws if any is absent, so a binding returned from
 * bind holds non-null buttons.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundTextView;

public final class ActionButtonsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RoundTextView primaryButton;
    public final RoundTextView secondaryButton;

    public ActionButtonsBinding(LinearLayout rootView, RoundTextView primaryButton,
            RoundTextView secondaryButton, TextView extraText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActionButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the new root instead of parent, and parent
        // only supplies layout params; attaching is done explicitly below.
        View root = inflater.inflate(2131492904, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionButtonsBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it still holds the id that failed
        // and the exception below names that view. A third TextView is required here as well.
        missingId: {
            id = 2131296423;
            RoundTextView primaryButton = (RoundTextView) rootView.findViewById(id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131297005;
            RoundTextView secondaryButton = (RoundTextView) rootView.findViewById(id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = 2131297030;
            TextView tipContent = (TextView) rootView.findViewById(id);
            if (tipContent == null) {
                break missingId;
            }

            return new ActionButtonsBinding((LinearLayout) rootView, primaryButton, secondaryButton,
                    tipContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
