/*
 * Shows UFC statistics for one event as HTML in a WebView, with a loading indicator on top. The
 * constructor asks the view model to load the event and wraps the WebView in an HtmlWebView. While
 * the view is attached, the observer shows or hides the indicator and passes each state's HTML to
 * that wrapper. Page start and finish events in the WebView go back to the view model's onLoading
 * and onLoaded. On detach the observer is removed and the wrapper is dropped. The next attach
 * builds a new wrapper.
 */
package cz.pelvalin.fortuna.view.prematch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.lifecycle.asLiveData

import melnotro.databinding.UfcStatisticsBinding
import melnotro.statistics.UfcStatisticsViewModel
import androidx.lifecycle.Observer

class MatchesUfcStatisticsView(
    context: Context,
    eventId: String,
    private val viewModel: UfcStatisticsViewModel
) :
    LinearLayout(context), melnotro.y10.a_2 {

        private val inflater = LayoutInflater.from(context)
        /**
         * Inflated straight into this layout, so the loading view and the WebView are children of
         * this view.
         */
        private var binding = UfcStatisticsBinding.inflate(inflater, this, true)

        /**
         * If the wrapper is null at that moment, the HTML in that state is dropped.
         */
        val observer = Observer<UfcStatisticsViewModel.State> { state ->
            binding.loading.visibility = if (state.isLoading()) VISIBLE else GONE
            webViewHolder?.loadHtml(state.html())
        }

        /**
         * Declared above init, so its null initializer runs first. If it were moved below init, it
         * would erase the wrapper that init creates.
         */
        private var webViewHolder: HtmlWebView? = null

        /**
         * Converted once, at construction.
         */
        private val stateLiveData = viewModel.getState().asLiveData()

        init {
            // Loading starts in the constructor, before the view is attached.
            viewModel.load(eventId)
            webViewHolder = HtmlWebView(
                binding.webview,
                viewModel::onLoading,
                viewModel::onLoaded
            )
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // On the first attach the wrapper from init is reused. A new one is built only after a
            // detach has cleared it.
            if (webViewHolder == null) {
                webViewHolder = HtmlWebView(
                    binding.webview,
                    viewModel::onLoading,
                    viewModel::onLoaded
                )
            }
            // The same LiveData instance is observed here and removed on detach.
            stateLiveData.j(observer)
        }

        override fun onDetachedFromWindow() {
            stateLiveData.n(observer)
            super.onDetachedFromWindow()
            // Cleared after detach, and recreated on a later reattach.
            webViewHolder = null
        }

        /**
         * Sets up the WebView once in init. It then loads only HTML that differs from the last
         * string it loaded.
         */
        class HtmlWebView(
            private val webView: WebView,
            private val onLoading: () -> Unit,
            private val onLoaded: () -> Unit
        ) {
            private var lastHtml: String? = null

            init {
                webView.webChromeClient = WebChromeClient()
                webView.webViewClient = StateWebViewClient(onLoading, onLoaded)
                webView.setBackgroundColor(Color.TRANSPARENT)
                val settings: WebSettings = webView.settings
                settings.javaScriptEnabled = true
                settings.defaultTextEncodingName = "utf-8"
                settings.domStorageEnabled = true
                settings.mediaPlaybackRequiresUserGesture = false
                settings.loadsImagesAutomatically = true
            }

            fun loadHtml(html: String?) {
                // If the same string arrives twice, it loads only once. After a reattach the new
                // wrapper starts with lastHtml null, so the same HTML loads again.
                if (html != null && html != lastHtml) {
                    // With the "base64" encoding, WebView decodes the data as base64, so the
                    // string must already be base64-encoded.
                    webView.loadData(html, "text/html", "base64")
                    lastHtml = html
                }
            }

            companion object
        }

        /**
         * Turns page start and finish events into the two callbacks, so the view model can follow
         * the page load.
         */
        class StateWebViewClient(
            private val onLoading: () -> Unit,
            private val onLoaded: () -> Unit
        ) : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                onLoading.invoke()
            }

            override fun onPageFinished(view: WebView, url: String) {
                onLoaded.invoke()
            }
        }
}
