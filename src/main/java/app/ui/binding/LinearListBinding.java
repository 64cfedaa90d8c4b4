/*
 * Binds a vertical LinearLayout root with a title text, a RecyclerView and an included toolbar
 * whose own views are bound by ActionBarBinding. inflate, with or without a parent, produces the
 * root and passes it to bind. bind looks up the three top-level children in order. The toolbar is
 * found as a plain View and then handed to ActionBarBinding.bind, so that class resolves the
 * toolbar's inner structure. A missing top-level child ends the lookups with a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding for the included toolbar layout, built in bind from the view found by id.
     */
    @NonNull
    public final ActionBarBinding toolbar;

    public LinearListBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull RecyclerView list, @NonNull ActionBarBinding toolbar) {
        this.rootView = rootView;
        this.title = title;
        // The RecyclerView arrives as the parameter list and is stored under recyclerView.
        this.recyclerView = list;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492974, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = 2131296415;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = 2131296795;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = 2131296983;
            // Kept as a plain View because this method only checks that it exists; the typed
            // references come from the nested binding.
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only after the null check, so ActionBarBinding.bind receives a non-null view;
            // an exception thrown inside that call propagates out of this method instead of
            // reaching the message below.
            ActionBarBinding binding_toolbar = ActionBarBinding.bind(toolbar);

            return new LinearListBinding((LinearLayout) rootView, title, list, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
