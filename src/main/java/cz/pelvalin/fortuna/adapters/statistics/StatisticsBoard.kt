/*
 * Shows a live match tracker in a WebView and switches between loading, error and content states.
 * loadTracker stores the MatchTrackerData and branches on its tracker type. For Betradar it builds
 * a query URL for a bundled asset page and loads it. For IMG it only sets up the banner and the
 * loading state and notifies the listener; the page itself is loaded later by loadUfcTracker,
 * which reads the stored data, so loadTracker must come first. WebClient callbacks and the error
 * button drive the loading and error views, and LocalConfig.site picks the page file, language and
 * logo.
 */
package cz.pelvalin.fortuna.adapters.statistics

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import cz.pelvalin.fortuna.activities.base.livedetail.MatchTrackerWebview
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.statistics.MatchTrackerData
import cz.pelvalin.fortuna.model.statistics.MatchTrackerType.BETRADAR
import cz.pelvalin.fortuna.model.statistics.MatchTrackerType.IMG
import cz.pelvalin.fortuna.model.statistics.UfcHtmlGenerator
import cz.pelvalin.fortuna.model.ufc.UfcStreamAuthToken
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import melnotro.adapters.LiveMatchSource
import melnotro.callbacks3.ToggleListener
import app.statistics.bridge.StatisticsJsBridge
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/*
 * Tracker types
 * Betradar - loads a bundled tracker page into the webview
 *
 * Formula 1 - Is using Betradar tracker with a special config
 *
 * Img type (UFC)
 *     - The webview loads the match data together with a stream auth token
 *     - Collapsing and state changes are passed via the js interface
 */
