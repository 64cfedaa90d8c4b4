/*
 * Gives typed access to the common_loading_list layout: a LoadingEmptyView, a SmartRefreshLayout
 * and two RecyclerViews under a ConstraintLayout root. Both inflate overloads funnel into bind,
 * which checks six ids in order and throws a NullPointerException naming the first one that is
 * missing. The title_bar child is passed through TitleBarBinding.bind during this check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.loading.LoadingEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LoadingListBinding implements ViewBinding {
    public final LoadingEmptyView emptyView;
    /**
     * Set from the view with id more_recycler_view.
     */
    public final RecyclerView rvFilterTag;
    /**
     * Set from the view with id recycler_view.
     */
    public final RecyclerView rvMeetingList;
    public final SmartRefreshLayout refreshLayout;
    public final ConstraintLayout root;

    public LoadingListBinding(ConstraintLayout constraintLayout, LoadingEmptyView loadingEmptyView, SmartRefreshLayout smartRefreshLayout, RecyclerView recyclerView2, RecyclerView recyclerView3, TitleBarBinding titleBarBinding, TextView textView) {
        this.root = constraintLayout;
        this.emptyView = loadingEmptyView;
        this.refreshLayout = smartRefreshLayout;
        this.rvMeetingList = recyclerView2;
        this.rvFilterTag = recyclerView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static LoadingListBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams, so the
        // caller must supply them when adding getRoot() to a container.
        return inflate(layoutInflater, null, false);
    }

    public static LoadingListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.common_loading_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LoadingListBinding bind(View view) {
        int i2 = R.id.empty_view;
        LoadingEmptyView loadingEmptyView = (LoadingEmptyView) view.findViewById(i2);
        if (loadingEmptyView != null) {
            i2 = R.id.refresh_layout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view.findViewById(i2);
            if (smartRefreshLayout != null) {
                i2 = R.id.recycler_view;
                RecyclerView recyclerView2 = (RecyclerView) view.findViewById(i2);
                if (recyclerView2 != null) {
                    i2 = R.id.more_recycler_view;
                    RecyclerView recyclerView3 = (RecyclerView) view.findViewById(i2);
                    if (recyclerView3 != null) {
                        i2 = R.id.title_bar;
                        View findViewById = view.findViewById(i2);
                        if (findViewById != null) {
                            // The title_bar view is handed to TitleBarBinding.bind before
                            // title_text is looked up, so anything that call throws leaves this
                            // method first.
                            TitleBarBinding bind = TitleBarBinding.bind(findViewById);
                            i2 = R.id.title_text;
                            TextView textView2 = (TextView) view.findViewById(i2);
                            if (textView2 != null) {
                                return new LoadingListBinding((ConstraintLayout) view, loadingEmptyView, smartRefreshLayout, recyclerView2, recyclerView3, bind, textView2);
                            }
                        }
                    }
                }
            }
        }
        // i2 holds the id of the lookup that returned null, so a missing more_recycler_view is
        // reported by that name even though three views were found before it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
