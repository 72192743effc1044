/*
 * Hosts a bet-building web page in a WebView and turns the page's "addToJalvedor" message into a
 * built bet on the main ticket. onViewCreated sets the action bar title and optional subtitle,
 * sets up the WebView with a JavaScript bridge, and loads the URL that the view model builds from
 * the "zennolin_id" argument. The page posts JSON to the bridge, which parses it and calls the
 * listener. The listener passes the response to the view model and waits for it, then closes this
 * screen and opens the main ticket. The WebView is paused and resumed with the fragment, and is
 * detached and destroyed with the fragment's view.
 */
package cz.pelvalin.fortuna.fragments.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import cz.pelvalin.fortuna.fragments.base.ToolbarMenuFragment
import cz.pelvalin.fortuna.model.betbuilder.BetBuilderWebviewResponse
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.BetBuilderViewModel
import fortuna.core.log.FortunaLogger
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import melnotro.databinding.FragmentNakedWebviewBinding
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject

open class BetBuilderFragment : ToolbarMenuFragment(R.layout.fragment_naked_webview) {
    private val viewModel: BetBuilderViewModel by inject()
    private val binding by viewBinding(FragmentNakedWebviewBinding::bind)

    override val ticketKind: TicketKind? = null

    /**
     * newInstance attaches the bundle from createArguments, and onViewCreated reads the same keys
     * back, so they must stay in sync. For example, createArguments(5, null) holds only
     * zennolin_id=5, so the action bar gets no subtitle.
     */
    companion object Factory {
        fun createArguments(zennolinId: Int, subtitle: String?) =
            Bundle().apply {
                putInt("zennolin_id", zennolinId)
                subtitle?.also { putString("subtitle", it) }
            }

        fun newInstance(arguments: Bundle?): BetBuilderFragment {
            return BetBuilderFragment().apply { this.arguments = arguments }
        }
    }

    @SuppressLint("AddJavascriptInterface")
    private fun initWebView(webView: WebView) {
        // Colour 0 is fully transparent, so the layout behind the WebView shows until the page
        // paints.
        webView.setBackgroundColor(0)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // The page's script calls the object registered under this name, so the name must change
        // on both sides together.
        webView.addJavascriptInterface(
            JsBridge(object : ResponseListener {
                override fun onAddToJalvedor(response: BetBuilderWebviewResponse) {
                    // runBlocking keeps the callback from moving on until onBuiltBetCreated
                    // returns, so the bet is handed over before the screen closes.
                    runBlocking {
                        viewModel.onBuiltBetCreated(response)
                    }

                    onBackPressed()
                    // JavascriptInterface methods run on a WebView background thread, so
                    // navigateToMainTicket posts the navigation to the UI thread.
                    navigateToMainTicket()
                }
            }),
            "ZennolinNativeAndroidMessages"
        )

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            databaseEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            defaultTextEncodingName = "utf-8"
            // An HTTPS page may not load plain HTTP resources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
    }

    // Receives JSON messages posted by the bet builder page and forwards "addToJalvedor" commands
    @Suppress("UNUSED_PARAMETER")
    class JsBridge(private val listener: BetBuilderFragment.ResponseListener) {
        @SuppressLint("CheckResult")
        @JavascriptInterface
        fun feedbackMessageHandler(message: String) {
            // Gson returns null for empty input and throws on malformed JSON. Any command other
            // than "addToJalvedor" is ignored.
            Gson().fromJson(message, BetBuilderWebviewResponse::class.java)?.let {
                if (it.command == "addToJalvedor") listener.onAddToJalvedor(it)
            }
        }
    }

    interface ResponseListener {

        fun onAddToJalvedor(response: BetBuilderWebviewResponse)
    }

    private fun navigateToMainTicket() {
        // If the fragment is no longer attached, activity is null and no ticket is opened.
        activity?.let { activity ->
            activity.runOnUiThread {
                Navigation.openTicket(activity, TicketKind.MAIN)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            title = translationsRepository["bet_builder.badge"]
            arguments?.getString("subtitle")?.also {
                subtitle = it
            }
            setHomeAsUpIndicator(null)
        }

        initWebView(binding.webview)

        // getInt returns 0 when the key is absent. If buildBetBuilderUrl returns null, nothing is
        // loaded and the WebView stays blank.
        arguments?.apply {
            val zennolinId = getInt("zennolin_id")
            FortunaLogger.debug("BetBuilderUrl: ${viewModel.buildBetBuilderUrl(zennolinId)}")
            viewModel.buildBetBuilderUrl(zennolinId)?.let { binding.webview.loadUrl(it) }
        }
    }

    override fun onDestroyView() {
        // The WebView is taken out of the view hierarchy before it is destroyed.
        binding.container.removeView(binding.webview)
        binding.webview.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The page's extra processing is suspended while the fragment is paused, and onResume
        // below restarts it.
        binding.webview.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
    }

    /**
     * Returns true when the fragment's own back stack handles the step. Otherwise it closes the
     * whole activity and returns false.
     */
    fun onBackPressed(): Boolean {
        return if (canNavigateBack()) {
            finish()
            true
        } else {
            activity?.finish()
            false
        }
    }

    override val translationKey: String? = null

    override val webMessageSource = null
}
