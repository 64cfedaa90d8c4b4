/*
 * Configures a WebView and reports title changes and load results to a caller. setupWebView
 * installs a WebClient and a TitleChromeClient that share one callback. Every callback receives
 * titles, but only a LoadListener is also told when the main page finished or failed.
 * destroyWebView tears a view down in a fixed order.
 */
package app.webview

import android.annotation.SuppressLint
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

object WebViewHelper {

    interface TitleCallback {

        fun onTitleReceived(title: String?)
    }

    interface LoadListener : TitleCallback {

        /**
         * 页面加载完成
         */
        fun onPageReady()

        /**
         * 页面加载失败
         */
        fun onLoadError()

        /**
         * 获取当前页面加载状态:[LoadState]
         */
        fun getLoadState(): LoadState

        /**
         * Does nothing by default, so listeners that only care about load results need not
         * override it.
         */
        override fun onTitleReceived(title: String?) {

        }
    }

    enum class LoadState {
        LOADING, ERROR, SUCCESS
    }

    private class WebClient(
        /**
         * 注：由于以[WebView.getProgress]方法作为页面是否加载完成的条件，故[webView]必须与[WebView.setWebViewClient]处的[WebView]对象为同一个
         */
        private val webView: WebView,
        private val callback: TitleCallback?
    ) : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            callback?.onTitleReceived(view.title)
            // Only the page the view is currently on counts, and only past 80 percent progress. A
            // listener already in ERROR is not told the page is ready, so a later finish does not
            // overturn a failed load.
            if (webView.url == url) {
                if (view.progress > 80) {
                    if ((callback as? LoadListener)?.getLoadState() != LoadState.ERROR) {
                        (callback as? LoadListener)?.onPageReady()
                    }
                }
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Errors for other requests, such as images, are ignored: only a request whose URL
            // equals the current URL of the constructor's webView marks the load as failed. The
            // HTTP error check below compares against the view argument instead.
            val urlPath = request?.url.toString()
            if (urlPath == webView.url) {
                (callback as? LoadListener)?.onLoadError()
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            val urlPath = request?.url?.toString()
            if (urlPath == view?.url) {
                (callback as? LoadListener)?.onLoadError()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val urlPath = request.url.toString()
            if (isHttpUrl(urlPath)) {
                val url = request.url.toString()
                view.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(view, url)
            }
            // Always returns true, so the WebView never follows a link by itself. http, https and
            // rtsp links are loaded into the same view and passed to
            // SensorsDataAutoTrackHelper.loadUrl2; links with any other scheme are not loaded.
            return true
        }

    }

    private class TitleChromeClient(private val callback: TitleCallback?) : WebChromeClient() {

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // Forwards view.title rather than the title argument.
            callback?.onTitleReceived(view.title)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(webView: WebView, callback: TitleCallback?) {
        webView.requestFocusFromTouch()
        webView.webViewClient = WebClient(webView, callback)
        webView.webChromeClient = TitleChromeClient(callback)
        val webSetting = webView.settings

        //支持http和https混排
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, an https page may load http resources under the compatibility
            // rules.
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        webSetting.javaScriptEnabled = true
        webSetting.pluginState = WebSettings.PluginState.ON
        webSetting.useWideViewPort = true // 将图片调整到适合webView的大小
        webSetting.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSetting.setSupportZoom(false) // 不支持缩放
        webSetting.displayZoomControls = false //不显示webview缩放按钮
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSetting.supportMultipleWindows()
        webSetting.setSupportMultipleWindows(true)
        webSetting.domStorageEnabled = true
        webSetting.databaseEnabled = true
        webSetting.cacheMode = WebSettings.LOAD_DEFAULT
        webSetting.setAppCacheEnabled(true)
        webSetting.setAppCachePath(webView.context.cacheDir.absolutePath)
        webSetting.allowContentAccess = true
        webSetting.setNeedInitialFocus(true)
        webSetting.loadsImagesAutomatically = true
        webSetting.setNeedInitialFocus(true)
        webSetting.defaultTextEncodingName = "UTF-8"
    }

    fun destroyWebView(webView: WebView?) {
        // Order matters here: the page is blanked and the history cleared while the view is still
        // attached. The view is then removed from its parent, and destroy runs last.
        if (webView != null) {
            // 下面这行是清理浏览器当前显示的网页，使用清空html的方法
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, "", "text/html", "utf-8", null)
            webView.clearHistory()
            (webView.parent as ViewGroup).removeView(webView)
            webView.destroy()
        }
    }

    /**
     * 是否可加载的网页Url
     * @param text 可以是网络Url路径，也可以是本地Html字符串
     */
    fun isHttpUrl(text: String): Boolean {
        return containsAnyPrefix(text, arrayOf("https://", "http://", "rtsp://"))
    }

    fun containsAnyPrefix(text: String, prefixes: Array<String>): Boolean {
        // An empty prefixes array gives false.
        return prefixes.any { prefix -> text.startsWith(prefix, ignoreCase = true) }
    }

}
