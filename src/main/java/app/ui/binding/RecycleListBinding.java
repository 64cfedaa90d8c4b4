/*
 * Binds a layout made of a LoadingEmptyView and a RoundRecycleView under a LinearLayout root. bind
 * checks the empty view before the list, each with its own throw, so if both are missing only
 * emptyView is reported. inflate builds the view, adds it to the parent on request and then binds
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.loading.LoadingEmptyView;
import com.dordenix.meetup.ui.widget.round.RoundRecycleView;

public final class RecycleListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LoadingEmptyView emptyView;
    /**
     * Bound from R.id.listView.
     */
    public final RoundRecycleView rvSetting;

    public RecycleListBinding(LinearLayout rootView, LoadingEmptyView emptyView, RoundRecycleView listView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.rvSetting = listView;
    }

    /**
     * Instead of tracking a single id, each missing view has its own throw naming that view's
     * resource, and the list is searched only after the empty view was found.
     */
    public static RecycleListBinding bind(View view) {
        LoadingEmptyView emptyView = (LoadingEmptyView) view.findViewById(R.id.emptyView);
        if (emptyView != null) {
            RoundRecycleView listView = (RoundRecycleView) view.findViewById(R.id.listView);
            if (listView != null) {
                // Any root other than a LinearLayout fails this cast with ClassCastException.
                return new RecycleListBinding((LinearLayout) view, emptyView, listView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.listView)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.emptyView)));
    }

    public static RecycleListBinding inflate(LayoutInflater layoutInflater) {
        // No parent is used, so no layout parameters come from one and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public static RecycleListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attach stays false so that bind gets the layout root itself. When attachToParent is
        // true, viewGroup must be non-null.
        View view = layoutInflater.inflate(R.layout.layout_recycle_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
