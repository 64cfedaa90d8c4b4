/*
 * Binds a layout whose root is itself the RecyclerView, so root and list refer to the same object.
 * inflate creates the view detached, attaches it on request, and bind casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

import java.util.Objects;

public final class RecyclerBinding implements ViewBinding {
    public final RecyclerView root;
    public final RecyclerView list;

    public RecyclerBinding(RecyclerView recyclerView, RecyclerView listView) {
        this.root = recyclerView;
        this.list = listView;
    }

    public static RecyclerBinding bind(View view) {
        // A null view fails with the message rootView. A root that is not a RecyclerView throws
        // ClassCastException on the next cast.
        Objects.requireNonNull(view, "rootView");
        RecyclerView recyclerView = (RecyclerView) view;
        return new RecyclerBinding(recyclerView, recyclerView);
    }

    public static RecyclerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.recycler_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RecyclerView getRoot() {
        return this.root;
    }
}
