/*
 * Shows a live match's detail screen in a Compose view, backed by a shared view model taken from a
 * named Koin scope, and adds a scoreboard and forum comment controls. In onCreate it hands the
 * base class's live detail view model to the shared one and refreshes. onViewCreated collects
 * one-shot view events, feeds live match data into the shared model, and renders the Compose
 * content with callbacks for send, flag and comment results. The forum input view is inflated in
 * onCreateView and wrapped by keyboard controls on the first getContainer call, so getContainer
 * must not run before onCreateView. Tickets picked by the user return through onActivityResult and
 * are added to those controls.
 */
package cz.pelvalin.fortuna.fragments.live

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.activities.base.BaseActivity
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.view.ScoreboardForComposeContent
import cz.pelvalin.fortuna.viewmodel.ComposeSharedLiveDetailViewModelImpl
import cz.pelvalin.fortuna.viewmodel.SharedLiveDetailViewModel
import cz.pelvalin.fortuna.viewmodel.ViewEvent
import cz.pelvalin.fortuna.widgets.FtnToast
import app.forum.ForumItemState
import fortuna.core.compose.theme.AppTheme
import fortuna.core.compose.ui.LocalFragment
import fortuna.core.localisation.domain.StringKey
import cz.pelvalin.fortuna.view.Scoreboard as ScoreboardContainer
import fortuna.feature.live.ui.renderLiveDetail
import melnotro.jalvedor.favorites.AnalyticsTracker
import app.brand.BrandProvider
import melnotro.forum.ForumControls
import melnotro.localisation.LocalisationManager
import melnotro.matchdetail2.KeyboardTouchHandler
import app.scoreboard.ScoreboardCallbacks
import app.scoreboard.ScoreboardComposables
import app.scoreboard.ScoreboardHost
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class LiveDetailContainerFragment :
    BaseLiveDetailFragment(R.layout.compose_container),
    ScoreboardHost {
    private val themeProvider: BrandProvider by inject()
    private val localiser: LocalisationManager by inject()
    private val detailController: ScoreboardComposables by inject()
    private val eventHandler: AnalyticsTracker by inject()
    private val controlsFactory: KeyboardTouchHandler by inject()
    /**
     * Resolved at construction from a scope with a fixed id. getOrCreateScope reuses an existing
     * scope with that id, so every caller that uses the id shares one scope rather than each
     * fragment getting its own.
     */
    private val viewModel: ComposeSharedLiveDetailViewModelImpl = getKoin().getOrCreateScope(
        "SHARED_LIVE_DETAIL_VIEWMODEL",
        named("SHARED_LIVE_DETAIL_VIEWMODEL")
    ).get()

    /**
     * The same object as viewModel, exposed under the SharedLiveDetailViewModel interface. The
     * override of sharedLiveDetailViewModel returns it.
     */
    private val sharedViewModel: SharedLiveDetailViewModel
        get() = viewModel

    private lateinit var forumInputs: ViewGroup

    /**
     * Stays null until getContainer first runs, so every use of it is a safe call that does
     * nothing before then.
     */
    private var controls: ForumControls? = null
    /**
     * Builds the controls only on the first call and returns the same inflated forumInputs on
     * every call. The callbacks are, in order: a login prompt, the ticket picker, hiding the
     * tutorial button, and a submit that goes to actions. forumInputs is lateinit, so a call
     * before onCreateView throws.
     */
    override fun getContainer(): ViewGroup {
            if (controls == null) {
                controls = controlsFactory.createKeyboardHelper(
                    forumInputs,
                    {
                        // When the fragment is detached, context is null and the login prompt is
                        // skipped.
                        context?.let { ctx ->
                            AlertDialogFactory.showLoginRequestGeneralDialog(ctx) { _, _ ->
                                activity?.let { act -> Navigation.openLogin(act) }
                            }.show()
                        }
                    },
                    {
                        val bundle = bundleOf("filterRepository" to "forum")
                        // 666 is the request code checked in onActivityResult
                        Navigation.startUriForResult(this, 666, Navigation.ticketPickerUri, bundle)
                    },
                    { (activity as? BaseActivity)?.hideTutorialButton() },
                    { author: String, message: String, expand: String?, icon: String? ->
                        actions?.onSubmit(author, message, expand, icon)
                    }
                )
            }
            return forumInputs
        }

    /**
     * Set only through setCallbacks. While it is null, comment submits and flag-dialog dismissals
     * reach no one.
     */
    var actions: ScoreboardCallbacks? = null
        private set

    override fun setCallbacks(actions: ScoreboardCallbacks) {
        this.actions = actions
    }

    companion object {
        /**
         * The arguments bundle holds liveSport and channelId, and newInstanceForEvent holds
         * matchId and eventId instead.
         */
        fun newInstance(liveSport: String?, channelId: Int): LiveDetailContainerFragment {
            val fragment = LiveDetailContainerFragment()
            val args = bundleOf("liveSport" to liveSport, "channelId" to channelId)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceForEvent(
            liveSport: String?,
            matchId: Int,
            eventId: String
        ): LiveDetailContainerFragment {
            val fragment = LiveDetailContainerFragment()
            val args = bundleOf("liveSport" to liveSport, "matchId" to matchId, "eventId" to eventId)
            fragment.arguments = args
            return fragment
        }

        /**
         * If eventIdToMatchId throws NumberFormatException, matchId falls back to 0, and the raw
         * eventId is still stored.
         */
        fun newInstanceFromEventId(eventId: String, liveSport: String?): LiveDetailContainerFragment {
            return try {
                newInstanceForEvent(liveSport, LiveEventTreeItem.eventIdToMatchId(eventId), eventId)
            } catch (e: NumberFormatException) {
                newInstanceForEvent(liveSport, 0, eventId)
            }
        }
    }

    /**
     * The shared model must get this fragment's current live detail model before it refreshes.
     * This function is also handed to the Compose content as hasMarket.
     */
    fun onRefresh() {
        viewModel.detailViewModel = liveDetailViewModel
        viewModel.onRefresh()
    }

    override val sharedLiveDetailViewModel get() = sharedViewModel

    private fun onCommentResponse(item: ForumItemState, isSuccess: Boolean) {
        controls?.showCommentResponse(item, isSuccess)
        (activity as BaseActivity).hideTutorialButton()
    }

    /**
     * -1 shows a failure toast. 1 shows the flag dialog until the user confirms it, which sets
     * isHideFlagPostAlert. After that, each later success vibrates for 500 ms instead. Any other
     * value is ignored.
     */
    private fun onFlagResult(result: Int) {
        if (result == -1) {
            context?.let {
                FtnToast.create(
                    it,
                    translationsRepository["dialog.forum.flag.failed"]
                ).display()
            }
        } else if (result == 1) {
            if (!persistentData.isHideFlagPostAlert) {
                context?.let {
                    val dialog = AlertDialogFactory.showForumFlagDialog(it) { _, _ ->
                        persistentData.isHideFlagPostAlert = true
                    }
                    // Closing the dialog in any way, not only through its button, calls onClose.
                    dialog.setOnDismissListener { actions?.onClose() }
                    dialog.show()
                }
            } else {
                val vibrator = context?.getSystemService(Activity.VIBRATOR_SERVICE) as Vibrator
                // On API 26 and above a one-shot effect is built. Below that, the deprecated call
                // vibrates at once and the branch yields null, so the vibrate call after it is
                // skipped.
                val effect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(500)
                    null
                }
                effect?.let { vibrator.vibrate(it) }
            }
        }
    }

    /**
     * 1 means sent: it stops the progress, clears the input and hides the keyboard. 0 shows the
     * pending state. -1 stops the progress and shows a toast, but keeps the typed text. Nothing
     * happens before the controls exist.
     */
    private fun onSendResult(result: Int) {
        controls?.run {
            when (result) {
                1 -> {
                    hideProgress()
                    clearInput()
                    this.hideKeyboard()
                }
                0 -> {
                    this.showPending()
                }
                -1 -> {
                    hideProgress()
                    // Inside run, this is the controls, so the fragment's context and translations
                    // need the qualified this.
                    this@LiveDetailContainerFragment.context?.let {
                        FtnToast.create(
                            it,
                            this@LiveDetailContainerFragment.translationsRepository["forum.post.failed"]
                        ).display()
                    }
                }
                else -> {}
            }
        }
    }

    private fun setupTimer() {
        // Observes with viewLifecycleOwner, so updates stop when the view is destroyed.
        // WAITS(statistics: ComposeSharedLiveDetailViewModelImpl has no updateFilter, in no file): liveDetailViewModel.groupSelection.observe(viewLifecycleOwner) {
            // WAITS(statistics: ComposeSharedLiveDetailViewModelImpl has no updateFilter, in no file): viewModel.updateFilter(it)
        // WAITS(statistics: ComposeSharedLiveDetailViewModelImpl has no updateFilter, in no file): }
    }

    /**
     * true picks the subscribe text and false the unsubscribe text, both read through the
     * localisation manager.
     */
    private fun showSubscribeToast(subscribe: Boolean) {
        context?.let {
            FtnToast.create(
                it,
                localiser[if (subscribe) StringKey.LIVE_SUBSCRIBE_MATCH_SCORE else StringKey.LIVE_UNSUBSCRIBE_MATCH_SCORE]
            ).display()
        }
    }

    /**
     * A scoreboard view is created only when both a context and a toolbarHost are present.
     * Otherwise scoreboardView keeps whatever value it had, and onViewCreated casts it later.
     */
    private fun addScoreboard() {
        context?.let { ctx ->
            toolbarHost?.let { host ->
                scoreboardView = ScoreboardForComposeContent(
                    context = ctx,
                    toolbarProxy = host,
                    videoListener = createScoreboardCallbacks(),
                    statisticViewListener = createScoreboardListener(),
                    translations = translationsRepository
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only an OK result for request code 666 that carries an intent is handled. A missing or
        // empty tickets list adds nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 666 && intent != null) {
            intent.getParcelableArrayListExtra<Parcelable>("tickets")?.takeIf { it.isNotEmpty() }?.let {
                controls?.addTickets(it)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The base class's forum controls view is hidden again after each configuration change, as
        // it is in onResume.
        forumControlsView.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The refresh runs before any view exists, so the shared model already has its detail
        // model when onViewCreated collects from it.
        onRefresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToRoot false, so it is not added to the container. It is handed out
        // only through getContainer.
        forumInputs = inflater.inflate(R.layout.layout_forum_edit_text, container, false) as ViewGroup
        if (context != null) {
            addScoreboard()
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        forumControlsView.visibility = View.GONE
        // The login state is refreshed on every resume, but only once getContainer has created the
        // controls.
        controls?.updateLoginState(userViewModel.isLoggedIn)
        (requireActivity() as? MultiNavigationActivity)?.hideToolbarAndCollapsing()
        setupTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events are collected on the view lifecycle's scope, and consume handles each event
        // once.
        viewModel.events.onEach {
            // consume passes the event as its receiver, and this copies it into a local for the
            // when.
            it.consume { val event = this
                when (event) {
                    // A Dismissed event triggers the tracker's retry. PageChanged and Shown are
                    // received but do nothing.
                    ViewEvent.Dismissed.INSTANCE -> eventHandler.retry()
                    is ViewEvent.NotificationChanged -> {
                        showSubscribeToast(event.notification)
                    }
                    is ViewEvent.PageChanged -> {}
                    ViewEvent.Shown.INSTANCE -> {}
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each scoreboard update replaces the match held by the shared view model.
        liveDetailViewModel.liveMatchData.observe(viewLifecycleOwner) { viewModel.setMatch(it) }

        // If the layout has no compose_view, the safe call skips the content and nothing is
        // rendered.
        view.findViewById<ComposeView>(R.id.compose_view)?.setContent {
            // Composables below can read this fragment through LocalFragment, and the theme
            // follows the dark-theme setting and the injected brand.
            CompositionLocalProvider(LocalFragment provides this) {
                AppTheme(persistentData.isDarkThemeEnabled, themeProvider.brand) {
                    // The result handlers are passed as function references, so the Compose screen
                    // reports its outcomes back into this fragment's handlers.
                    renderLiveDetail(
                        viewModel = viewModel,
                        detailController = detailController,
                        scoreboardView = scoreboardView as ScoreboardContainer,
                        fragment = this@LiveDetailContainerFragment,
                        hasMarket = ::onRefresh,
                        sentResult = ::onSendResult,
                        flagResult = ::onFlagResult,
                        commentResponse = ::onCommentResponse
                    )
                }
            }
        }
    }
}
