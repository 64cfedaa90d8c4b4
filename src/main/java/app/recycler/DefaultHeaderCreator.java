/*
 * Supplies the refresh layout's default header, which is always an SDClassicsHeader.
 */
package app.recycler;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.dordenix.meetup.ui.widget.recycleview.SDClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

public final class DefaultHeaderCreator implements DefaultRefreshHeaderCreator {
    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // The passed context and layout are ignored, and the header is built on the application
        // context from Utils.getApp().
        return new SDClassicsHeader(Utils.getApp());
    }
}
