/*
 * Binds refresh_list_footer: a RecyclerView and a SmartRefreshLayout on a ConstraintLayout root,
 * plus an included sub-layout wrapped by ActionBarBinding. bind checks the three ids and then
 * builds the nested binding inside the constructor call. inflate delegates to bind after creating
 * the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListFooterBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    /**
     * Nested binding for the include_footer sub-tree, produced by ActionBarBinding.bind.
     */
    public final ActionBarBinding includeFooter;

    public RefreshListFooterBinding(ConstraintLayout rootView, RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout, ActionBarBinding includeFooter) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.includeFooter = includeFooter;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks recycler_view, refresh_layout and include_footer in that order, and throws
     * NullPointerException naming the first id that is absent.
     */
    public static RefreshListFooterBinding bind(View rootView) {
        int i = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.refresh_layout;
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.include_footer;
        // Looked up as a plain View; any typing of the included layout's parts happens in
        // ActionBarBinding.bind.
        View includeFooter = rootView.findViewById(R.id.include_footer);
        if (includeFooter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        // Arguments are evaluated left to right, so the root cast runs before
        // ActionBarBinding.bind. A wrong root type throws ClassCastException before the nested
        // binding is attempted.
        return new RefreshListFooterBinding((ConstraintLayout) rootView, recyclerView, refreshLayout, ActionBarBinding.bind(includeFooter));
    }

    /**
     * Detached form with no parent and no attachment.
     */
    public static RefreshListFooterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true, so a null parent is accepted
     * only with false.
     */
    public static RefreshListFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.refresh_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
