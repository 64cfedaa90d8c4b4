/*
 * Full-screen web page viewer. The page title and URL come in a parcelable WebIntentData extra set
 * by launch(). onCreate inflates the binding, fills the toolbar subtitle and sets up the WebView
 * with WebLoadingCallback, which drives the empty view's states. WebEmptyStateCallback reloads the
 * page when its listener fires. Back moves through the WebView history before closing.
 */
package com.dordenix.meetup.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.TitleBarBinding
import app.ui.binding.WebViewBinding
import app.webview.WebViewHelper
import com.dordenix.meetup.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class WebActivity : AppCompatActivity() {

    private var binding: WebViewBinding? = null
    /**
     * Readable from outside so WebLoadingCallback can replace the subtitle with the page's own
     * title.
     */
    var toolbarBinding: TitleBarBinding? = null
        private set
    private var intentData: WebIntentData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WebViewBinding.inflate(layoutInflater).also {
            this.binding = it
        }
        // Stays null when the layout has no view with the toolbar id, and every later access is
        // null-safe.
        toolbarBinding = binding.root.findViewById<View>(R.id.toolbar)?.let(TitleBarBinding::bind)
        setContentView(binding.root)
        // With no extra, the activity finishes and returns before any WebView setup.
        intentData = intent.getParcelableExtra<WebIntentData>("intentData").also {
            if (it == null) {
                finish()
                return
            }
        }
        intentData?.run {
            toolbarBinding?.subtitle?.text = title
            WebViewHelper.setupWebView(binding.webView, WebLoadingCallback(binding, this@WebActivity))
            // Turns off the cache, so each load and reload fetches the page again.
            binding.webView.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
            binding.webView.loadUrl(url)
            SensorsDataAutoTrackHelper.loadUrl2(binding.webView, url)
            binding.emptyView.setOnLoadingEmptyListener(WebEmptyStateCallback(binding))
        }
    }

    override fun onDestroy() {
        // Destroys the WebView before super.onDestroy tears down the activity.
        WebViewHelper.destroyWebView(binding?.webView)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // A null binding or an empty history both close the activity.
        binding?.webView?.run {
            if (canGoBack()) {
                goBack()
            } else {
                finishAfterTransition()
            }
        } ?: kotlin.run {
            finishAfterTransition()
        }
    }

    /**
     * Parceled by hand. writeToParcel writes title and then url, and createFromParcel must read
     * them back in that same order.
     */
    data class WebIntentData(val title: String?, val url: String?) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(url)
        }

        class WebIntentDataCreator : Parcelable.Creator<WebIntentData> {
            override fun createFromParcel(source: Parcel): WebIntentData {
                return WebIntentData(source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<WebIntentData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WebIntentData> =
                WebIntentDataCreator()
        }
    }

    companion object {
        fun launch(context: Context, webIntentData: WebIntentData) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("intentData", webIntentData)
            context.startActivity(intent)
        }
    }
}