class StatisticsBoard(
    view: View,
    translationsManager: TranslationsRepository,
    private val statisticViewListener: ToggleListener
) : LiveMatchSource.LiveMatchListener(view, "MATCH_TRACKER"), View.OnClickListener, KoinComponent {

    /**
     * Views are looked up once at construction; if the layout lacks an id, assigning the null
     * result to these non-null properties throws right away.
     */
    private val webView: MatchTrackerWebview = getView().findViewById(R.id.statistic_webview)
    private val loadingBar: ContentLoadingProgressBar = getView().findViewById(R.id.loading_statistic_progressbar)
    private val noConnectionText: TextView = getView().findViewById(R.id.noconnection_widget_textview)
    private val noConnectionButton: Button = getView().findViewById(R.id.noconnection_widget_button)
    private val errorBanner: ConstraintLayout = getView().findViewById(R.id.ufc_error_banner)
    private val errorBannerCloseButton: AppCompatImageView = getView().findViewById(R.id.ufc_error_banner_close_button)
    private val errorBannerText: AppCompatTextView = getView().findViewById(R.id.ufc_error_banner_text)

    /**
     * Resolved by Koin lazily, on first access, not at construction.
     */
    private val persistentData: PersistentData by inject()

    private val userRepository: UserRepository by inject()

    /**
     * Written only by loadTracker and read by updateImgTracker and loadUfcTracker; while it is
     * null, both of those do nothing.
     */
    private var matchTrackerData: MatchTrackerData? = null

    init {
        // The same listener serves both buttons, so onClick tells them apart by view id.
        errorBannerCloseButton.setOnClickListener(this)
        noConnectionButton.setOnClickListener(this)
        noConnectionText.text = translationsManager[TRANSLATION_ERROR_CONNECTION_UNAVAILABLE_SERVER]
        noConnectionButton.text = translationsManager[TRANSLATION_TRY_AGAIN]
        errorBannerText.text = translationsManager[TRANSLATION_ERROR_BANNER_UFC]
        // Asks the WebView's parents not to intercept touch events, so gestures inside the tracker
        // are not taken over by an enclosing scroll container.
        webView.requestDisallowInterceptTouchEvent(true)
        configureWebView()
    }

    private fun configureWebView() {
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebClient()
        webView.setBackgroundColor(Color.BLACK)
        // The bridge is reachable from page scripts as window._an, and it is registered before any
        // page is loaded so the first page already sees it.
        webView.addJavascriptInterface(StatisticsJsBridge(webView, statisticViewListener), "_an")

        webView.settings.apply {
            javaScriptEnabled = true
            defaultTextEncodingName = "utf-8"
            domStorageEnabled = true
            // Lets tracker media start without a user tap.
            mediaPlaybackRequiresUserGesture = false
            loadsImagesAutomatically = true
        }
    }

    /**
     * Only the banner close button and the retry button are registered, so the else branch is the
     * retry button, which reports state false with value 0 to the listener.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.ufc_error_banner_close_button) {
            errorBanner.visibility = GONE
        } else {
            statisticViewListener.onStateChanged(false, 0)
        }
    }

    fun collapseTracker() {
        // Calls collapse() defined by the page currently loaded; with no page or no such function,
        // nothing changes on screen.
        webView.loadUrl("javascript:collapse()")
    }

    /**
     * Stores the data before branching, so a later loadUfcTracker or updateImgTracker works on the
     * latest call even when this one ends in an error.
     */
    fun loadTracker(data: MatchTrackerData?, categoryId: String?) {
        matchTrackerData = data
        when (data?.trackerType) {
            BETRADAR -> {
                val matchId = data.id
                // A missing configuration, a missing "matchtracker" entry or an empty value all
                // lead to showError.
                val trackerUrl: String? = ConfigurationManager.getConfiguration()?.getExternalUrl(MATCH_TRACKER_URL)
                if (trackerUrl.isNullOrEmpty() || matchId.isNullOrEmpty()) {
                    showError()
                } else {
                    val base64EncodedUrl = Uri.encode(trackerUrl)
                    val base64EncodedId = Uri.encode(matchId)
                    val base64EncodedLogo = Uri.encode(getLogoUrl())
                    // Passed as the text "true" or "false" in the query.
                    val useSpecialConfig = if (isFormulaOne(categoryId)) "true" else "false"
                    val url = getTrackerPageUrl() +
                        "?url=$base64EncodedUrl" +
                        "&id=$base64EncodedId" +
                        "&language=${getLanguageCode()}" +
                        "&logo=$base64EncodedLogo" +
                        "&useSpecialConfig=$useSpecialConfig"
                    // Skips the load when the same URL is already shown, so repeated calls with
                    // unchanged data do not restart the page.
                    if (webView.url != url) {
                        webView.loadUrl(url)
                    }
                }
            }
            // No page is loaded here; the banner appears when the user has no UFC access, and the
            // loading state stays until loadUfcTracker loads the page and onPageFinished fires.
            IMG -> {
                val eventId = data.eventId
                val fightId = data.fightId
                if (eventId.isNullOrEmpty() || fightId.isNullOrEmpty()) {
                    showError()
                } else {
                    errorBanner.visibility = if (userRepository.hasUfcAccess()) GONE else VISIBLE
                    showLoadingHideErrors()
                    statisticViewListener.onCancel()
                }
            }
            else -> {
                // Also reached when data is null, because the safe call makes the subject null.
                showError()
            }
        }
    }

    /**
     * Re-applies the banner when stream access changes, but only while the stored data is an IMG
     * tracker.
     */
    fun updateImgTracker(hasUfcStreamAccess: Boolean) {
        val data = matchTrackerData
        if (data?.trackerType == IMG) {
            errorBanner.visibility = if (hasUfcStreamAccess) GONE else VISIBLE
            showLoadingHideErrors()
            statisticViewListener.onCancel()
        }
    }

    /**
     * Passes the stored data, the site language, the token (which may be null) and a theme taken
     * from the dark theme setting.
     */
    fun loadUfcTracker(ufcStreamToken: UfcStreamAuthToken?) {
        matchTrackerData?.let {
            webView.loadLiveMatch(
                it,
                getLanguageCode(),
                ufcStreamToken,
                if (persistentData.isDarkThemeEnabled) UfcHtmlGenerator.Theme.DARK else UfcHtmlGenerator.Theme.LIGHT
            )
        }
    }

    /**
     * Match updates are ignored; the tracker page gets its data on its own.
     */
    override fun onMatchUpdated(match: LiveMatch?) {
    }

    override fun onMatchChanged(categoryId: String?, match: LiveMatch?) {}

    /**
     * A new page start clears the error views; a finished page only hides the loading bar, so
     * error views shown by an HTTP error remain visible.
     */
    private inner class WebClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            showLoadingHideErrors()
        }

        override fun onPageFinished(view: WebView, url: String) {
            hideLoading()
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            // A failed request for this stylesheet is not treated as a tracker error
            if (!request.url.toString().contains("https://fortuna.apps.imgarena.com/ufc/5.x/fight/src/globalTheme/base.css")) {
                // Fires for every failing request on the page, not only the main document, so any
                // one failing subresource shows the error views.
                showError()
            }
        }
    }

    private fun hideLoading() {
        loadingBar.hide()
    }

    private fun showError() {
        // Posted to the view's queue, so the change runs on the main thread after work already
        // queued there.
        getView().post {
            loadingBar.hide()
            noConnectionText.visibility = VISIBLE
            noConnectionButton.visibility = VISIBLE
        }
    }

    /**
     * Runs directly rather than posted, so callers must already be on the main thread.
     */
    private fun showLoadingHideErrors() {
        loadingBar.show()
        noConnectionText.visibility = GONE
        noConnectionButton.visibility = GONE
    }

    /**
     * Exact, case-sensitive match; a null category is never Formula 1.
     */
    private fun isFormulaOne(categoryId: String?) = categoryId == FORMULA_ONE_ID

    private fun getTrackerPageUrl() = when (LocalConfig.site) {
        SITE_HR -> {
            if (persistentData.isDarkThemeEnabled) {
                "file:///android_asset/statistics/$PSK_DARK_TRACKER_FILE_NAME"
            } else {
                "file:///android_asset/statistics/$PSK_LIGHT_TRACKER_FILE_NAME"
            }
        }
        SITE_CAN_PLAY -> {
            "file:///android_asset/statistics/$CAP_LIGHT_TRACKER_FILE_NAME"
        }
        SITE_CZ, SITE_PL, SITE_FORTUNA_RO -> {
            if (persistentData.isDarkThemeEnabled) {
                "file:///android_asset/statistics/$FTN_DARK_TRACKER_FILE_NAME"
            } else {
                "file:///android_asset/statistics/$FTN_LIGHT_TRACKER_FILE_NAME"
            }
        }
        else -> "file:///android_asset/statistics/$FTN_DARK_TRACKER_FILE_NAME"
    }

    /**
     * E.g. "CP" and "RO" both give "ro"; any site not listed gives "en".
     */
    private fun getLanguageCode(): String = when (LocalConfig.site) {
        SITE_CZ -> {
            "cs"
        }
        SITE_HR -> {
            "hr"
        }
        SITE_PL -> {
            "pl"
        }
        SITE_SK -> {
            "sk"
        }
        SITE_CAN_PLAY, SITE_FORTUNA_RO -> {
            "ro"
        }
        else -> "en"
    }

    /**
     * Only "HR" depends on the theme; all sites other than "HR" and "CP" get the dark FTN logo
     * whatever the theme.
     */
    private fun getLogoUrl() = when (LocalConfig.site) {
        SITE_HR -> {
            if (persistentData.isDarkThemeEnabled) {
                "file:///android_asset/statistics/logo/$PSK_DARK_LOGO_FILE_NAME"
            } else {
                "file:///android_asset/statistics/logo/$PSK_LIGHT_LOGO_FILE_NAME"
            }
        }
        SITE_CAN_PLAY -> {
            "file:///android_asset/statistics/logo/$CAP_LIGHT_LOGO_FILE_NAME"
        }
        else -> "file:///android_asset/statistics/logo/$FTN_DARK_LOGO_FILE_NAME"
    }

    /**
     * The translation keys are looked up in TranslationsRepository, and MATCH_TRACKER_URL is the
     * key for the configuration's external URL.
     */
    companion object {
        private const val TRANSLATION_ERROR_CONNECTION_UNAVAILABLE_SERVER = "connection.unavailable.server"
        private const val TRANSLATION_TRY_AGAIN = "connection.tryagainbutton"
        private const val TRANSLATION_ERROR_BANNER_UFC = "ufc.error.banner"
        private const val MATCH_TRACKER_URL = "matchtracker"
        private const val FORMULA_ONE_ID = "FORMULA_1"

        /**
         * Compared exactly against LocalConfig.site in the three when expressions below.
         */
        private const val SITE_CZ = "CZ"
        private const val SITE_HR = "HR"
        private const val SITE_PL = "PL"
        private const val SITE_SK = "SK"
        private const val SITE_CAN_PLAY = "CP"
        private const val SITE_FORTUNA_RO = "RO"

        /**
         * These file names resolve under the app's statistics asset folder, and logos under its
         * logo subfolder.
         */
        private const val PSK_DARK_TRACKER_FILE_NAME = "tracker_psk_dark.html"
        private const val PSK_LIGHT_TRACKER_FILE_NAME = "tracker_psk_light.html"
        private const val CAP_LIGHT_TRACKER_FILE_NAME = "tracker_casa_light.html"
        private const val FTN_DARK_TRACKER_FILE_NAME = "tracker_ftn_dark.html"
        private const val FTN_LIGHT_TRACKER_FILE_NAME = "tracker_ftn_light.html"

        private const val PSK_DARK_LOGO_FILE_NAME = "logo_psk_dark.png"
        private const val PSK_LIGHT_LOGO_FILE_NAME = "logo_psk_light.png"
        private const val CAP_LIGHT_LOGO_FILE_NAME = "logo_casa_light.png"
        private const val FTN_DARK_LOGO_FILE_NAME = "logo_ftn_dark.png"
    }
}
