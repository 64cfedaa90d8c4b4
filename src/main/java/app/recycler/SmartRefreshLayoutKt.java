/*
 * Ends a refresh or load and sets the no-more-data flag in one call, taking either a boolean or a
 * RequestPage.
 */
package app.recycler;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.model.RequestPage;

public final class SmartRefreshLayoutKt {
    public static final void closeAndSetMoreData(SmartRefreshLayout $this$closeAndSetMoreData, boolean hasMore) {
        $this$closeAndSetMoreData.closeHeaderOrFooter();
        $this$closeAndSetMoreData.setNoMoreData(!hasMore);
    }

    public static final void closeAndSetMorePageData(SmartRefreshLayout $this$closeAndSetMorePageData, RequestPage requestPage) {
        // hasPreviousPage() is used as the has-more flag: true keeps loading more enabled, and
        // false marks no more data.
        closeAndSetMoreData($this$closeAndSetMorePageData, requestPage.hasPreviousPage());
    }
}
