/*
 * Hosts one WebView screen that loads either a direct URL from its arguments or a URL resolved
 * from a URL key through WebviewViewModel, falling back to the configuration's web view URL for
 * that key. A WebViewClient sends every navigation through handleUrlOverride, which turns payment
 * links, app deeplinks, the login URL and query-parameter commands into native actions, and it
 * sets the toolbar title for each screen type while timing each page load. A WebChromeClient
 * handles camera permission requests, file uploads, popup windows and loading progress.
 * Responsible-gaming screens opened with auto-close run a WaitCountdown whose remaining seconds
 * carry over from pause to resume. Chat screens ask the page to minimize the chat before pausing.
 */
package cz.pelvalin.fortuna.fragments.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.Patterns
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebView.WebViewTransport
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.nuvei.cashier.CashierHelper
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.databinding.FragmentWebviewBinding
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.fragments.dialog.FullScreenLoadingDialog
import cz.pelvalin.fortuna.fragments.home.SearchFragment
import cz.pelvalin.fortuna.isFtnplUri
import cz.pelvalin.fortuna.isHtcmdUri
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.ConfigurationExtensionsKt
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.WebviewViewModel
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.AppTheme
import fortuna.core.localisation.domain.StringKey
import fortuna.core.log.FortunaLogger
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import app.webview.WebViewBridge
import melnotro.network.SessionTransferHelper
import melnotro.callbacks3.ToolbarHost
import melnotro.jalvedor2.UrlResult
import app.core.CameraIntentHelper
import app.core.PermissionUtils
import app.core.TickingCountdown
import app.core.UrlHelper
import melnotro.utils.UrlWhiteList
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Open, as are several of its methods, so subclasses can replace URL handling, deeplinks, key
 * lookup and the activity chrome update.
 */
open class WebViewFragment : ToolbarFragment(R.layout.fragment_webview) {

    /**
     * Assigned in onViewCreated and destroyed in onDestroyView, so any use outside that span fails
     * as an uninitialized lateinit or touches a destroyed WebView.
     */
    lateinit var webview: WebView
    /**
     * Assigned in onViewCreated and driven by onProgressChanged.
     */
    lateinit var progressBar: ContentLoadingProgressBar
        private set
    /**
     * Direct URL to load; onCreate prefers the copy saved in instance state over the argument, so
     * a restored fragment reloads what it saved.
     */
    private var extraUrl: String? = null
    /**
     * Key from ARG_URL_KEY; it selects the fixed titles and is passed to the view model when there
     * is no direct URL.
     */
    private var urlKey: String? = null

    override val ticketKind: TicketKind? = null

    override val translationKey: String? = ""

    /**
     * Set in onPageStarted and cleared in onPageFinished, so a non-null value means a load is in
     * progress; back handling uses it to stop a load of extraUrl.
     */
    private var currentPageUrl: String? = null

    /**
     * Built in onCreate from the saved state and saved again in onSaveInstanceState, so it keeps
     * its state across recreation while a chooser is open.
     */
    private lateinit var fileChooserHelper: CameraIntentHelper

    /**
     * Configured URL for the key "webviewLogin"; a navigation to exactly this string starts the
     * login flow instead of loading.
     */
    private var webviewLoginUrl: String? = null

    /**
     * Callback from the page's file input; it must be answered once, with a result or null, and
     * then cleared.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * True only for URL key "1"; such screens get a fixed title and no back navigation.
     */
    val isMyAccount: Boolean
        get() = urlKey == "1"

    private var finishOnError = false
    /**
     * Set once a chooser result or its permission result arrives; stops onViewCreated from
     * requesting the URL by key again when the view is recreated.
     */
    private var fileChooserStarted = false

    private var countdown: TickingCountdown? = null
    /**
     * Written by WaitCountdown on each tick, so after onPause cancels the countdown, onResume
     * restarts it from what is left, e.g. paused at 3 it resumes from 3.
     */
    internal var remainingSeconds: Int = 0

    private val translations: TranslationsRepository
        get() = translationsRepository

    /**
     * Android 13 (API 33) and later use the media-images permission; older versions use external
     * storage.
     */
    val storagePermission: String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    private val webviewViewModel: WebviewViewModel by viewModel()

    private val binding by viewBinding(FragmentWebviewBinding::bind)

