/*
 * Drives a live match detail screen that pairs a scoreboard with an embedded stream and a forum
 * comment input at the bottom of the activity. Arguments give the match or channel and the sport,
 * and they seed the view models in onCreate. Each liveMatchData update flows through setData and
 * updateStreamPlayback. That path either builds a WebView for Twitch or YouTube or asks
 * StreamViewModel for a native player. Player states arrive as ApiState values, and
 * liveDataObserver maps them to loading, player or error views on the stream board. The
 * keep-screen-on flag and the orientation listener are switched on while a stream shows and off on
 * loading, pause and stop. Subclasses supply the shared view model, which is subscribed in
 * onStart, unsubscribed in onStop, and has its Koin scope closed in onDestroy.
 */
package cz.pelvalin.fortuna.fragments.live

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import cz.pelvalin.fortuna.activities.FullScreenActivity
import cz.pelvalin.fortuna.activities.base.BaseActivity
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.markets.MatchDetailFragment
import cz.pelvalin.fortuna.isActivityLandscape
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.live.stream.LiveStreamType
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.StreamRepository
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.view.Scoreboard
import cz.pelvalin.fortuna.view.ScoreboardForComposeContent
import cz.pelvalin.fortuna.viewmodel.LiveDetailViewModel
import cz.pelvalin.fortuna.viewmodel.SharedLiveDetailViewModel
import cz.pelvalin.fortuna.viewmodel.StreamViewModel
import cz.pelvalin.fortuna.widgets.FtnToast
import cz.pelvalin.fortuna.widgets.KeyBoardAwareEditText
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import melnotro.keyboard.KeyboardDetector
import app.viewmodel.KeyboardViewModel as CommentsViewModel
import app.viewmodel.LiveMatchData
import melnotro.navigation.FragmentNavigator
import melnotro.callbacks3.ToggleListener
import melnotro.callbacks3.ViewListener
import melnotro.result.ApiState
import melnotro.streamboard.StreamBoardHolder
import app.core.ScreenDimens
import app.core.BundleUtils.getIntOrNull
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Keyboard and view visibility callbacks are passed straight to the comments view model.
 */
