/*
 * Binds a ConstraintLayout screen whose only looked-up child is a RecyclerView. bind casts the
 * given view to ConstraintLayout and finds the RecyclerView by id. It then passes the root to the
 * constructor twice, once as the root and once as the second layout argument. inflate creates the
 * layout and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvTagsTypeChild;

    public RecyclerScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout root, @NonNull RecyclerView rvTagsTypeChild) {
        this.rootView = rootView;
        this.rvTagsTypeChild = rvTagsTypeChild;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the new root itself, which is the view bind expects;
        // attaching happens separately and needs a non-null parent.
        View root = inflater.inflate(2131493012, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerScreenBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException even when the RecyclerView exists.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = 2131296833;
            RecyclerView rvTagsTypeChild = rootView.findViewById(id);
            // This is the only break, and id is assigned just before it, so the error path always
            // names the RecyclerView's id.
            if (rvTagsTypeChild == null) {
                break missingId;
            }

            // The same cast root fills both ConstraintLayout parameters.
            return new RecyclerScreenBinding(root, root, rvTagsTypeChild);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
