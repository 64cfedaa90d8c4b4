/*
 * Binds the common_two_button layout: a confirm button and a cancel button inside a
 * ConstraintLayout root. bind also requires two text views, text_title and second_text, checking
 * all four ids in that order. It throws a NullPointerException that names the first id it fails to
 * find.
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

public final class TwoButtonBinding implements ViewBinding {
    public final Button cancelButton;
    public final Button confirmButton;
    public final ConstraintLayout rootView;

    public TwoButtonBinding(ConstraintLayout constraintLayout, Button button, Button button2, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.confirmButton = button;
        this.cancelButton = button2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TwoButtonBinding inflate(LayoutInflater layoutInflater) {
        // Returns the view detached with no parent, so the caller decides where getRoot() goes.
        return inflate(layoutInflater, null, false);
    }

    public static TwoButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.common_two_button, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TwoButtonBinding bind(View view) {
        int i2 = R.id.confirm_button;
        // confirm_button is checked first, so it is the one reported when both buttons are
        // missing.
        Button button = (Button) view.findViewById(i2);
        if (button != null) {
            i2 = R.id.cancel_button;
            Button button2 = (Button) view.findViewById(i2);
            if (button2 != null) {
                i2 = R.id.text_title;
                TextView textView = (TextView) view.findViewById(i2);
                if (textView != null) {
                    i2 = R.id.second_text;
                    TextView textView2 = (TextView) view.findViewById(i2);
                    if (textView2 != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new TwoButtonBinding((ConstraintLayout) view, button, button2, textView, textView2);
                    }
                }
            }
        }
        // getResourceName converts the int id held in i2 to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
