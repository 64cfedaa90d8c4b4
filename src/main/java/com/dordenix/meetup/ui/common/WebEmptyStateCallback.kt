/*
 * Retry listener for the web page's empty view: when hideLoading is called, it shows the loading
 * state again and reloads the WebView.
 */
package com.dordenix.meetup.ui.common

import app.ui.binding.WebViewBinding
import app.loading.LoadingView

class WebEmptyStateCallback(
    private val binding: WebViewBinding
) : LoadingView {

    override fun hideLoading() {
        super.hideLoading()
        binding.emptyView.showLoading2()
        binding.webView.reload()
    }
}
