/*
 * Binds the dialog_buttons layout and exposes two Buttons and two TextViews under a
 * ConstraintLayout root. bind resolves the four ids. Both inflate overloads first build the view
 * tree and then delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

public final class DialogButtonsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Filled from the view with id close_button, while negativeButton is filled from
     * action_button. Both ids must therefore be Buttons in this layout.
     */
    public final Button positiveButton;
    public final Button negativeButton;
    /**
     * titleText comes from dialog_title_text, while messageText comes from title_text, so field
     * names do not match ids here.
     */
    public final TextView titleText;
    public final TextView messageText;

    public DialogButtonsBinding(ConstraintLayout rootView, Button positiveButton, Button negativeButton, TextView titleText,
            TextView messageText) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks close_button, action_button, dialog_title_text and title_text in that order. It
     * throws on the first one that is missing, naming its resource id, and never reaches the later
     * ones.
     */
    public static DialogButtonsBinding bind(View rootView) {
        int i = R.id.close_button;
        Button positiveButton = (Button) rootView.findViewById(R.id.close_button);
        if (positiveButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.action_button;
        Button negativeButton = (Button) rootView.findViewById(R.id.action_button);
        if (negativeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.dialog_title_text;
        TextView titleText = (TextView) rootView.findViewById(R.id.dialog_title_text);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.title_text;
        TextView messageText = (TextView) rootView.findViewById(R.id.title_text);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        // A non-ConstraintLayout root fails here with ClassCastException, only after all four
        // children were found.
        return new DialogButtonsBinding((ConstraintLayout) rootView, positiveButton, negativeButton, titleText, messageText);
    }

    /**
     * Detached form: no parent is given, so nothing is attached and no parent layout params apply.
     */
    public static DialogButtonsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true, and the binding still wraps
     * the dialog_buttons root.
     */
    public static DialogButtonsBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.dialog_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
