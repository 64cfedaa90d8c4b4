/*
 * Binds a list screen whose root is a LoadingEmptyView wrapping a FrameLayout, a
 * SmartRefreshLayout, a RecyclerView and a ViewStub. bind requires those four descendants, casts
 * the root itself to LoadingEmptyView, and throws NullPointerException naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.loading.LoadingEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    public final LoadingEmptyView rootView;
    /**
     * emptyView and rootView are the same object: bind casts rootView and passes it in both
     * positions.
     */
    public final LoadingEmptyView emptyView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final ViewStub stubView;

    /**
     * Arguments follow bind's lookup order, with the root repeated as emptyView.
     */
    public RefreshListBinding(LoadingEmptyView rootView, FrameLayout contentLayout,
            LoadingEmptyView emptyView, SmartRefreshLayout refreshLayout,
            RecyclerView recyclerView, ViewStub stubView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.stubView = stubView;
    }

    @Override
    public LoadingEmptyView getRoot() {
        return rootView;
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131492949, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RefreshListBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131296479;
            FrameLayout contentLayout = (FrameLayout) rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            // The empty view is the root itself, so it needs no lookup or null check; the cast
            // throws ClassCastException for another root type, after the first lookup has
            // succeeded.
            LoadingEmptyView emptyView = (LoadingEmptyView) rootView;

            id = 2131296809;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = 2131296828;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131297140;
            // The ViewStub is kept as found; inflating a ViewStub removes it from its parent, so
            // after that this field refers to a detached stub.
            ViewStub stubView = (ViewStub) rootView.findViewById(id);
            if (stubView == null) {
                break missingId;
            }

            return new RefreshListBinding(emptyView, contentLayout, emptyView, refreshLayout,
                    recyclerView, stubView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