@Suppress("TooManyFunctions")
abstract class BaseLiveDetailFragment(layoutId: Int) :
    NavigationFragment(layoutId),
    KeyboardDetector.Listener,
    ViewListener {

    companion object {}

    /**
     * Inflated in onCreateView, handed to the activity as bottom content in onViewCreated, and
     * removed in onDestroyView; being lateinit, any read before onCreateView throws.
     */
    open lateinit var forumControlsView: ViewGroup
    /**
     * Stays null when no context or toolbar host exists and is nulled in onDestroyView, so every
     * use goes through safe calls.
     */
    var scoreboardView: Scoreboard? = null
    private var streamUrl: String? = null
    val isFullScreenActive: Boolean = false
    /**
     * Created on demand by initStreamView as child index 1 of the stream board container;
     * removeWebView destroys it and resets it to null.
     */
    private var webView: WebView? = null
    /**
     * Latch so one turn to landscape opens full screen only once; it is cleared when the device
     * comes back near 0 or 180 degrees.
     */
    private var streamFullScreenFlag = false

    val analyticsName: String = "liveDetail"

    private val commentsListener: CommentsViewModel by viewModel()

    /**
     * With a matchId argument this passes that id and false; otherwise it passes channelId and
     * true. Example: arguments {channelId=7, liveSport="x"} give (7, true, "x", configuration). A
     * missing key read by getInt yields 0.
     */
    val liveDetailViewModel: LiveDetailViewModel by viewModel {
        val bundle = requireArguments()
        parametersOf(
            if (bundle.containsKey("matchId")) bundle.getInt("matchId") else bundle.getInt("channelId"),
            !bundle.containsKey("matchId"),
            bundle.getString("liveSport"),
            ConfigurationManager.configuration,
        )
    }

    abstract val sharedLiveDetailViewModel: SharedLiveDetailViewModel

    val streamViewModel: StreamViewModel by viewModel()

    /**
     * Lazy, so the listener and the context it captures are created on the first enable or disable
     * call.
     */
    private val orientationListener by lazy {
        object : OrientationEventListener(context) {
            override fun onOrientationChanged(orientation: Int) {
                // Unknown orientation, such as a device lying flat, neither triggers full screen
                // nor resets the latch.
                if (orientation == ORIENTATION_UNKNOWN) return
                with(FullScreenActivity) {
                    if ((isNear(orientation, 90) || isNear(orientation, 270)) && streamFullScreenFlag.not()) {
                        streamFullScreenFlag = true
                        val streamSource = streamViewModel.currentStreamId()

                        // Only with a current stream id: the listener is stopped and the player
                        // released before FullScreenActivity starts with request 453, and the
                        // WebView is paused. Without an id the latch still stays set until the
                        // device returns to portrait.
                        streamSource?.let {
                            disable()
                            streamViewModel.releasePlayer()
                            startActivityForResult(newIntent(requireContext(), it), 453)
                            webView?.onPause()
                        }
                    }
                    if (isNear(orientation, 0) || isNear(orientation, 180)) streamFullScreenFlag = false
                }
            }
        }
    }

    /**
     * Handles each player state separately. Loading hides the controls, Data with a Player
     * attaches it, Empty shows the spinner and Error shows a message.
     */
    private val liveDataObserver = Observer<ApiState<*>> { res ->

        if (res is ApiState.Loading<*>) {
            hideStreamControls()
        }

        if (res is ApiState.Data<*>) {
            (res.content as Player?)?.let {
                showStreamPlayer(it)
            }
        }

        if (res is ApiState.Empty<*>) {
            showStreamLoading()
        }

        if (res is ApiState.Error<*>) {
            // Uses the translated generic connection error when the state carries no message.
            showStreamErrorMessage(res.message ?: translationsRepository.translate("stream.connection.error"), translationsRepository)
        }
    }

    /**
     * Only Twitch and YouTube providers get a WebView; any other provider, or no current match,
     * leaves webView null.
     */
    private fun initStreamView() {
        val sourceMatch = currentMatch

        sourceMatch?.streamProvider?.let {
            when (it) {
                LiveStreamType.TWITCH -> createTwitchWebView()
                LiveStreamType.YOUTUBE -> createYoutubeWebView()
                else -> {}
            }
        }
    }

    private fun hideStreamControls() {
        setKeepScreenOn(false)
        orientationListener.disable()

        scoreboardView?.content?.streamBoard?.setControlsVisible(false)
    }

    /**
     * Calls setPlaying(true) first, then shows the message with the button chosen by
     * createLoginOrReloadButton.
     */
    private fun showStreamErrorMessage(errorMessage: String, translationsRepository: TranslationsRepository) {
        streamViewModel.setPlaying(true)
        val (title, listener) = createLoginOrReloadButton(translationsRepository)
        scoreboardView?.content?.streamBoard?.showError(errorMessage, title) {
            listener.onClick(it)
        }
    }

    /**
     * Before the stream has started the button leads to login; once it has started, the button
     * reloads the stream.
     */
    private fun createLoginOrReloadButton(translationsRepository: TranslationsRepository): Pair<String, View.OnClickListener> {
        val listener: View.OnClickListener
        val title: String
        if (!streamViewModel.streamStarted) {
            listener = View.OnClickListener { view -> onLoginClick(view) }
            title = translationsRepository.translate("client.login.title")
        } else {
            listener = View.OnClickListener { view -> onReloadClick(view) }
            title = translationsRepository.translate("stream.connection.reload")
        }
        return Pair(title, listener)
    }

    private fun showStreamLoading() {
        scoreboardView?.content?.streamBoard?.showLoading()
    }

    /**
     * Attaches the player and autoplays it, and keeps the screen on while the orientation listener
     * is enabled.
     */
    private fun showStreamPlayer(player: Player) {
        scoreboardView?.content?.streamBoard?.setPlayer(player)
        player.playWhenReady = true
        setKeepScreenOn(true)
        orientationListener.enable()

        // Registers this fragment on the comment field. If the field is not focused, isRefreshing
        // is set, which later makes onResume or a keyboard-hidden event show the full screen
        // tutorial.
        forumControlsView.findViewById<KeyBoardAwareEditText>(R.id.editText_forumComment).apply {
            setListener(this@BaseLiveDetailFragment)
            if (isFocused.not()) {
                liveDetailViewModel.isRefreshing = true
            }
        }

        scoreboardView?.content?.streamBoard?.setControlsVisible(true)
    }

    /**
     * Null matches are ignored. Others apply only when no match is loaded yet or the sport is
     * unchanged.
     */
    open fun setData(match: LiveMatch?) {
        if (match != null) {
            if (currentMatch == null || match.sport == currentMatch?.sport) {
                scoreboardView?.showMatch(match)
                // Restores the title saved in onDestroyView once, then clears it so later updates
                // don't reapply it.
                liveDetailViewModel.lastSelection?.let {
                    scoreboardView?.setTitle(it)
                    liveDetailViewModel.lastSelection = null
                }
                streamViewModel.selectQuality(match.name)
                streamViewModel.selectAudio(match.sport)
                // Publishes match data to the shared view model along with a callback to the
                // prematch detail. That id is the MAIN kind's first letter, the site and
                // prematchItem joined with no separator.
                sharedLiveDetailViewModel.updateLiveDetail(
                    LiveMatchData(
                        match.id, match.sport, match.channel, match.team1Name, match.team2Name, match.name, match.mirrorReflex,
                        {
                            FragmentNavigator.navigate(
                                this,
                                MatchDetailFragment.newInstance(
                                    "${TicketKind.MAIN.firstLetter}${LocalConfig.site}${match.prematchItem}",
                                    match.sport,
                                    null,
                                ),
                            )
                        },
                        match.prematchItem, match.statsActive, match.status,
                    ),
                )
            }
        }
    }

    override fun onViewShown(view: View) = commentsListener.onViewShown(view)

    override fun onViewHidden(view: View) = commentsListener.onViewHidden(view)

    override fun onWindowTokenChanged(windowToken: IBinder) = commentsListener.onWindowTokenChanged(windowToken)

    /**
     * readArguments runs first so the shared view model holds match data before
     * reloadCurrentMatch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        sharedLiveDetailViewModel.reloadCurrentMatch()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated unattached because the activity places it as bottom content in onViewCreated.
        forumControlsView = inflater.inflate(R.layout.layout_forum_edit_text, container, false) as ViewGroup

        if (context != null) {
            createScoreboard()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            Analytics.logScreenView(it, analyticsName)
        }

        (forumControlsView.parent as? View)?.bringToFront()

        // When the keyboard closes while isRefreshing is set and the activity is not landscape,
        // the full screen tutorial is shown.
        commentsListener.keyboardVisibleLiveData.observe(viewLifecycleOwner) {
            if (liveDetailViewModel.isRefreshing && !it) {
                if (activity?.isActivityLandscape() == false) {
                    showTutorialFullscreen()
                }
            }
        }

        // The stream is sized to the full screen width and height.
        streamViewModel.setStreamSize(
            StreamRepository.StreamSize(ScreenDimens.getWidth(context), ScreenDimens.getHeight(context)),
        )
        // Playback errors from the player reuse the same error board as ApiState.Error.
        streamViewModel.addStreamListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                showStreamErrorMessage(translationsRepository.translate("stream.connection.error"), translationsRepository)
            }
        })

        // A non-null URL shows the spinner, creates the WebView if needed, loads the URL and keeps
        // the screen awake; null hides the WebView and releases both.
        streamViewModel.playerStateLiveData.observe(viewLifecycleOwner) { url ->
            if (url != null) {
                scoreboardView?.content?.streamBoard?.showLoading()
                if (webView == null) {
                    initStreamView()
                }
                webView?.loadUrl(url)
                webView?.visibility = View.VISIBLE
                setKeepScreenOn(true)
                orientationListener.enable()
            } else {
                webView?.visibility = View.GONE
                setKeepScreenOn(false)
                orientationListener.disable()
            }
        }

        // onResume observes again and onPause removes this observer, so player states are handled
        // only while the fragment is active.
        streamViewModel.player.observe(viewLifecycleOwner, liveDataObserver)
        observeLiveData()

        (activity as? NavigationActivity)?.setBottomContent(forumControlsView)
    }

    /**
     * Closes the shared Koin scope if one is open; getScopeOrNull returns null otherwise.
     */
    override fun onDestroy() {
        super.onDestroy()
        getKoin().getScopeOrNull("SHARED_LIVE_DETAIL_VIEWMODEL")?.close()
    }

    /**
     * The order matters: the title is saved and the WebView removed from the stream board before
     * the scoreboard is dismissed and dropped.
     */
    override fun onDestroyView() {
        (activity as? NavigationActivity)?.removeBottomView(forumControlsView)
        liveDetailViewModel.lastSelection = scoreboardView?.getTitle()
        removeWebView()
        streamViewModel.loadEvent("stream_stop")
        scoreboardView?.run { dismiss(); scoreboardView = null }
        super.onDestroyView()
    }

    /**
     * Needs both a context and a toolbar host; without either, scoreboardView stays null and all
     * scoreboard calls do nothing.
     */
    private fun createScoreboard() {
        context?.let {
            toolbarHost?.let { host ->
                scoreboardView = ScoreboardForComposeContent(it, host, createScoreboardCallbacks(), createScoreboardListener(), translationsRepository)
            }
        }
    }

    protected fun createScoreboardListener(): ToggleListener = object : ToggleListener {
        override fun onStateChanged(isChecked: Boolean, tabId: Int) {
            // Posted to the main looper so the tab visibility change runs on the UI thread after
            // the current callback returns.
            Handler(Looper.getMainLooper()).post {
                scoreboardView?.setTabVisible(isChecked, tabId)
            }
        }

        override fun onCancel() {
            liveDetailViewModel.refreshScoreboard()
        }
    }

    protected fun createScoreboardCallbacks(): StreamBoardHolder.StreamBoardListener = object : StreamBoardHolder.StreamBoardListener {
        override fun onPlaybackChanged(expanded: Boolean) {
            scoreboardView?.setExpanded(expanded)
        }

        // Loads the stream with the default second argument, unlike reload, and does nothing to
        // loading when matchId is unknown.
        override fun onPlayClicked() {
            matchId?.let {
                streamViewModel.loadStreamById(it)
            }
            setKeepScreenOn(true)
            scoreboardView?.content?.streamBoard?.setControlsVisible(true)
        }

        // Releases the inline player and hands the current stream id to full screen with request
        // 453, the same code the rotation path uses.
        override fun onFullscreenClicked() {
            streamViewModel.currentStreamId()?.let {
                streamViewModel.releasePlayer()
                startActivityForResult(FullScreenActivity.newIntent(requireContext(), it, true), 453)
            }
        }

        override fun onReloadClicked() {
            matchId?.let {
                streamViewModel.loadStreamById(it, false)
            }
        }

        // Clears keep-screen-on and hides the controls before telling the view model about
        // playback.
        override fun onPauseClicked() {
            setKeepScreenOn(false)
            scoreboardView?.content?.streamBoard?.setControlsVisible(false)
            streamViewModel.setPlaying()
        }
    }

    /**
     * The observer is removed so player states are ignored while paused; onResume adds it back.
     */
    override fun onPause() {
        super.onPause()
        streamViewModel.setPlaying()

        streamViewModel.player.removeObserver(liveDataObserver)

        scoreboardView?.content?.streamBoard?.onPause()
    }

    private fun showTutorialFullscreen() {
        (activity as BaseActivity)
            .showTutorial("TUTORIAL_FULSCREEN")
    }

    /**
     * Re-observes the player, marks the chat screen as match detail, shows the tutorial if
     * isRefreshing is still set, and focuses the comment field.
     */
    override fun onResume() {
        super.onResume()
        streamViewModel.player.observe(viewLifecycleOwner, liveDataObserver)
        setChatScreen(ScreenName.MATCH_DETAIL)
        if (liveDetailViewModel.isRefreshing) {
            showTutorialFullscreen()
        }
        scheduleFocusComment()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored as a string, or null when no match id is known.
        outState.putString("matchId", matchIdFromState?.toString())
    }

    /**
     * Paired with onStop, which stops scoreboard updates and unsubscribes detail updates.
     */
    override fun onStart() {
        super.onStart()
        sharedLiveDetailViewModel.subscribeCurrentMatch()
        liveDetailViewModel.onFragmentStart()
    }

    /**
     * Also hides the WebView and frees the screen flag and orientation listener so nothing keeps
     * running in the background.
     */
    override fun onStop() {
        super.onStop()

        liveDetailViewModel.stopScoreboardUpdates()
        sharedLiveDetailViewModel.unsubscribeDetailUpdates()

        orientationListener.disable()
        setKeepScreenOn(false)
        webView?.visibility = View.GONE
    }

    override val titleResId: Int = R.style.ToolbarTheme

    override val usesToolbar: Boolean = true

    override val ticketKind: TicketKind = TicketKind.LIVE

    override val webMessageSource: WebMessageSource = WebMessageSource.LIVE

    override val translationKey: String?
        get() {
        return streamUrl
    }

    /**
     * The WebView fills the stream board, sits above its first child at index 1, and keeps
     * navigation inside itself through UrlLoadingWebViewClient.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun createYoutubeWebView() {
        val streamDisplay = scoreboardView?.content?.streamBoard?.streamBoard ?: return

        streamDisplay.context?.let { webViewContext ->
            webView = WebView(webViewContext).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                )
                streamDisplay.addView(this, 1)
                setBackgroundColor(Color.BLACK)
                webViewClient = UrlLoadingWebViewClient()

                settings.apply { javaScriptEnabled = true }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createTwitchWebView() {
        val streamDisplay = scoreboardView?.content?.streamBoard?.streamBoard ?: return

        streamDisplay.context?.let { webViewContext ->
            webView = WebView(webViewContext).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                )
                streamDisplay.addView(this, 1)
                setBackgroundColor(Color.BLACK)
                // After a page loads, script listeners are attached that report play, pause and
                // end through the Android bridge.
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        webView?.run {
                            // These scripts expect the page to expose a global player object; they
                            // run through javascript: URLs.
                            loadUrl("javascript:(player.addEventListener('play', function(){ Android.logStreamPlay() }))")
                            loadUrl("javascript:(player.addEventListener('ended', function(){ Android.logStreamPause() }))")
                            loadUrl("javascript:(player.addEventListener('pause', function(){ Android.logStreamPause() }))")
                        }
                    }

                    // Keeps every navigation in this WebView and reports it as handled.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        view.loadUrl(url)
                        return true
                    }
                }

                settings.apply { javaScriptEnabled = true }

                // Page script can call these two methods on the bridge object named Android.
                // Android runs interface methods on a WebView background thread, not the UI
                // thread.
                addJavascriptInterface(object {
                    @JavascriptInterface
                    fun logStreamPlay() {
                        streamViewModel.loadEvent("stream_play")
                    }

                    @JavascriptInterface
                    fun logStreamPause() {
                        streamViewModel.loadEvent("stream_stop")
                    }
                }, "Android")
            }
        }
    }

    /**
     * Reads the shared view model, so it is null until live match data has been initialised.
     */
    val matchId: Int? get() = sharedLiveDetailViewModel.liveMatchData?.liveMatchId

    val sportName: String? get() = sharedLiveDetailViewModel.liveMatchData?.sportId

    val channelName: String? get() = sharedLiveDetailViewModel.liveMatchData?.channelId?.toString()

    /**
     * Returns the same value as matchId.
     */
    val matchIdFromState: Int? get() = sharedLiveDetailViewModel.liveMatchData?.liveMatchId

    /**
     * The latest value of the live match LiveData, or null before the first update.
     */
    protected val currentMatch: LiveMatch? get() = liveDetailViewModel.liveMatchData.value

    /**
     * Every match update reapplies data, enables the scoreboard from mirrorReflex, refreshes it
     * and re-evaluates stream playback.
     */
    private fun observeLiveData() {
        liveDetailViewModel.liveMatchData.observe(viewLifecycleOwner) {
            setData(it)
            scoreboardView?.setEnabled(it?.mirrorReflex ?: false)
            scoreboardView?.refresh()
            updateStreamPlayback()
        }

        // A non-null scoreboard message is shown as a toast; isRefreshing is cleared either way.
        liveDetailViewModel.scoreboardLiveData.observe(viewLifecycleOwner) {
            context?.let { ctx ->
                it?.let { msg ->
                    FtnToast.create(ctx, msg).display()
                }
            }

            liveDetailViewModel.isRefreshing = false
        }
    }

    /**
     * Only for users who are not logged in, delayed 50 ms through the view's message queue.
     */
    private fun scheduleFocusComment() {
        if (!userViewModel.isLoggedIn) {
            forumControlsView.postDelayed({ focusCommentEditText() }, 50)
        }
    }

    private fun onLoginClick(view: View) {
        Navigation.openUserFragment(this, null, null)
    }

    /**
     * Goes through the stream board listener's pause path first, then reloads with the default
     * second argument.
     */
    private fun onReloadClick(view: View) {
        scoreboardView?.content?.streamBoard?.run {
            listener?.onPauseClicked()
        }

        matchId?.let {
            streamViewModel.loadStreamById(it)
        }
    }

    private fun focusCommentEditText() {
        forumControlsView.findViewById<KeyBoardAwareEditText>(R.id.editText_forumComment).apply {
            setListener(this@BaseLiveDetailFragment)

            (requestLayout())
        }
    }

    /**
     * Does nothing when the fragment has no activity or window.
     */
    fun setKeepScreenOn(keepOn: Boolean) {
        activity?.window?.let {
            if (keepOn) {
                it.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                it.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * Detaches the WebView from the stream board container before destroying it, then drops the
     * reference so it can be recreated later.
     */
    private fun removeWebView() {
        webView?.let {
            val streamBoard = scoreboardView?.content?.streamBoard
            val root = streamBoard?.streamBoard
            root?.removeViewAt(root.indexOfChild(webView))
            webView?.destroy()
            webView = null
        }
    }

    /**
     * getIntOrNull returns null for absent keys, so the shared view model can tell whether a match
     * id or a channel id was passed.
     */
    private fun readArguments() {
        arguments?.let {
            val matchId: Int? = getIntOrNull(it, "matchId")
            val channelId: Int? = getIntOrNull(it, "channelId")
            val liveSport: String? = it.getString("liveSport")

            sharedLiveDetailViewModel.initLiveMatchData(channelId, matchId, liveSport)

            // Sends an event id derived from the match id as text.
            matchId?.let { matchId -> streamViewModel.loadEvent(LiveEventTreeItem.matchIdToEventId(matchId.toString())) }

            // Logs a screen view with the sport passed alongside the format-style name.
            liveSport?.let { ls ->
                var name = "liveDetail%1\$smarkets"

                Analytics.logScreenView(activity, name, ls)
            }
        }
    }

    /**
     * Acts only when the scoreboard reports live and a match id is known. Twitch and YouTube use
     * the WebView for logged-in users and otherwise fall back to loading the stream by id. Sport
     * radio and all other providers load by id with false.
     */
    private fun updateStreamPlayback() {
        if (scoreboardView?.isLive() == true && matchId != null) {
            when (currentMatch?.streamProvider) {
                null -> {}
                LiveStreamType.TWITCH, LiveStreamType.YOUTUBE -> {
                    if (userViewModel.isLoggedIn) {
                        if (webView == null) {
                            initStreamView()
                        }
                        webView?.apply {
                            onResume()
                            visibility = View.VISIBLE
                        }

                        orientationListener.enable()
                        streamViewModel.resetStream()
                    } else {
                        removeWebView()
                        matchId?.let {
                            streamViewModel.loadStreamById(it)
                        }
                    }
                }
                LiveStreamType.SPORT_RADIO -> matchId?.let {
                    streamViewModel.loadStreamById(it, false)
                }
                else -> matchId?.let {
                    streamViewModel.loadStreamById(it, false)
                }
            }
        }
    }
}
