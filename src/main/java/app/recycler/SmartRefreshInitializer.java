/*
 * Registers the two creators as SmartRefreshLayout's static defaults through a singleton, and a
 * later call replaces earlier creators.
 */
package app.recycler;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SmartRefreshInitializer {
    public static final SmartRefreshInitializer INSTANCE = new SmartRefreshInitializer();

    public final void installDefaultCreators() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultHeaderCreator());
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultFooterCreator());
    }
}
