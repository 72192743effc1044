/*
 * Shows the prematch detail of one match as a toolbar title view above a tabbed pager of market
 * pages. onCreate reads the match id and brand from saved state or arguments. onViewCreated builds
 * the pager adapter, registers the page callback and sets up the start-notification view model. It
 * then observes the paired match-detail and markets live data, and each emission goes through
 * bindMatch, which configures the tabs and the adapter and restores a tab. onPause records the
 * current tab for the next bind, and onDestroyView releases the adapter, so requirePagerAdapter
 * only works between onViewCreated and onDestroyView.
 */
package cz.pelvalin.fortuna.fragments.markets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.base.RecyclerFragment
import cz.pelvalin.fortuna.fragments.home.SearchFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.statistics.match.BaseMatch
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewmodel.EventStartViewModel
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import cz.pelvalin.fortuna.widgets.FtnToast
import cz.pelvalin.fortuna.zipWith
import fortuna.core.chat.model.ScreenName
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.feature.prematch.presentation.model.PageType
import melnotro.adapters.MarketsPagerAdapter
import melnotro.matchdetail.MatchDetailProvider
import melnotro.matchtitle.MatchTitleView
import app.core.SportBackgroundResolver
import app.core.SportThemeMapper
import melnotro.viewbinding.MarketsTabsBinding
import app.viewmodel2.ViewModelFactory
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class MatchDetailFragment :
    NavigationFragment(R.layout.fragment_match_detail),
    MatchDetailProvider {

    companion object Factory {

        private const val ARG_MATCH_ID = "matchId"
        /**
         * The key text differs from the constant name; it holds the brand both in arguments and in
         * saved state.
         */
        private const val ARG_IKONA_APP = "iconaApp"
        private const val ARG_MATCH_NAME = "matchName"
        private const val ARG_SELECT_TAB = "selectTab"
        private const val STATE_SELECTED_TAB_TYPE = "selectedTabType"
        /**
         * Milliseconds, so ten minutes: the notification action is offered only for matches
         * starting later than this.
         */
        private const val EVENT_START_UPDATE_THRESHOLD = 600000

        fun newInstance(
            matchId: String,
            iconaApp: String? = null,
            matchName: String? = null,
            type: PageType? = null
        ) = MatchDetailFragment().apply {
            // A null type is stored as null, and onCreate reads the slot back with getInt and a
            // default of -1 before mapping it with PageType.toPageType.
            arguments = bundleOf(
                ARG_MATCH_ID to matchId,
                ARG_IKONA_APP to iconaApp,
                ARG_MATCH_NAME to matchName,
                ARG_SELECT_TAB to type?.viewTypeCode
            )
        }
    }

    /**
     * The delegate is lazy, so matchId and brand are captured on first access; nothing touches
     * viewModel before onCreate has set them.
     */
    private val viewModel: MatchDetailViewModel by viewModel {
        parametersOf(matchId, getBrand())
    }
    private var matchId: String? = null
    private var brand: String? = null

    private var pagerAdapter: MarketsPagerAdapter? = null
    private var matchInfo: MatchTitleView? = null
    private var eventStartViewModel: EventStartViewModel? = null

    /**
     * Tab requested through arguments; bindMatch acts on it only when it is ANALYSIS and clears it
     * once applied.
     */
    private var pendingTab: PageType? = null
    /**
     * Tab recorded in onPause or read from saved state; the next bindMatch selects it once and
     * then clears it.
     */
    private var savedTab: PageType? = null
    /**
     * Makes the adapter assignment and the TabLayoutMediator attach happen once per view;
     * onDestroyView resets it.
     */
    private var adapterAttached = false
    /**
     * Created with the fragment, registered in onViewCreated and unregistered in onDestroyView.
     */
    private var pageChangeListener: ViewPager2.OnPageChangeCallback = createPageChangeListener()

    private fun createPageChangeListener(): ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Position is turned into a view type so analytics and selectPage work on page kinds,
            // not indexes that shift when optional tabs appear.
            val adapter = requirePagerAdapter()
            val viewType = adapter.getItemViewType(position)
            if (viewType == PageType.GENERIC_STATS.viewTypeCode) {
                // When the stats type cannot be resolved, the literal "unknown" is passed as the
                // sport argument.
                val sport = SportBackgroundResolver.INSTANCE.toStatsType(viewModel.ikonaAppState.value)?.name ?: "unknown"
                Analytics.logScreenView(activity, "stats%1\$sdetail", sport)
            } else if (viewType == PageType.ANALYSIS.viewTypeCode) {
                Analytics.logScreenView(activity, "prematchDetailAnalysis")
            }
            adapter.selectPage(viewType)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // nothing to do
        }

        override fun onPageScrollStateChanged(state: Int) {
            // nothing to do
        }
    }

    private fun showTabLayout(tabLayout: TabLayout) {
        // Repeated calls are no-ops once visible, so the 300 ms fade runs only on the first
        // reveal; nothing here hides the layout again.
        if (tabLayout.visibility != View.VISIBLE) {
            tabLayout.visibility = View.VISIBLE
            val fadeIn: Animation = AlphaAnimation(0f, 1f).apply {
                duration = 300
                interpolator = AccelerateInterpolator()
            }
            tabLayout.animation = fadeIn
            fadeIn.start()
        }
    }

    private val binding by viewBinding(MarketsTabsBinding::bind)

    /**
     * Throws IllegalArgumentException before onViewCreated or after onDestroyView, when the
     * adapter is null.
     */
    private fun requirePagerAdapter(): MarketsPagerAdapter = requireNotNull(pagerAdapter)

    override val usesToolbar = true

    override val ticketKind = TicketKind.MAIN

    override val titleResId = R.style.ToolbarTheme_Event

    override val translationKey: String? = null

    override val webMessageSource: WebMessageSource = WebMessageSource.PREMATCH

    private val screenTag = "prematchDetail"

    override val usesAppBar = true

    override fun getMatchDetailViewModel(): MatchDetailViewModel = viewModel

    override fun getMatchId(): String? = matchId

    fun getBrand() = brand

    fun selectStakeSplitTab() {
        binding.marketsPager.currentItem = requirePagerAdapter().indexOfPage(PageType.STAKE_SPLIT)
    }

    /**
     * Returns null when the menu has no notifications item, in which case no icon is set.
     */
    private fun updateNotificationIcon(menu: Menu, eventStart: Boolean): MenuItem? =
        menu.findItem(R.id.action_notifications)?.setIcon(
            if (eventStart) R.drawable.ic_notifications_on
            else R.drawable.ic_notifications_off
        )

    fun stopScroll() {
        // Only child fragments that are RecyclerFragment instances are stopped; others are
        // skipped.
        childFragmentManager.fragments.forEach { (it as? RecyclerFragment<*>)?.stopScroll() }
    }

    fun setBrand(brand: String?) {
        this.brand = brand
    }

    /**
     * Both arguments may be null. A null match gives eventType 0, no stats, no analysis and fixed
     * tabs.
     */
    private fun bindMatch(match: MatchDetailModel?, markets: BaseMatch<*>?) {
        val matchId = this.matchId
        if (matchId != null) {
            val statsProvided = match?.statsAvailable == true
            // The zennolin id is kept only when the feature_betbuilder flag is on. A null id
            // leaves that tab out and also counts against scrollable tabs.
            val zennolinId = match?.zennolinId?.takeIf {
                // Read from Koin on each bind, so a flag change is picked up on the next emission.
                val betbuilderDebug = get<Boolean>(qualifier = named("feature_betbuilder"))
                betbuilderDebug
            }
            with(binding.tabLayout) {
                // Tabs scroll when any extra page, such as stats, analysis or zennolin, can
                // appear. Otherwise they use fixed width.
                tabMode = if (statsProvided || match?.analysis == true || zennolinId != null) {
                    TabLayout.MODE_SCROLLABLE
                } else {
                    TabLayout.MODE_FIXED
                }
            }

            // The stake-split flag reads the view model's current live data value, not the match
            // argument, and needs both the feature flag and an available match market type.
            requirePagerAdapter().updateMatch(
                matchId,
                match?.imgWidget?.eventId,
                match?.nameMatch,
                match?.imgWidget?.fightId,
                zennolinId,
                statsProvided,
                match?.analysis == true,
                get<Boolean>(qualifier = named("feature_stake_split")) && MatchDetailViewModel.isMatchMarketTypeAvailable(viewModel.matchDetailLiveData.value?.data)
            )

            // The adapter is attached only after its first updateMatch, so the pager starts with
            // the match's page set; the mediator pulls tab titles from the adapter by position.
            if (!adapterAttached) {
                binding.marketsPager.adapter = requirePagerAdapter()
                adapterAttached = true

                TabLayoutMediator(binding.tabLayout, binding.marketsPager) { tab, position ->
                    tab.text = requirePagerAdapter().getTabTitle(position)
                }.attach()
            }
        }

        if (requirePagerAdapter().hasExtraPages()) {
            showTabLayout(binding.tabLayout)
        }
        // 1 means no away participants, 2 means home against away, 0 means no match yet.
        val eventType = if (match != null) {
            // The notification action is hidden whenever the start time is null or not more than
            // ten minutes ahead.
            toolbarMenu?.findItem(R.id.action_notifications)?.isVisible = isMatchStartingLater(match.matchDateTime)
            if (match.awayParticipants.isEmpty()) 1 else 2
        } else {
            0
        }

        // On the first bind matchInfo is null, so the view is created; it is rebuilt only when the
        // event type changes, and stays null if there is no toolbar host.
        if (matchInfo?.type != eventType) {
            matchInfo?.detach()
            toolbarHost?.let { matchInfo = MatchTitleView.create(it, eventType, translationsRepository) }
        }
        matchInfo?.bindDetail(match)
        matchInfo?.bindMatch(markets)
        matchInfo?.show()

        // For eventType 0 the title set in onCreate from arguments stays in place.
        if (eventType == 1) {
            setToolbarTitle(match?.participantH1)
        } else if (eventType == 2) {
            val home = match?.homeParticipants.orEmpty()
            val away = match?.awayParticipants.orEmpty()
            setToolbarTitle("$home × $away")
        }

        // Applied after updateMatch so indexOfPage sees the current page set; clearing it stops
        // later emissions from resetting the user's tab.
        savedTab?.let {
            binding.marketsPager.currentItem = requirePagerAdapter().indexOfPage(it)
            savedTab = null
        }

        if (pendingTab == PageType.ANALYSIS) {
            // Jumps without smooth scrolling and turns toolbar scrolling on for the analysis page.
            binding.marketsPager.setCurrentItem(requirePagerAdapter().indexOfPage(PageType.ANALYSIS), false)
            toolbarHost?.setScrollingEnabled(true, false)
            pendingTab = null
        }
    }

    /**
     * Example: a match 15 minutes ahead gives 900000 > 600000, true; 5 minutes ahead or already
     * started gives false.
     */
    private fun isMatchStartingLater(matchTime: DateTime?): Boolean {
        if (matchTime == null) return false

        val millisLeft = matchTime.millis - System.currentTimeMillis()
        return millisLeft > EVENT_START_UPDATE_THRESHOLD
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments; it holds the brand last seen in the view model and its
        // match id.
        if (savedInstanceState != null) {
            setBrand(savedInstanceState.getString(ARG_IKONA_APP))
            matchId = savedInstanceState.getString(ARG_MATCH_ID)
        } else {
            arguments?.getString(ARG_IKONA_APP)?.let {
                setBrand(it)
            }
            // The title from arguments is shown only on a fresh start, until bindMatch sets a real
            // one.
            setToolbarTitle(arguments?.getString(ARG_MATCH_NAME))
            matchId = arguments?.getString(ARG_MATCH_ID)
        }
        // Read from arguments even after recreation, so a requested analysis tab is applied again.
        pendingTab = arguments?.getInt(ARG_SELECT_TAB, -1)
            ?.let { PageType.toPageType(it) }
    }

    /**
     * The notification item's visibility and icon reflect the data already loaded; bindMatch and
     * the eventStart observer update them later.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_notifications, menu)
        menu.findItem(R.id.action_notifications)?.let {
            val match = viewModel.matchDetailLiveData.value?.data
            it.isVisible = isMatchStartingLater(match?.matchDateTime)
        }

        val eventStart = eventStartViewModel?.eventStart?.value == true
        updateNotificationIcon(menu, eventStart)

        inflater.inflate(R.menu.toolbar_main_search, menu)
        menu.findItem(R.id.action_search)?.apply {
            this@MatchDetailFragment.context?.let { context -> icon = ContextCompat.getDrawable(context, R.drawable.ic_search) }
            // Opens search with this screen's tag and always consumes the click.
            setOnMenuItemClickListener {
                val screenTag = this@MatchDetailFragment.screenTag
                this@MatchDetailFragment.navigate(SearchFragment(screenTag), null)
                true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The sport style is applied to the activity theme before super inflates the layout, so
        // the new views use it.
        activity?.theme?.applyStyle(SportThemeMapper.INSTANCE.getThemeForSport(getBrand()), true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Unregistering the callback and dropping the adapter stop the pager from referencing this
     * view; resetting adapterAttached lets a new view attach a fresh adapter.
     */
    override fun onDestroyView() {
        matchInfo?.detach()
        matchInfo = null
        binding.marketsPager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.marketsPager.adapter = null
        pagerAdapter = null
        adapterAttached = false

        matchInfo = null
        // Pairs with addObserver in onViewCreated, so the view model is not registered twice on
        // the fragment lifecycle.
        lifecycle.removeObserver(viewModel)
        super.onDestroyView()
    }

    /**
     * Consumes the notifications click even when eventStartViewModel is not set up yet.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_notifications -> {
            eventStartViewModel?.eventStart?.let { state ->
                Analytics.logPrematchDetailNotification(matchId, arguments?.getString(ARG_MATCH_NAME), state.value != true)
                if (state.value == true) {
                    eventStartViewModel?.stopObserving()
                } else {
                    // Turning on needs the match start time; without loaded data nothing changes.
                    viewModel.matchDetailLiveData.value
                        ?.data
                        ?.matchDateTime?.let { matchTime ->
                            eventStartViewModel?.updateEventTime(matchTime.millis)
                        }
                }
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Stored as a page type, not a position, because the page set may differ on the next bind.
        savedTab = PageType.toPageType(requirePagerAdapter().getItemViewType(binding.marketsPager.currentItem))
    }

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.MATCH_DETAIL)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARG_IKONA_APP, viewModel.ikonaAppState.value)
        outState.putString(ARG_MATCH_ID, viewModel.matchId)
        // -1 marks no recorded tab.
        outState.putInt(STATE_SELECTED_TAB_TYPE, savedTab?.viewTypeCode ?: -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logScreenView(activity, screenTag, null, false)
        pagerAdapter = MarketsPagerAdapter(this, translationsRepository)
        binding.marketsPager.registerOnPageChangeCallback(pageChangeListener)
        // Throws if no match id came from arguments or saved state; the factory gets the id so the
        // event-start model belongs to this match.
        val vmProvider = ViewModelProvider(this, ViewModelFactory(requireActivity().application, matchId!!))
        val model = vmProvider.get(EventStartViewModel::class.java)
        model.eventStart.observe(viewLifecycleOwner, object : Observer<Boolean> {
            // Remembers the previous value so the first emission only sets the icon and only later
            // changes show a toast.
            private var lastValue: Boolean? = null
            override fun onChanged(value: Boolean) {
                toolbarMenu?.let { updateNotificationIcon(it, value) }
                val previous = lastValue
                if (previous != null && previous != value) {
                    val textKey = if (value) "prematch.subscribe.match.start" else "prematch.unsubscribe.match.start"
                    context?.let { ctx ->
                        FtnToast.create(ctx, translationsRepository.get(textKey)).display(null)
                    }
                }
                lastValue = value
            }
        })
        eventStartViewModel = model
        // Saved state is preferred; otherwise the tab recorded in onPause is kept.
        savedTab = savedInstanceState?.getInt(STATE_SELECTED_TAB_TYPE)?.let { PageType.toPageType(it) } ?: savedTab
        // Registered on the fragment lifecycle, not the view's, and removed again in
        // onDestroyView.
        lifecycle.addObserver(viewModel)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view lifecycle is destroyed and starts again with a new
            // view.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.ikonaAppState.collect { ikonaApp ->
                    ikonaApp?.let {
                        setBrand(it)
                        activity?.theme?.applyStyle(SportThemeMapper.INSTANCE.getThemeForSport(it), true)
                    }
                    // The background is resolved even for a null brand; only theme and brand
                    // updates are skipped then.
                    val uri = SportBackgroundResolver.INSTANCE.getSportBackground(requireContext(), ikonaApp)
                    setScoreboardText(uri)
                }
            }
        }

        // Each pair emitted by zipWith rebinds the whole screen with the match detail and its
        // markets.
        viewModel.matchDetailLiveData
            .zipWith(viewModel.marketsLiveData)
            .observe(viewLifecycleOwner) { state ->
                bindMatch(state.first.data, state.second.data)
            }
    }
}
