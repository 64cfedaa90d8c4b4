package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a form with a button, an input and several text views under a ConstraintLayout root.
 */
public final class ButtonFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button submit;

    /**
     * Parameters follow the lookup order in bind; four are TextView, so the call must pass them in
     * exactly this order.
     */
    public ButtonFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button submit,
            @NonNull EditText input, @NonNull TextView label, @NonNull TextView errorText,
            @NonNull TextView titleText, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.submit = submit;
        this.input = input;
        this.errorText = errorText;
        this.titleText = titleText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching; the root keeps no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so bind receives the layout root rather than parent; parent
        // is still used for layout params.
        View root = inflater.inflate(2131492975, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonFormBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = 2131296423;
            // The local is named button but ends up in the submit field.
            Button button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = 2131296513;
            EditText input = rootView.findViewById(id);
            if (input == null) {
                break missingId;
            }

            id = 2131296797;
            TextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            id = 2131297016;
            TextView errorText = rootView.findViewById(id);
            if (errorText == null) {
                break missingId;
            }

            id = 2131297030;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131297073;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ButtonFormBinding((ConstraintLayout) rootView, button, input, label, errorText, titleText, hintText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
