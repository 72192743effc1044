/*
 * Shows the detail screen of one live match: a scoreboard toolbar, a pager of tabs, and a forum
 * input bar that slides with the pages. onCreate passes the fragment arguments to the shared view
 * model. onCreateView builds the scoreboard, the forum bar and the pager adapter. onViewCreated
 * then attaches the pager and starts watching whether refresh is enabled. onResume registers the
 * observers for statistics, countdown, login state and stream token. The options menu handles
 * favourites, score notifications and search, and the live view models' flows keep the icons and
 * the visible controls in step.
 */
package cz.pelvalin.fortuna.fragments.live

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import cz.pelvalin.fortuna.activities.base.BaseActivity
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.fragments.home.SearchFragment
import cz.pelvalin.fortuna.isLandscape
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.StreamRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.utils.forum.ForumInputControls
import cz.pelvalin.fortuna.view.ScoreboardToolbarContent
import cz.pelvalin.fortuna.view.ToolbarScoreboard
import cz.pelvalin.fortuna.viewmodel.SharedLiveDetailViewModel
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import melnotro.adapters.LiveDetailPagerAdapter
import melnotro.databinding.FragmentLiveDetailBinding
import melnotro.jalvedor.favorites.IsFavoriteUseCase as FavouriteChecker
import melnotro.jalvedor.favorites.ToggleFavoriteUseCase as FavouriteToggler
import melnotro.callbacks3.RangeListener as ScrollOffsetListener
import melnotro.utils.ChannelTitles
import app.core.TaskFactory as KeyedJobs
import app.core.ScreenDimens
import app.core.SportThemeMapper as SportThemes
import app.core.JobRegistryFactory.createRegistry as createKeyedJobs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * The keyed-job registry delegate supplies replaceByKey, which onResume uses to store the
 * login-state collector under "isUserLoggedIn". ViewProvider hands the forum bar to
 * ForumInputControls through getInputContainer.
 */
