/*
 * Connects WebViewHelper load events to the screen. Title, ready and error events update the
 * toolbar subtitle and the empty view state. getLoadState turns the empty view's current status
 * back into a WebViewHelper.LoadState.
 */
package com.dordenix.meetup.ui.common

import app.ui.binding.WebViewBinding
import app.loading.LoadingState
import app.webview.WebViewHelper

class WebLoadingCallback(private val binding: WebViewBinding, private val activity: WebActivity) :
    WebViewHelper.LoadListener {

    override fun onTitleReceived(title: String?) {
        super.onTitleReceived(title)
        activity.toolbarBinding?.subtitle?.text = title
    }

    override fun onPageReady() {
        binding.emptyView.showData()
    }

    override fun onLoadError() {
        binding.emptyView.showError()
    }

    /**
     * DATA maps to SUCCESS and ERROR to ERROR. Every other status, including an empty or initial
     * one, is reported as LOADING.
     */
    override fun getLoadState(): WebViewHelper.LoadState {
        return when (binding.emptyView.loadingStatus) {
            LoadingState.DATA -> WebViewHelper.LoadState.SUCCESS
            LoadingState.ERROR -> WebViewHelper.LoadState.ERROR
            else -> WebViewHelper.LoadState.LOADING
        }
    }
}
