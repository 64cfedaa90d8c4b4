/*
 * Binds a layout with a LoadingEmptyView and a MeetWebView under a LinearLayout root. bind checks
 * emptyView before webView and has one throw per view, so each error names the view that failed.
 * inflate inflates, attaches if asked, and binds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.loading.LoadingEmptyView;
import com.dordenix.meetup.ui.widget.web.MeetWebView;

public final class WebViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LoadingEmptyView emptyView;
    public final MeetWebView webView;

    public WebViewBinding(LinearLayout rootView, LoadingEmptyView emptyView, MeetWebView webView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.webView = webView;
    }

    public static WebViewBinding bind(View view) {
        // If both views are absent, only emptyView is reported, as webView is never looked up.
        LoadingEmptyView emptyView = (LoadingEmptyView) view.findViewById(R.id.emptyView);
        if (emptyView != null) {
            MeetWebView webView = (MeetWebView) view.findViewById(R.id.webView);
            if (webView != null) {
                // A root of any type but LinearLayout fails this cast with ClassCastException.
                return new WebViewBinding((LinearLayout) view, emptyView, webView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.webView)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.emptyView)));
    }

    public static WebViewBinding inflate(LayoutInflater layoutInflater) {
        // No parent is used, so no layout parameters come from one and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public static WebViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attach is left false so that inflate returns the layout root itself. When attachToParent
        // is true, the view is added afterwards, which needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.layout_web_view, viewGroup, false);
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
