/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root with an
 * avatar image, a RecyclerView and a title text. Callers either call inflate, which creates the
 * layout and hands its root to bind, or call bind directly on a root inflated elsewhere. bind
 * looks up each child by resource id in a fixed order and builds the binding only when all three
 * are found. Otherwise it throws and names the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundImageView;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * the concrete type.
 */
public final class AvatarListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView ivUserAvatar;

    @NonNull
    public final RecyclerView rvMeetTypes;

    @NonNull
    public final TextView tvDialogTitle;

    public AvatarListBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView ivUserAvatar,
            @NonNull RecyclerView rvMeetTypes, @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.ivUserAvatar = ivUserAvatar;
        this.rvMeetTypes = rvMeetTypes;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params from it;
        // attachToRoot stays false because with true the inflater returns the parent instead of
        // the new root, and bind would then search the wrong view. When attachToParent is true,
        // parent must be non-null or the addView call throws.
        View root = inflater.inflate(2131492945, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = 2131296657;
            RoundImageView ivUserAvatar = rootView.findViewById(id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = 2131296827;
            RecyclerView rvMeetTypes = rootView.findViewById(id);
            if (rvMeetTypes == null) {
                break missingId;
            }

            id = 2131297025;
            TextView tvDialogTitle = rootView.findViewById(id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here instead of the missing-view exception.
            return new AvatarListBinding((ConstraintLayout) rootView, ivUserAvatar, rvMeetTypes, tvDialogTitle);
        }
        // Reached only through a break, so id holds the lookup that returned null; getResourceName
        // turns that int into the resource's readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