class LiveDetailFragment : BaseLiveDetailFragment(R.layout.fragment_live_detail), KeyedJobs by createKeyedJobs(),
    ForumInputControls.ViewProvider {

    companion object {

        /**
         * If the event id cannot be converted to a match id, the match id falls back to 0.
         * setupViewPager treats 0 as no match and attaches no pages.
         */
        fun newInstance(eventId: String, sportName: String?): LiveDetailFragment{
            return try {
                newInstance(sportName, LiveEventTreeItem.eventIdToMatchId(eventId), eventId)
            } catch (e: NumberFormatException) {
                newInstance(sportName, 0, eventId)
            }
        }

        /**
         * readArguments2 reads back "liveSport" and "matchId"; "eventId" is stored but not read
         * there.
         */
        fun newInstance(sportName: String?, matchId: Int, eventId: String): LiveDetailFragment {
            return LiveDetailFragment().apply {
                val bundle = bundleOf(
                    "liveSport" to sportName,
                    "matchId" to matchId,
                    "eventId" to eventId
                )
                arguments = bundle
            }
        }

        /**
         * No "matchId" key is stored here, so readArguments2 passes a null match id and selects no
         * audio.
         */
        fun newInstance(sportName: String?, channelId: Int): LiveDetailFragment {
            return LiveDetailFragment().apply {
                val bundle = bundleOf(
                    "liveSport" to sportName,
                    "channelId" to channelId
                )
                arguments = bundle
            }
        }
    }

    private val binding by viewBinding(FragmentLiveDetailBinding::bind)

    /**
     * Assigned in onCreateView and again in setupViewPager, only when sportName is non-null.
     * setData, scoreboardListener and the groupSelection observer all read it, so it must be
     * assigned before they run.
     */
    private lateinit var pagerAdapter: LiveDetailPagerAdapter
    /**
     * Mirrors the latest value of notificationTopicFlow. It picks subscribe or unsubscribe on tap
     * and restores the icon when the menu is rebuilt.
     */
    private var isSubscribed: Boolean = false
    private var rotationClosed = false
    /**
     * Kept so observeNotificationSubscribed can cancel the previous collector before it starts a
     * new one.
     */
    private var notificationJob: Job? = null

    val statsEnabled = true
    override val titleResId = R.style.ToolbarTheme_Event
    val title = ""
    override val ticketKind = TicketKind.LIVE
    override val webMessageSource = WebMessageSource.LIVE
    /**
     * Inflated in onCreateView with attachToRoot false, so this fragment never adds it to its own
     * layout; it reaches the screen through getInputContainer. Any use before onCreateView throws.
     */
    override lateinit var forumControlsView: ViewGroup

    // the forum tab's input is the bar this screen puts under its pages
    override fun getInputContainer(): ViewGroup = forumControlsView
    private val favouritesChecker: FavouriteChecker by inject()
    private val subscriptionsStore: FavouriteToggler by inject()
    /**
     * consume registers this listener in setupViewPager. On each change it passes -y - total to
     * the adapter; for example, y = 40 and total = 200 give -240. The z-order work runs only when
     * the scoreboard's view state changes, not on every scroll step.
     */
    private val scoreboardListener = object : ScrollOffsetListener {
        private var lastState: ScoreboardToolbarContent.ScoreboardViewState? = null
        override fun onRangeChanged(y: Int, total: Int) {
            pagerAdapter.setScrollOffset(-y -total)

            if (lastState != scoreboardView?.viewState) {
                lastState = scoreboardView?.viewState
                (this@LiveDetailFragment.activity as? BaseActivity)?.bringTutorialButtonToFront()
                (forumControlsView.parent as? View)?.bringToFront()
            }
        }
    }

    // Taken from a shared Koin scope
    override val sharedLiveDetailViewModel: SharedLiveDetailViewModel =
        getKoin().getOrCreateScope("SHARED_LIVE_DETAIL_VIEWMODEL", named("SHARED_LIVE_DETAIL_VIEWMODEL")).get()

    var loggedIn: Boolean? = true

    /**
     * containsKey tells a missing key apart from a stored 0 (getInt would return 0 for both), so
     * absent values reach initLiveMatchData as null. This runs in onCreate, before onCreateView
     * reads liveMatchData for the sport theme.
     */
    private fun readArguments2() {
        arguments?.run {
            val matchId = if (containsKey("matchId")) getInt("matchId") else null
            val channelId = if (containsKey("channelId")) getInt("channelId") else null
            val liveSport = if (containsKey("liveSport")) getString("liveSport") else null

            sharedLiveDetailViewModel.initLiveMatchData(channelId, matchId, liveSport)
            matchId?.let {
                // Converts the match id back into event-id form for audio selection.
                streamViewModel.selectAudio(LiveEventTreeItem.matchIdToEventId(it.toString()))
            }

            if (liveSport != null) {
                // The sport name fills the %1$s slot of the screen name.
                Analytics.logScreenView(activity, "liveDetail%1\$smarkets", liveSport)
            }
        }
    }

    /**
     * Builds the scoreboard only when both a context and toolbarHost exist. onViewCreated casts
     * scoreboardView to ToolbarScoreboard without a check, so it depends on this having run.
     */
    private fun setupToolbar() {
        context?.let { ctx ->
            toolbarHost?.let {
                scoreboardView = ToolbarScoreboard(ScoreboardToolbarContent(ctx, it, createScoreboardCallbacks(), createScoreboardListener(), translationsRepository))
            }
        }
    }

    /**
     * super.setData runs first so that channelName reflects the new match before the adapter reads
     * it.
     */
    override fun setData(match: LiveMatch?) {
        super.setData(match)
        // the chat tab is the forum of the match's channel, known once the match is
        pagerAdapter.channelName = channelName
        // mirrorReflex also decides forum bar visibility and the ticket button, in
        // updateControlsVisibility and updateActivityTicketKind.
        pagerAdapter.setMirrorReflex(match?.mirrorReflex)

        (scoreboardView as? ToolbarScoreboard)?.board?.setTabLayoutVisible(pagerAdapter.count > 1)
    }

    // Forum controls are shown only while the forum tab (1) is in view
    fun updateControlsVisibility(position: Int, positionOffset: Float, mirrorReflex: Boolean?) {
        // The bar is shown on tab 1, or on tab 0 while it is being dragged toward tab 1. For
        // example, position 0 with offset 0.5 shows it, while position 0 with offset 0 or position
        // 2 with offset 0 hides it. mirrorReflex == true hides it in every case.
        val hideControls = !(
                position == 1
                        || (position < 1 && positionOffset > 0.0f)
                        || (position > 1 && positionOffset < 0.0f)
                ) || mirrorReflex == true

        // The LIVE web message and the forum bar are never shown together: hiding the bar shows
        // the message, and showing the bar passes null.
        if (hideControls) {
            navigationHost?.showWebMessage(WebMessageSource.LIVE)
        } else {
            navigationHost?.showWebMessage(null)
        }

        forumControlsView.visibility = if (hideControls) View.GONE else View.VISIBLE
    }

    /**
     * Reads the current tab straight from the view, so it yields null before the view exists or
     * after it is gone, and then the ticket button is unbound. The host activity must be a
     * NavigationActivity, because the cast is unchecked.
     */
    fun updateActivityTicketKind() {
        val markets = view?.findViewById<ViewPager>(R.id.viewPager_markets)
        val currentTab = markets?.currentItem

        // Tabs 0 and 2 always show the ticket button; tab 1 shows it only when the match's
        // mirrorReflex is true.
        val showTicketFab = (currentTab == 0 || currentTab == 2) || (currentTab == 1 && currentMatch?.mirrorReflex == true)

        (activity as NavigationActivity).bindTicketFab(if (showTicketFab) ticketKind else null)
    }

    fun getSubscriptions(): FavouriteToggler {
        return subscriptionsStore
    }

    /**
     * Acts only once loadingFlow holds a non-null value. It resets the stream and then reloads it
     * for matchId, if there is one.
     */
    fun reloadStreams() {
        if (!(userViewModel.loadingFlow.value == null)) {
            streamViewModel.resetStream()
            matchId?.let { streamViewModel.loadStreamById(it, false) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readArguments2()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Applies the sport's theme to the activity with force = true, before the forum bar is
        // inflated.
        activity?.theme?.applyStyle(SportThemes.INSTANCE.getThemeForSport(sharedLiveDetailViewModel.liveMatchData?.sportId), true)
        val layoutForum = inflater.inflate(
            R.layout.layout_forum_edit_text,
            container,
            false
        ) as ViewGroup
        forumControlsView = layoutForum
        // The adapter is created here only if sportName is known; setupViewPager replaces it with
        // a new one.
        if (context != null) {
            setupToolbar()
            sportName?.let { pagerAdapter = LiveDetailPagerAdapter(translationsRepository, childFragmentManager, channelName, it) }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties the scoreboard board to this fragment's lifecycle.
        lifecycle.addObserver((scoreboardView as ToolbarScoreboard).board)
        toolbarHost?.setToolbarVisible(false)
        // Without a sport name and a match id from state, the pager is left unconfigured.
        if (sportName != null && matchIdFromState != null) {
            setupViewPager()
        }
        // Each true emission rebuilds the menu, so the notification item appears, and restarts the
        // subscription observer.
        viewLifecycleOwner.lifecycleScope.launch {
            liveDetailViewModel.refreshEnabled.collectLatest {
                if (it) {
                    activity?.invalidateOptionsMenu()
                    observeNotificationSubscribed()
                }
            }
        }
        setupRefreshOnUserLogIn()
    }

    override fun onResume() {
        super.onResume()
        // These observers are registered again on every resume.
        setupIsStatisticsAvailable()
        setupTimer()
        updateActivityTicketKind()
        // Falls back to tab 0 when the view or pager is missing.
        val currentTab = view?.findViewById<ViewPager>(R.id.viewPager_markets)?.currentItem ?: 0
        updateControlsVisibility(currentTab, 0.0f, currentMatch?.mirrorReflex)
        viewLifecycleOwner.lifecycleScope.launch {
            liveDetailViewModel.isUserLoggedFlow.collect {
                scoreboardView?.setInteractive(it)
            }
        }.let { replaceByKey(it, "isUserLoggedIn") }
        // Removes this owner's earlier observers first, so repeated resumes leave one token
        // observer.
        liveDetailViewModel.ufcTokenData.removeObservers(viewLifecycleOwner)
        liveDetailViewModel.ufcTokenData.observe(viewLifecycleOwner) {
            scoreboardView?.setStreamToken(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The notification item exists only while refresh is enabled. Its icon comes from the
        // cached isSubscribed, since the flow may have emitted before the menu existed.
        if (liveDetailViewModel.refreshEnabled.value) {
            inflater.inflate(R.menu.toolbar_notifications, menu)
            menu.findItem(R.id.action_notifications)?.isVisible = true
            updateNotificationIcon(isSubscribed)
        }

        val favourite = getFavouritesStore().isFavorite(sharedLiveDetailViewModel.liveMatchData?.eventId)
        inflater.inflate(R.menu.toolbar_favorite, menu)
        menu.findItem(R.id.action_favorite).setIcon(getFavouriteIconRes(favourite))
        // MenuItem.setContentDescription is available only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            menu.findItem(R.id.action_favorite).contentDescription = favourite.toString()
        }
        inflater.inflate(R.menu.toolbar_search_scoreboard, menu)
        menu.findItem(R.id.action_search)?.apply {
            context?.let { ctx -> icon = ContextCompat.getDrawable(ctx, R.drawable.ic_search) }
            setOnMenuItemClickListener(::onSearchClicked)
        }
    }

    /**
     * The favourite case returns true at once, while the toggle runs in a coroutine after the
     * first login-state value. A logged-out user is sent to login instead. The icon is updated
     * only when channelName is non-null, and analytics run only when both the event id and the
     * match name are non-null.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_favorite -> {
                val eventId = sharedLiveDetailViewModel.liveMatchData?.eventId

                if (eventId != null) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        if (liveDetailViewModel.isUserLoggedFlow.first()) {
                            val favorite = getSubscriptions().toggleFavorite(eventId)
                            if (channelName != null) {
                                item.setIcon(getFavouriteIconRes(favorite))
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    item.contentDescription = favorite.toString()
                                }
                                val names = listOfNotNull(eventId, currentMatch?.name)
                                if (names.size == 2) {
                                    val (id, matchName) = names
                                    Analytics.logLiveDetailFavourite(id, matchName, favorite)
                                }
                            }
                        } else {
                            activity?.let { Navigation.openLogin(it) }
                        }
                    }
                }
                true
            }
            // isSubscribed is not flipped here; it changes when notificationTopicFlow emits the
            // new state.
            R.id.action_notifications -> {
                if (isSubscribed) {
                    liveDetailViewModel.unsubscribeNotificationTopic()
                    showSubscriptionToast(false)
                    trackNotificationToggle(false)
                } else {
                    liveDetailViewModel.subscribeNotificationTopic()
                    showSubscriptionToast(true)
                    trackNotificationToggle(true)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Logs only when sportName and the match name are both non-null. If either is null,
     * listOfNotNull returns fewer than two items and nothing is logged.
     */
    fun trackNotificationToggle(pushEnabled: Boolean) {
        val names = listOfNotNull(sportName, currentMatch?.name)
        if (names.size == 2) {
            val (id, matchName) = names
            Analytics.logLiveDetailNotification(id, matchName, pushEnabled)
        }
    }

    /**
     * Cancels the previous collector so repeated refreshEnabled emissions do not stack collectors.
     */
    fun observeNotificationSubscribed() {
        notificationJob?.cancel()
        notificationJob = viewLifecycleOwner.lifecycleScope.launch {
            // If notificationTopicFlow is null, the launched job finishes without collecting.
            liveDetailViewModel.notificationTopicFlow?.collectLatest {
                isSubscribed = it
                updateNotificationIcon(it)
            }
        }
    }

    fun setupToolbarTitle() {
        setToolbarTitle(ChannelTitles.format(requireContext(), channelName))
    }

    /**
     * Keeps up to two pages on each side of the current one alive. The adapter is rebuilt so it
     * gets the current channelName. Only a non-zero match id attaches the adapter and page
     * listener; 0 comes from the fallback in newInstance.
     */
    fun setupViewPager() {
        binding.viewPagerMarkets.offscreenPageLimit = 2
        sportName?.let { pagerAdapter = LiveDetailPagerAdapter(translationsRepository, childFragmentManager, channelName, it) }
        setupToolbarTitle()
        toolbarHost?.consume(scoreboardListener)

        if (matchIdFromState != null && matchIdFromState != 0) {
            binding.viewPagerMarkets.run {
                adapter = pagerAdapter
                addOnPageChangeListener(createPageChangeListener())
            }
            scoreboardView?.setPager(binding.viewPagerMarkets)
        } else {
            // Without a match id the pager gets no pages
            binding.viewPagerMarkets.adapter = null
        }
    }

    /**
     * The translation equals (1 - position) * width - offsetPixels, so the bar moves with page 1.
     * With width 1000: position 0 and offset 0 give 1000, fully off to the right; position 0 with
     * 400 px gives 600; position 1 with 0 gives 0; position 1 with 300 px gives -300.
     */
    fun createPageChangeListener() = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            forumControlsView.translationX =
                (-position * binding.viewPagerMarkets.width + binding.viewPagerMarkets.width - positionOffsetPixels).toFloat()
            updateControlsVisibility(position, positionOffset, currentMatch?.mirrorReflex)
        }

        // On leaving the forum tab, the bar gives up focus. Tab 2 is made active in the adapter
        // only when mirrorReflex is not true.
        override fun onPageSelected(position: Int) {
            liveDetailViewModel.trackTabOpened(position)
            if (position != 1) {
                if (activity != null) {
                    view?.windowToken?.let { onWindowTokenChanged(it) }
                }
                forumControlsView.clearFocus()
            }
            updateActivityTicketKind()
            if (position == 2 && currentMatch?.mirrorReflex != true) {
                pagerAdapter.setActiveTab(position)
            }
        }

        // State 0 is ViewPager's idle state. Re-checking with offset 0 settles the bar after a
        // drag ends between pages.
        override fun onPageScrollStateChanged(state: Int) {
            if (state == 0) {
                updateControlsVisibility(binding.viewPagerMarkets.currentItem, 0.0f, currentMatch?.mirrorReflex)
            }
        }
    }

    /**
     * A non-null group selection turns statistics on in the adapter and puts the board into
     * loading state; null turns both off.
     */
    fun setupIsStatisticsAvailable() {
        sharedLiveDetailViewModel.groupSelection.observe(viewLifecycleOwner) {
            pagerAdapter.setStatisticsEnabled(it != null)
            (scoreboardView as? ToolbarScoreboard)?.board?.setLoading(it != null)
            scoreboardView?.refresh()
        }
    }

    /**
     * Does the same as reloadStreams on every emission of loadingFlow, but only while its current
     * value is non-null.
     */
    fun setupRefreshOnUserLogIn() {
        userViewModel.loadingFlow.asLiveData().observe(viewLifecycleOwner) {
            if (!(userViewModel.loadingFlow.value == null)) {
                streamViewModel.resetStream()
                matchId?.let { streamViewModel.loadStreamById(it, false) }
            }
        }
    }

    /**
     * The countdown text becomes the scoreboard subtitle.
     */
    fun setupTimer() {
        liveDetailViewModel.countdownTextLiveData.observe(viewLifecycleOwner) {
            scoreboardView?.subtitle = it
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // rotationClosed becomes true unless the result carries "closed_rotation" = true; a null
        // intent or a missing extra both give true. The stream size is then reset to the current
        // screen width and height.
        if (requestCode == 453 && resultCode == Activity.RESULT_OK) {
            rotationClosed = data?.getBooleanExtra("closed_rotation", false) != true

            ScreenDimens.run {
                streamViewModel.setStreamSize(StreamRepository.StreamSize(width(context), height(context)))
            }
        }
    }

    fun showSubscriptionToast(subscribe: Boolean) {
        context?.let {
            FtnToast.create(
                it,
                translationsRepository.translate(if(subscribe) "live.subscribe.match.score" else "live.unsubscribe.match.score")
            ).display()
        }
    }

    /**
     * If toolbarMenu is null, nothing changes; onCreateOptionsMenu applies the icon later from
     * isSubscribed.
     */
    fun updateNotificationIcon(subscribed: Boolean) {
        val iconRes = if (subscribed) {
            R.drawable.ic_notifications_on
        } else {
            R.drawable.ic_notifications
        }
        toolbarMenu?.findItem(R.id.action_notifications)?.setIcon(iconRes)
    }

    fun getFavouritesStore(): FavouriteChecker {
        return favouritesChecker
    }

    fun getFavouriteIconRes(favourite: Boolean) = if (favourite) {
        R.drawable.ic_favourite_on
    } else {
        R.drawable.ic_star_toolbar
    }

    /**
     * Landscape hides the forum bar and portrait shows it, whatever the tab; the next
     * updateControlsVisibility call overrides this.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val visibility = if (newConfig.isLandscape())
            View.GONE
        else
            View.VISIBLE
        forumControlsView.visibility = visibility
    }

    /**
     * Opens search with this screen's analyticsName and consumes the click.
     */
    private fun onSearchClicked(item: MenuItem): Boolean {
        navigate(SearchFragment(analyticsName), null)
        return true
    }
}