    /**
     * Created without a callback; onCreate attaches jsBridgeListener and onDestroy detaches it.
     */
    private val jsInterface = WebViewBridge(null)

    private val isChatType: Boolean
        get() = urlTypeLazy.value == WEBTYPE_CHAT

    /**
     * Int.MAX_VALUE marks a missing type, so an absent ARG_URL_TYPE or one stored as null reads as
     * null; requireArguments throws if the fragment has no arguments.
     */
    private val urlTypeLazy = lazy {
        val type = requireArguments().getInt(ARG_URL_TYPE, Int.MAX_VALUE)
        if (type != Int.MAX_VALUE) type else null
    }

    private val isTicketOtpType: Boolean
        get() = urlTypeLazy.value == WEBTYPE_TICKET_OTP

    /**
     * Substring match against the configured external payment URL; false when there is no
     * configuration or no such entry.
     */
    fun isPaymentUrl(uri: Uri): Boolean {
        val paymentUrl = ConfigurationManager.getConfiguration()?.getExternalUrl("payU")
        return paymentUrl != null && uri.toString().contains(paymentUrl)
    }

    private val isRegistrationType: Boolean
        get() = urlTypeLazy.value == WEBTYPE_REGISTRATION

    private val isResponsibleGaming: Boolean
        get() = urlKey == URL_KEY_RESPONSIBLE_GAMING || urlKey == URL_KEY_RESPONSIBLE_GAMING_LEGACY

    private val webViewClient: WebViewClient = object : WebViewClient() {
        // A new trace starts on every page start with the URL as an attribute and is stopped in
        // onPageFinished.
        var trace: Trace? = null

        // Order: the fragment's own handling, then the default, then CashierHelper; true means the
        // WebView must not load the URL itself.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val result = handleUrlOverride(request.url)
            if (result ||
                super.shouldOverrideUrlLoading(view, request)
            ) {
                return true
            }

            // Comparing with true turns a detached fragment (null activity) into false.
            return activity?.let { CashierHelper.handleURL(request.url, it) } == true
        }

