/*
 * Wraps one inflated form layout: inflate builds the view tree and passes its root to bind, which
 * finds each required child by id and stores typed references in final fields. A child that is
 * absent stops binding with a NullPointerException naming that child's resource, so a returned
 * binding never holds a null view.
 */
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
 * Binding for a form with a button, an edContent and several text views under a ConstraintLayout root.
 */
public final class FragmentSmsCodeBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final EditText edContent;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final Button btnOk;

    /**
     * Parameters follow bind's lookup order, which differs from the field order above, so a new
     * view must be added in both places in matching position.
     */
    public FragmentSmsCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
            @NonNull EditText edContent, @NonNull TextView label, @NonNull TextView tvContent,
            @NonNull TextView hintText, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.edContent = edContent;
        this.tvContent = tvContent;
        this.hintText = hintText;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params; attaching is a separate addView, so passing
     * attachToParent true with a null parent fails there.
     */
    @NonNull
    public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's root, not the parent, which is the
        // view bind searches.
        View root = inflater.inflate(2131492975, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSmsCodeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = 2131296423;
            // The local is named button but ends up in the btnOk field.
            Button button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = 2131296513;
            EditText edContent = rootView.findViewById(id);
            if (edContent == null) {
                break missingId;
            }

            id = 2131296797;
            TextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            id = 2131297016;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = 2131297030;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131297073;
            TextView tvTag = rootView.findViewById(id);
            if (tvTag == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout; another root type throws
            // ClassCastException.
            return new FragmentSmsCodeBinding((ConstraintLayout) rootView, button, edContent, label, tvContent, hintText, tvTag);
        }
        // Converts the failed id to its package:type/name form; an id absent from the resources
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
