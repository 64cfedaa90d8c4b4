/*
 * Binds the list layout: a FrameLayout holding a RecyclerView, a heading text and a divider view.
 * bind checks the three ids in the order recycler, heading, divider and throws
 * NullPointerException naming the first one that is missing. inflate exists only in the form that
 * takes a parent, so callers pass null and false to get a detached view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

/**
 * The field names differ from the ids: rvSheetDialog comes from R.id.recycler and tvTitle from
 * R.id.heading.
 */
public final class ListBinding implements ViewBinding {
    /**
     * A plain View with no cast; bind only requires that it exists.
     */
    public final View vDividerLine;
    public final TextView tvTitle;
    public final RecyclerView rvSheetDialog;
    public final FrameLayout root;

    public ListBinding(FrameLayout frameLayout, RecyclerView recyclerView, TextView textView, View view) {
        this.root = frameLayout;
        this.rvSheetDialog = recyclerView;
        this.tvTitle = textView;
        this.vDividerLine = view;
    }

    public static ListBinding bind(View view) {
        // id moves forward before each lookup; for example, with the recycler present and the
        // heading missing, the error names R.id.heading.
        int id = R.id.recycler;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        if (recyclerView != null) {
            id = R.id.heading;
            TextView textView = (TextView) view.findViewById(R.id.heading);
            if (textView != null) {
                id = R.id.divider;
                View findViewById = view.findViewById(R.id.divider);
                if (findViewById != null) {
                    return new ListBinding((FrameLayout) view, recyclerView, textView, findViewById);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_list, viewGroup, false);
        // addView runs only when attachToParent is true, so a null parent is fine when it is
        // false.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