        // Older string-based overload with the same order as the request-based one above.
        @Suppress("OVERRIDE_DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val uri = url.toUri()

            val result = handleUrlOverride(uri)
            if (result ||
                super.shouldOverrideUrlLoading(view, url)
            ) {
                return true
            }

            return activity?.let { CashierHelper.handleURL(url.toUri(), it) } == true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            trace = FirebasePerformance.getInstance().newTrace("load_webview_page")
            if (url != null) {
                trace?.putAttribute("url", url)
            }
            trace?.start()
            currentPageUrl = url

            // The first matching branch sets the title. Otherwise the page title is used only when
            // it isn't itself a web address and isn't blank.
            when {
                isResponsibleGaming -> {
                    setToolbarTitle(translations.translate("responsiblegaming.title"))
                }

                isMyAccount -> {
                    setToolbarTitle(translations.translate("myaccount.title"))
                }

                isChatType -> {
                    setToolbarTitle(translations.translate("chat.window.title"))
                }

                isTicketOtpType -> {
                    setToolbarTitle(translations.translate("ticket.otp.title"))
                }

                // A null title becomes empty, which does not match WEB_URL, so the branch is
                // entered and then skipped by the blank check.
                !Patterns.WEB_URL.matcher(
                    view?.title.orEmpty()
                ).matches() -> {
                    val title = view?.title
                    if (!title.isNullOrBlank()) {
                        setToolbarTitle(title)
                    }
                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Clearing it tells isNavigationAllowed that no load is in progress.
            currentPageUrl = null

            // Ticket OTP is checked first here, and responsible-gaming screens keep the title set
            // when the page started.
            when {
                isTicketOtpType -> setToolbarTitle(translations.translate("ticket.otp.title"))

                isMyAccount -> setToolbarTitle(translations.translate("myaccount.title"))

                !isResponsibleGaming -> {
                    when {
                        isChatType -> {
                            setToolbarTitle(translations.translate("chat.window.title"))
                        }

                        isRegistrationType -> {
                            setToolbarTitle(translations.translate(StringKey.REGISTRATION_WEBVIEW_TITLE.identifier))
                        }

                        view != null -> {
                            view.title?.let {
                                setToolbarTitle(it)
                            }
                        }
                    }
                }
            }

            // The history may have changed, so the back-navigation visibility is recomputed after
            // each page.
            updateActivityChrome(url)

            trace?.stop()

            // When the configuration skips waiting for the portal's rendered message, the first
            // finished page starts the countdown; countdown == null keeps later pages from
            // restarting it. Otherwise jsBridgeListener starts it.
            if (arguments?.getBoolean(ARG_AUTO_CLOSE) == true) {
                val wait = ConfigurationManager.getConfiguration()?.responsibleGamingSkipWaitForRendered
                if (countdown == null && wait == true) {
                    if (this@WebViewFragment.view != null) {
                        updateContinueButton(DEFAULT_WAIT)
                    }
                    startCountdown(DEFAULT_WAIT)
                }
            }
        }
    }

    /**
     * Returns true when the URL was handled natively; the first matching branch wins. Unmatched
     * URLs get their session cookie synced and return false so the WebView loads them.
     */
    open fun handleUrlOverride(uri: Uri): Boolean {
        when {
            // Opens the payment URL outside the WebView and closes the activity; returns true even
            // when the fragment is detached.
            isPaymentUrl(uri) -> {
                activity?.let {
                    Navigation.launchUri(it, uri, null)
                    it.finish()
                }
                return true
            }

            // isHierarchical guards getQueryParameter, which throws on opaque URIs such as
            // mailto:. On a ticket OTP screen, ppp_status=OK ends with RESULT_OK.
            uri.isHierarchical && uri.getQueryParameter(
                "ppp_status"
            ) == "OK" && isTicketOtpType -> {
                finishWithResult(true)
                return true
            }

            uri.isFtnplUri() -> {
                Analytics.logPortalEvent(uri)
                return true
            }

            uri.isHtcmdUri() -> {
                handleDeeplink(uri)
                return true
            }

            uri.toString() == webviewLoginUrl -> {
                openUrlAfterLogin(requireArguments().getString(ARG_URL_KEY))
                return true
            }

            uri.isHierarchical && uri.getQueryParameter("closepage") == "1" -> {
                finish()
                return true
            }

            // native-navigation values map to URL keys "1", "9" and "11"; the resolved URL comes
            // back through eventsLiveData.
            uri.isHierarchical && uri.getQueryParameter("native-navigation") ==
                "deposit" -> {
                requestUrlByKey("1")
                return true
            }

            uri.isHierarchical && uri.getQueryParameter("native-navigation") ==
                "pendingwithdraw" -> {
                requestUrlByKey("9")
                return true
            }

            uri.isHierarchical && uri.getQueryParameter("native-navigation") == "jumio" -> {
                requestUrlByKey("11")
                return true
            }

            else -> {
                // Returns false without waiting for the sync callback, so the WebView goes on
                // loading the URL itself.
                SessionTransferHelper.INSTANCE.syncSessionCookie(uri.toString()) {}
                return false
            }
        }
    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        // Only video-capture resources are acted on. Without camera permission the request is kept
        // and the runtime permission asked for, to be granted in onRequestPermissionsResult. With
        // permission, only video capture is granted. Other resources are neither granted nor
        // denied here.
        override fun onPermissionRequest(request: PermissionRequest?) {
            val hasPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) ==
                PackageManager.PERMISSION_GRANTED
            if (!hasPermission) {
                request?.resources?.orEmpty()?.forEach {
                    if (it == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                        pendingPermissionRequest = request
                        requestPermissions(
                            arrayOf(Manifest.permission.CAMERA),
                            REQ_CAMERA_MICROPHONE
                        )
                    }
                }
            } else {
                request?.resources?.orEmpty()?.forEach { item ->
                    if (item == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                        request?.grant(arrayOf(item))
                        pendingPermissionRequest = null
                    }
                }
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The bar shows for any progress below 100 and hides at 100.
            if (newProgress < 100) {
                progressBar.show()
            } else {
                progressBar.hide()
            }
            progressBar.progress = newProgress
        }

        // Ticket OTP and registration screens have no branch here, so a received page title may
        // replace their title until onPageFinished sets it again.
        override fun onReceivedTitle(view: WebView?, title: String?) {
            when {
                isResponsibleGaming ->
                    setToolbarTitle(translations.translate("responsiblegaming.title"))

                isChatType -> {
                    setToolbarTitle(translations.translate("chat.window.title"))
                }

                isMyAccount ->
                    setToolbarTitle(translations.translate("myaccount.title"))

                !title.isNullOrBlank() -> setToolbarTitle(title)
            }
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // The WebView waits for each callback to be answered, so a previous one still pending
            // is answered with null before it is replaced.
            this@WebViewFragment.filePathCallback?.onReceiveValue(null)
            this@WebViewFragment.filePathCallback = filePathCallback

            // Storage and camera permissions that are denied are requested first; the chooser then
            // starts from onRequestPermissionsResult.
            val permissions = PermissionUtils.INSTANCE.getDeniedPermissions(
                context,
                storagePermission,
                Manifest.permission.CAMERA
            )

            if (permissions != null && permissions.isNotEmpty()) {
                requestPermissions(permissions, REQ_CAMERA_AND_PERMISSION)
            } else {
                startActivityForResult(
                    fileChooserHelper.createChooserIntent(context!!),
                    REQ_FILE_CHOOSER
                )
            }
            // True tells the WebView that the fragment now owns the callback.
            return true
        }

        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?,
        ): Boolean {
            // Popups get a WebView that is never shown; it only catches the first URL the popup
            // navigates to.
            val newWebView = WebView(view.context)

            if (resultMsg != null) {
                // A one-element array is a mutable flag the client below can change, so only the
                // first usable URL is handed off and later redirects are ignored.
                val isOpened = booleanArrayOf(false)
                val transport = resultMsg.obj as WebViewTransport
                transport.webView = newWebView
                // The new WebView must be set on the transport before the message is sent back.
                resultMsg.sendToTarget()
                newWebView.webViewClient = object : WebViewClient() {
                    @Suppress("OVERRIDE_DEPRECATION")
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        if (url.isNotEmpty() && !isOpened[0]) {
                            // PDFs go to the browser. Other URLs go first to a non-browser app,
                            // and failing that, when valid, to a new WebView screen that is not
                            // first level, so the white list does not block them.
                            if (url.endsWith(".pdf")) {
                                isOpened[0] = true

                                Navigation.browserUrlAllowed(requireActivity(), url)
                            } else {
                                openExternalUrl(url) {
                                    if (URLUtil.isValidUrl(url)) {
                                        isOpened[0] = true
                                        val args = createUrlArgs(url, extraFirstLevel = false)

                                        Navigation.openWebView(requireActivity(), args)
                                    }
                                }
                            }
                        }
                        return false
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest,
                    ): Boolean {
                        return shouldOverrideUrlLoading(view, request.url.toString())
                    }
                }

                return true
            }

            // Without a result message no window is created.
            return false
        }

        // FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes startActivity throw ActivityNotFoundException
        // when only a browser could handle the URL, which is what sends it to onFailure.
        private fun openExternalUrl(url: String, onFailure: () -> Unit) {
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER
                }

                startActivity(browserIntent)
            } catch (exception: ActivityNotFoundException) {
                onFailure()
            }
        }
    }

    override val webMessageSource: WebMessageSource? = null

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webView: WebView) {
        webView.let { view ->
            view.setBackgroundColor(Color.TRANSPARENT)
            view.addJavascriptInterface(jsInterface, "_an")
            view.webChromeClient = webChromeClient
            view.webViewClient = webViewClient
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            view.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                databaseEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                setSupportMultipleWindows(true)
                defaultTextEncodingName = "utf-8"
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            arguments?.let {
                // Screens opened with ARG_MY_ACCOUNT_WEBVIEW prefix the default user agent.
                if (it.getBoolean(ARG_MY_ACCOUNT_WEBVIEW, false)) {
                    view.settings.userAgentString = "IDENTTWebView ${view.settings.userAgentString}"
                }
            }
        }
    }

    // An empty or missing white list allows every URL
    private fun isUrlAllowed(url: String?): Boolean {
        // Ticket OTP screens skip the list entirely; a null URL is never allowed.
        return url != null && (isTicketOtpType || ConfigurationManager.getConfiguration()?.webWhiteList.let { whiteList ->
            whiteList.isNullOrEmpty() || UrlWhiteList.matches(whiteList, url.toUri())
        })
    }

    open fun hasCurrentPageUrl(): Boolean = currentPageUrl != null

    /**
     * Fallback when the view model has no URL. The key is looked up in the configuration, with
     * null as an empty key, and UTM parameters are appended. The load runs in the cookie-sync
     * callback. A null at any step shows the invalid-URL text.
     */
    private fun loadConfigUrl(key: String?) {
        UrlHelper.appendUtmParams(ConfigurationManager.getConfiguration()?.let { ConfigurationExtensionsKt.getWebViewUrl(it, key ?: "") })?.let {
            SessionTransferHelper.INSTANCE.syncSessionCookie(
                it,
                { webview.loadUrl(it) }
            )
        } ?: showInvalidUrl(translations)
    }

    /**
     * True means the fragment consumed the back press. Order: in-page history, then stopping a
     * load of extraUrl in progress, then cancelling a ticket OTP with RESULT_CANCELED, else the
     * base behaviour.
     */
    override fun isNavigationAllowed(): Boolean {
        return when {
            canGoBackInWebView() -> {
                webview.goBack()
                true
            }

            hasCurrentPageUrl() && currentPageUrl == extraUrl -> {
                webview.stopLoading()
                true
            }

            isTicketOtpType -> {
                finishWithResult(false)
                true
            }

            else -> super.isNavigationAllowed()
        }
    }

    private fun finishWithResult(success: Boolean) {
        with(activity) {
            this?.setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            this?.finish()
        }
    }

    /**
     * Uses the URI's authority as a command; a missing or unknown authority falls through to a
     * fragment from Navigation.fragmentForUri, and nothing happens when that is null.
     */
    open fun handleDeeplink(uri: Uri) {
        uri.authority?.let {
            when (it) {
                "logoutall" -> {
                    // Data sharing is turned back on and the activity finished only after logout
                    // completes.
                    userViewModel.logout {
                        userViewModel.setDataSharing(true)
                        activity?.finish()
                    }
                    return
                }
                "closeview" -> {
                    finish()
                    return
                }
                "browser" -> {
                    activity?.let { activity ->
                        Navigation.liveDataForScheme(activity, uri, null)
                            ?.observe(viewLifecycleOwner) { intent ->
                                intent?.let { activity.startActivity(it) }
                            }
                    }
                    return
                }
            }
        }

        Navigation.fragmentForUri(uri)?.let { navigate(it, null) }
    }

    /**
     * Navigation stays hidden on responsible-gaming and my-account screens even when back is
     * possible.
     */
    open fun updateActivityChrome(url: String?) {
        (activity as? ToolbarHost)?.let {
            it.setNavigationVisible((canGoBackInWebView() || canNavigateBack()) && !isResponsibleGaming && !isMyAccount)
        }
    }

    /**
     * Without keepMeL the user fragment opens with the URL. With it, a loading overlay is shown
     * while auto-login is requested; commitAllowingStateLoss avoids an exception if state was
     * already saved.
     */
    private fun openUrlAfterLogin(url: String?) {
        if (!persistentData.keepMeL) {
            Navigation.openUserFragmentWithUrl(this, url)
        } else {
            val dialog = FullScreenLoadingDialog.newInstance(null)
            childFragmentManager.beginTransaction()
                .add(dialog, "autologinOverlay")
                .commitAllowingStateLoss()
            userViewModel.userRepository.requestAutoLogin(false)
        }
    }

    /**
     * A logged-out user goes to the login flow with the URL key rather than the resolved URL; a
     * null URL while logged in does nothing.
     */
    private fun loadUrlOrLogin(url: String?) {
        if (!userViewModel.isLoggedIn) {
            openUrlAfterLogin(urlKey)
        } else if (url != null) {
            webview.loadUrl(url)
        }
    }

    /**
     * The result is not returned here; it arrives on eventsLiveData, observed in onViewCreated.
     */
    open fun requestUrlByKey(key: String) {
        webviewViewModel.processUrlKey(key)
    }

    private fun setProgressBar(p: ContentLoadingProgressBar) {
        progressBar = p
    }

    /**
     * Uses binding, so it needs the view; callers check view first. null hides the button; 5 shows
     * the continue label formatted with 5.
     */
    internal fun updateContinueButton(seconds: Int?) {
        if (seconds != null) {
            binding.continueButton.text =
                translations.format("webview.responsiblegaming.continue", seconds)
            binding.continueButton.visibility = View.VISIBLE
        } else {
            binding.continueButton.visibility = View.GONE
        }
    }

    private fun setWebView(w: WebView) {
        webview = w
    }

    /**
     * Stores the start value before ticking begins, so onResume can restart even if no tick has
     * arrived yet.
     */
    private fun startCountdown(time: Int) {
        remainingSeconds = time
        countdown =
            WaitCountdown(time, this).also { it.restart() }
    }

    /**
     * Going back to the top of the page replaces popping this fragment.
     */
    override fun popBackStack() {
        webview.scrollTo(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results consumed by CashierHelper stop here.
        if (CashierHelper.handleActivityResult(requestCode, resultCode, data)) {
            return
        }

        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1: reload the page on result 10, otherwise close
        if (requestCode == 1) {
            // Reload order: the current page, then extraUrl with UTM parameters, then a URL key
            // carried in the result data.
            if (resultCode == 10 && resultCode != 101) {
                if (webview.url != null) {
                    webview.reload()
                } else if (extraUrl != null) {
                    UrlHelper.appendUtmParams(extraUrl)?.let {
                        webview.loadUrl(it)
                    }
                } else if (data != null) {
                    data.getStringExtra(ARG_URL_KEY)?.let {
                        requestUrlByKey(it)
                    }
                }
            } else {
                // Any other result closes this screen: pop the fragment if possible, else finish
                // the activity.
                if (canNavigateBack()) {
                    finish()
                } else {
                    activity?.finish()
                }
            }
        }

        // A missing result is passed as null, which the WebView treats as a cancelled upload.
        if (requestCode == REQ_FILE_CHOOSER) {
            fileChooserStarted = true
            fileChooserHelper
                .getResultUri(resultCode, data)
                .also { r -> filePathCallback?.onReceiveValue(if (r != null) arrayOf(r) else null) }
            filePathCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileChooserHelper = CameraIntentHelper(savedInstanceState)
        urlKey = arguments?.getString(ARG_URL_KEY)
        // Saved state wins over the argument, matching what onSaveInstanceState writes.
        extraUrl = savedInstanceState?.getString(ARG_URL)
            ?: arguments?.getString(ARG_URL)
        jsInterface.setCallback(jsBridgeListener)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (arguments?.getBoolean(ARG_SHOW_SEARCH) == true) {
            inflater.inflate(R.menu.toolbar_main_search, menu)
            menu.findItem(R.id.action_search)
                ?.setOnMenuItemClickListener {
                    navigate(SearchFragment("prematchSports"), null)
                    true
                }
        }
        // A missing showAccount argument also reads false, so the account item stays only when it
        // was set to true or there are no arguments.
        if (arguments?.getBoolean(ARG_SHOW_END) == false) {
            menu.removeItem(R.id.action_account)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops bridge messages from reaching a destroyed fragment.
        jsInterface.setCallback(null)
    }

    override fun onDestroyView() {
        // The WebView is removed and destroyed while the binding is still valid, before the base
        // class tears down the view.
        binding.webviewContainer.removeView(webview)
        webview.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        // On chat screens, pausing, cancelling and finishing wait for the page's minimize script
        // to return; other screens pause at once.
        if (isChatType) {
            minimizeChat {
                webview.onPause()
                countdown?.cancel()

                activity?.finish()
            }
        } else {
            webview.onPause()
            countdown?.cancel()
        }
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Chooser permissions: all granted starts the chooser, otherwise the upload is cancelled
        // with null.
        if (requestCode == REQ_CAMERA_AND_PERMISSION) {
            fileChooserStarted = true
            if (PermissionUtils.INSTANCE.allGranted(permissions, grantResults)) {
                startActivityForResult(
                    fileChooserHelper.createChooserIntent(requireContext()),
                    REQ_FILE_CHOOSER
                )
            } else {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        }
        if (requestCode == REQ_CAMERA_MICROPHONE) {
            if (PermissionUtils.INSTANCE.allGranted(permissions, grantResults)) {
                // Grants every resource of the stored request, not only video capture.
                pendingPermissionRequest?.grant(pendingPermissionRequest!!.resources)
                pendingPermissionRequest = null
            }
        }
    }

    /**
     * Set by onPermissionRequest while the camera permission is being asked for.
     */
    private var pendingPermissionRequest: PermissionRequest? = null

    override fun onResume() {
        super.onResume()
        webview.onResume()
        // remainingSeconds is still positive only if a countdown was interrupted before reaching
        // zero.
        if (remainingSeconds > 0) {
            startCountdown(remainingSeconds)
        }
        setChatScreen(ScreenName.WEB_VIEW)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The WebView state is saved only while the view exists; extraUrl is saved so onCreate can
        // restore it.
        if (view != null) {
            webview.saveState(outState)
        }
        outState.putString(ARG_URL, extraUrl)
        fileChooserHelper.saveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpChatBanner()

        setWebView(binding.webview)
        setProgressBar(binding.progressBar)

        // restore WebView state
        if (savedInstanceState != null) {
            // State is restored before configureWebView installs the clients.
            webview.restoreState(savedInstanceState)
        }

        configureWebView(webview)

        if (urlKey == "1") {
            // Only URL key "1" connects CashierHelper to this WebView.
            activity?.let { CashierHelper.connect(webview, it) }
        }

        urlKey?.let {
            Analytics.logScreenView(activity, "webview%1\$s", it)
        }

        if (isResponsibleGaming) {
            binding.continueButton.visibility = View.VISIBLE
        }

        // Read before any load so handleUrlOverride can compare against it.
        webviewLoginUrl = ConfigurationManager.getConfiguration()?.let { ConfigurationExtensionsKt.getWebViewUrl(it, "webviewLogin") }

        // A URL outside the white list is loaded only when the screen is not opened as first level.
        val urlAllowed = extraUrl?.let { url ->
            (isUrlAllowed(url) || (arguments?.getBoolean(ARG_EXTRA_FIRST_LEVEL) == false)) && URLUtil.isValidUrl(
                url
            )
        } ?: false

        var urlLoaded = false
        if (urlAllowed) {
            extraUrl?.let {
                webview.loadUrl(it)
                urlLoaded = true
            }
        }

        // With no direct URL, the screen finishes if finishOnError is set; else, unless a chooser
        // already ran, the URL is requested by key.
        if (!urlLoaded) {
            if (finishOnError) {
                finish()
                return
            } else if (!fileChooserStarted) {
                urlKey?.let {
                    requestUrlByKey(it)
                } ?: FortunaLogger.warn("Unable to request URL. UrlKey is null")
            }
        }

        // Auto-close responsible-gaming screens lose the up arrow; other screens hide the continue
        // button.
        if (isResponsibleGaming && arguments?.getBoolean(ARG_AUTO_CLOSE) == true) {
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        } else if (this.view != null) {
            updateContinueButton(null)
        }

        // Missing and Error both fall back to the configuration URL for the key.
        webviewViewModel.eventsLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UrlResult.Success -> loadUrlOrLogin(result.url)
                is UrlResult.Missing -> loadConfigUrl(result.urlKey)
                is UrlResult.Error -> loadConfigUrl(result.urlKey)
            }
        }
    }

    /**
     * The callback runs whatever the script returns.
     */
    private fun minimizeChat(onResult: (() -> Unit)?) {
        (JS_CALL_CHAT_MINIMIZE).also {
            FortunaLogger.debug("Evaluating '$it' on webview.")
            webview.evaluateJavascript(it) { s -> invokeJsCallback(onResult, it, s) }
        }
    }

    private fun invokeJsCallback(callback: (() -> Unit)?, js: String, result: String?) {
        callback?.also {
            FortunaLogger.debug("Invoking callback after '$js' called")
            it.invoke()
        }
    }

    /**
     * Responsible-gaming, ticket OTP and my-account screens ignore in-page history, so back leaves
     * the screen.
     */
    fun canGoBackInWebView(): Boolean {
        return !isResponsibleGaming && !isTicketOtpType && webview.canGoBack() && !isMyAccount
    }

    private fun showInvalidUrl(translationsRepository: TranslationsRepository) {
        // Responsible-gaming screens hide navigation and turn off NavigationActivity's autoClose.
        if (isResponsibleGaming) {
            (activity as? ToolbarHost)?.setNavigationVisible(false)
            (activity as? NavigationActivity)?.autoClose = false
        }

        binding.placeholderText.text =
            translations.translate("webview.novalid.url")
    }

    private fun setUpChatBanner() {
        // The compose header appears only in the new design.
        if (persistentData.isNewDesign()) {
            binding.composeView.apply {
                isVisible = true
                setContent {
                    AppTheme(
                        darkTheme = persistentData.isDarkThemeEnabled,
                        brand = webviewViewModel.brand
                    ) {
                        WebviewHeader()
                    }
                }
            }
        }
    }

    private val jsBridgeListener: WebViewBridge.Callback2 = object : WebViewBridge.Callback2 {
        override fun onCloseView() {
            finish()
        }

        override fun onPortalMessage(msg: String?) {
            // The rendered message starts the countdown only on auto-close responsible-gaming
            // screens whose configuration waits for it; post runs the change on the UI thread.
            if (msg == PORTAL_MESSAGE_RENDERED && isResponsibleGaming) {
                arguments?.getBoolean(ARG_AUTO_CLOSE)?.takeIf { it && ConfigurationManager.getConfiguration()?.responsibleGamingSkipWaitForRendered != true }?.let {
                    webview.post {
                        if (view != null) {
                            updateContinueButton(DEFAULT_WAIT)
                        }
                        startCountdown(DEFAULT_WAIT)
                    }
                }
            }
        }

        override fun onDepositSend(amount: Double) {
            // The amount is not logged.
            Analytics.logEvent("deposit_succeeded")
        }
    }

    companion object {
        const val ARG_URL = "extra-url"
        const val ARG_URL_KEY = "extra-url-key"
        const val ARG_URL_TYPE = "extra-url-type"

        /**
         * Countdown length in seconds.
         */
        private const val DEFAULT_WAIT = 5

        /**
         * Request codes routed in onActivityResult and onRequestPermissionsResult.
         */
        private const val REQ_FILE_CHOOSER = 3887
        private const val REQ_CAMERA_AND_PERMISSION = 3892
        private const val REQ_CAMERA_MICROPHONE = 1233

        private const val URL_KEY_RESPONSIBLE_GAMING = "7"
        private const val URL_KEY_RESPONSIBLE_GAMING_LEGACY = "responsibleGame"
        private const val WEBTYPE_CHAT = 1
        private const val WEBTYPE_TICKET_OTP = 2
        private const val WEBTYPE_REGISTRATION = 3

        private const val PORTAL_MESSAGE_RENDERED = "FTNPortalRendered"

        const val ARG_AUTO_CLOSE = "autoClose"
        private const val ARG_SHOW_SEARCH = "showSearch"
        private const val ARG_SHOW_END = "showAccount"
        private const val ARG_MY_ACCOUNT_WEBVIEW = "myAccountWebView"
        const val ARG_EXTRA_FIRST_LEVEL = "extra-first-level"

        private const val JS_CALL_CHAT_MINIMIZE = "Communication.API.chat.minimize();"

        /**
         * A null urlType reads back as no type.
         */
        fun createUrlArgs(
            url: String,
            urlType: Int? = null,
            extraFirstLevel: Boolean = true,
        ): Bundle {
            return bundleOf(
                ARG_URL to url,
                ARG_URL_TYPE to urlType,
                ARG_EXTRA_FIRST_LEVEL to extraFirstLevel
            )
        }

        fun createUrlKeyArgs(
            urlKey: String,
            autoClose: Boolean = false,
            showSearch: Boolean = false,
            showAccount: Boolean = false,
            urlType: Int? = null,
        ): Bundle {
            return bundleOf(
                ARG_URL_KEY to urlKey,
                ARG_AUTO_CLOSE to autoClose,
                ARG_SHOW_SEARCH to showSearch,
                ARG_SHOW_END to showAccount,
                ARG_URL_TYPE to urlType
            )
        }

        /**
         * Opens as first level, so the white list applies.
         */
        fun newInstanceFromUri(uri: Uri): WebViewFragment {
            return newInstance(createUrlArgs(uri.toString()))
        }

        fun newInstance(args: Bundle): WebViewFragment {
            val fragment = WebViewFragment()

            fragment.arguments = args
            return fragment
        }

        /**
         * No auto-close and no type, so the countdown never starts.
         */
        fun newInstanceForKey(
            urlKey: String,
            showSearch: Boolean = false,
            showAccount: Boolean = false,
        ): WebViewFragment {
            return newInstance(
                createUrlKeyArgs(
                    urlKey = urlKey,
                    showSearch = showSearch,
                    showAccount = showAccount
                )
            )
        }
    }
}
