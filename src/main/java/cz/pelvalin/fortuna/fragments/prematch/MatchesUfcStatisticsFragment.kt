/*
 * Shows prematch statistics for one event inside a WebView. In onCreate the fragment asks the view
 * model to load the tournament for the event id stored in its arguments. While the view is at
 * least started, it collects the view model's state, toggles the progress bar and passes the HTML
 * to a StatisticsWebView wrapper. That wrapper configures the WebView and installs a client whose
 * page start and finish callbacks call the view model's onLoading and onLoaded. The wrapper exists
 * only between onViewCreated and onDestroyView.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.viewmodel.PrematchTournamentViewModel
import cz.pelvalin.fortuna.fragments.base.ViewBindingFragment
import melnotro.viewbinding.MatchesUfcStatisticsBinding as ViewMatchesUfcStatisticsBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MatchesUfcStatisticsFragment : ViewBindingFragment<ViewMatchesUfcStatisticsBinding>() {

    companion object {
        private const val EVENT_ID = "event_id"

        /**
         * Stores the event id in the arguments bundle, so it survives fragment recreation and
         * onCreate can read it back.
         */
        fun newInstance(eventId: String) = MatchesUfcStatisticsFragment().apply {
            arguments = Bundle().apply {
                putString(EVENT_ID, eventId)
            }
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ViewMatchesUfcStatisticsBinding =
        ViewMatchesUfcStatisticsBinding::inflate

    private val viewModel: PrematchTournamentViewModel by viewModel()
    private var webContent: StatisticsWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty id instead of failing. Loading runs once per
        // fragment instance, not once per view.
        viewModel.loadTournament(arguments?.getString(EVENT_ID) ?: "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the wrapper so it keeps no WebView from the destroyed view. Until a new view
        // exists, the safe call in renderState does nothing.
        webContent = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Each new view gets a fresh wrapper whose lastHtml is null, so the current HTML is loaded
        // again into the new WebView.
        webContent = StatisticsWebView(binding.webView, viewModel::onLoading, viewModel::onLoaded)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, which re-delivers the latest
            // state. The comparison in loadHtml keeps that from reloading an unchanged page.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { renderState(it) }
            }
        }
    }

    private fun renderState(state: PrematchTournamentViewModel.PrematchState) = with(binding) {
        loadingProgressBar.isVisible = state.isLoadingVisible

        webContent?.loadHtml(state.html)
    }

    private class StatisticsWebView(
        webView: WebView,
        private val onLoading: () -> Unit,
        private val onLoaded: () -> Unit
    ) {
        private val webView: WebView = webView

        init {
            webView.webChromeClient = WebChromeClient()
            webView.webViewClient = StatisticsWebViewClient(onLoading, onLoaded)
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.settings.apply {
                javaScriptEnabled = true
                defaultTextEncodingName = "utf-8"
                domStorageEnabled = true
                mediaPlaybackRequiresUserGesture = false
                loadsImagesAutomatically = true
            }
        }

        /**
         * Holds the last string given to loadData. Null or identical HTML leaves the page
         * untouched.
         */
        private var lastHtml: String? = null

        fun loadHtml(html: String?) {
            html?.let {
                if (it != lastHtml) {
                    // With encoding "base64", the WebView decodes the string as base64 data
                    // instead of reading it as raw markup.
                    webView.loadData(it, "text/html", "base64")
                    lastHtml = it
                }
            }
        }

        companion object
    }

    private class StatisticsWebViewClient(
        private val onLoading: () -> Unit,
        private val onLoaded: () -> Unit
    ) : WebViewClient() {
        /**
         * Every page load's start and finish are forwarded, so the view model's loading state
         * follows the WebView.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            onLoading()
        }

        override fun onPageFinished(view: WebView, url: String) {
            onLoaded()
        }
    }
}
