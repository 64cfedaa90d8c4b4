/*
 * Supplies the refresh layout's default footer, which is always an SDClassicsFooter.
 */
package app.recycler;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.dordenix.meetup.ui.widget.recycleview.SDClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;

public final class DefaultFooterCreator implements DefaultRefreshFooterCreator {
    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        // The passed context and layout are ignored, and the footer is built on the application
        // context from Utils.getApp().
        return new SDClassicsFooter(Utils.getApp());
    }
}
