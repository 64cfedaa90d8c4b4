/*
 * Binds refresh_list2, a ConstraintLayout root with an action Button, a RecyclerView and a
 * SmartRefreshLayout, which are kept as fields. bind also requires an extra_text1 TextView to be
 * present. inflate produces the tree and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button button;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Stores button, recyclerView and refreshLayout; tvFooter is accepted as a parameter but kept
     * in no field.
     */
    public RefreshListBinding2(ConstraintLayout rootView, Button button, RecyclerView recyclerView,
            TextView tvFooter, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks action_button, recycler_view, extra_text1 and refresh_layout in that order. The first
     * missing id throws NullPointerException naming it.
     */
    public static RefreshListBinding2 bind(View rootView) {
        int i = R.id.action_button;
        Button button = (Button) rootView.findViewById(R.id.action_button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.recycler_view;
        RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        if (rvList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.extra_text1;
        // extra_text1 must both exist and be a TextView, or bind fails here before refresh_layout
        // is checked.
        TextView tvFooter = (TextView) rootView.findViewById(R.id.extra_text1);
        if (tvFooter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.refresh_layout;
        // A view under refresh_layout of any type other than SmartRefreshLayout, or a subclass of
        // it, causes a ClassCastException at this cast.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        return new RefreshListBinding2((ConstraintLayout) rootView, button, rvList, tvFooter, refreshLayout);
    }

    /**
     * No parent: the root is neither attached nor given parent layout params.
     */
    public static RefreshListBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached, then attaches the root only on request, and returns a binding over the
     * refresh_list2 root itself.
     */
    public static RefreshListBinding2 inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.refresh_list2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
