/*
 * Shows one fight's statistics page in a WebView through PrematchHtmlViewModel. The load is
 * requested in onCreate with the event id and the optional fight id from the arguments, so it
 * happens once per fragment instance, not once per view. The WebView client reports page start and
 * finish to the view model as loading flags. The view collects the state while STARTED, showing
 * the progress bar from that flag and handing new HTML to the WebView.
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
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.viewmodel.PrematchHtmlViewModel
import cz.pelvalin.fortuna.fragments.base.ViewBindingFragment
import kotlinx.coroutines.launch
import melnotro.viewbinding.UfcMatchStatisticsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The UFC statistics page of one fight in a match's detail (both designs): the event centre's page
 * for the match's event and fight in a web view. In no file; written from its callers
 * (DetailFragmentProviderImpl, MarketsPagerAdapter) on its binding and PrematchHtmlViewModel.
 */
class UfcMatchStatisticsFragment : ViewBindingFragment<UfcMatchStatisticsBinding>() {

    companion object {
        private const val EVENT_ID = "event_id"
        private const val FIGHT_ID = "fight_id"

        fun newInstance(eventId: String, fightId: String?) = UfcMatchStatisticsFragment().apply {
            arguments = bundleOf(EVENT_ID to eventId, FIGHT_ID to fightId)
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> UfcMatchStatisticsBinding =
        UfcMatchStatisticsBinding::inflate

    private val viewModel: PrematchHtmlViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing event id becomes an empty string; the fight id stays nullable.
        viewModel.loadPrematchHtml(requireArguments().getString(EVENT_ID).orEmpty(), requireArguments().getString(FIGHT_ID))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Local to this view, so a recreated view starts at null and loads the current HTML again.
        var shownHtml: String? = null
        with(binding.webView) {
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                // Page loading sets the view model's loading flag, which the collector below turns
                // into the progress bar.
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = viewModel.showLoading()
                override fun onPageFinished(view: WebView, url: String?) = viewModel.hideLoading()
            }
            // Transparent so the fragment's background shows behind the page.
            setBackgroundColor(Color.TRANSPARENT)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.defaultTextEncodingName = "utf-8"
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts again when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    state as PrematchHtmlViewModel.State
                    binding.loadingProgressBar.isVisible = state.isLoadingVisible
                    // the page is base64, as the generator makes it; an unchanged page is not loaded again
                    state.html?.takeIf { it != shownHtml }?.let {
                        binding.webView.loadData(it, "text/html", "base64")
                        shownHtml = it
                    }
                }
            }
        }
    }
}
