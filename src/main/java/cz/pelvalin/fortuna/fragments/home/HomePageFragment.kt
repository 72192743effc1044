/*
 * Builds the home screen: a banner carousel, marathons, quick navigation shortcuts, competitions,
 * live and hot-pick betting lists, top leagues, casino games, a KYC banner, a rating prompt and
 * footer links. onViewCreated wires each section to its view model's LiveData or Flow; most
 * sections start hidden and are shown only once their data arrives non-empty, and several
 * observers then call animationsOrchestrator.update and
 * scrollImpressionHandler.scheduleVisibilityCheck so animations and impression tracking see the
 * new layout. onResume and swipe-to-refresh both call refreshAll, which reloads every source; the
 * betting banners observer then stops the refresh spinner. Odds selections from the adapters go
 * through jalvedorViewModel, whose oddsState drives onTicketUpdated to rebind the lists. The
 * feature_live_homepage flag, read from Koin at several points, decides which adapters the live
 * and hot-pick lists use and which ticket kind this screen works with.
 */
package cz.pelvalin.fortuna.fragments.home

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import cz.pelvalin.fortuna.adapters.CarouselAdapter
import cz.pelvalin.fortuna.fragments.MarathonDetailFragment
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailFragment
import cz.pelvalin.fortuna.fragments.markets.MatchDetailFragment
import cz.pelvalin.fortuna.fragments.prematch.CompetitionDetailFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import fortuna.core.generated.api.model.MarathonRestDtoV3x16x0 as Marathon
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.openUrlFromFragment
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.homepage.AnimationsOrchestrator
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.CasinoGamesViewModel
import cz.pelvalin.fortuna.viewmodel.HomepageBettingViewModel
import cz.pelvalin.fortuna.viewmodel.MarathonViewModel
import cz.pelvalin.fortuna.viewmodel.NotificationSettingsViewModel
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import cz.pelvalin.fortuna.widgets.SlowFlingHorizontalRecyclerView
import cz.pelvalin.fortuna.widgets.VerticalNestedScrollView
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.chat.model.ScreenName
import fortuna.core.config.data.ContactFormSubject
import fortuna.core.marketbanners.model.BannerType
import fortuna.core.marketbanners.presentation.MarketingBannerListViewModel
import fortuna.core.odds.data.OddsCommand
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.core.user.domain.UserEventType
import fortuna.feature.home.model.KycBannerUiData
import fortuna.feature.home.presentation.CompetitionViewModel
import fortuna.feature.menu.presentation.ExploreViewModel
import melnotro.menu.RequestExploreItems
import melnotro.adapters.CasinoGameAdapter
import melnotro.adapters.CompetitionAdapter
import melnotro.adapters.CompetitionAdapter2 as HomepageCompetitionAdapter
import melnotro.adapters.HomepageLiveWithOddsAdapter
import melnotro.adapters.LiveEventAdapter
import melnotro.adapters.MarathonAdapter
import cz.pelvalin.fortuna.model.homepage.Marathon as MarathonItem
import melnotro.adapters.MatchDetailAdapter
import melnotro.adapters.QuickNavigationAdapter
import app.banners.RefreshBanners
import melnotro.vegascrosssell.VegasCrossSellItem as CasinoGame
import melnotro.viewbinding.MainScreenBinding as FragmentHomepageBinding
import app.link.ActionLink as QuickNavigationItem
import home.domain.CompetitionRefresher
import melnotro.home.ImageCache
import app.io.HomepageEventMapper
import home.domain.SyncRefresher as MarathonsRefresher
import melnotro.navigation.FragmentNavigator
import app.adapter.ItemAdapter
import melnotro.scrolltracking.VisibilityTracker
import app.snap.SnapScrollListener
import melnotro.result.ApiState
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository as EvlaFenConfiguration2
import app.core.CenterSnapHelper
import app.core.ImageLoader2 as ImageLoader
import app.core.ScreenDimens as ScreenUtils
import app.core.SupportCalculator as TicketsController
import app.core.UrlHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import java.util.Locale

class HomePageFragment :
    NavigationFragment(R.layout.fragment_homepage),
    MatchDetailAdapter.ClickListener,
    HomepageLiveWithOddsAdapter.Listener,
    LiveEventAdapter.OnItemClickListener {

    /**
     * Receives the KYC banner's image id in bindKycBanner before that image is loaded.
     */
    private val imageCache: ImageCache by inject()
    private val bettingViewModel: HomepageBettingViewModel by viewModel()
    /**
     * Created with BannerType.HOMEPAGE as its parameter; its state fills the carousel, and its
     * onBannerClick handles carousel taps.
     */
    private val marketingBannerViewModel: MarketingBannerListViewModel by viewModel(
        parameters = { parametersOf(BannerType.HOMEPAGE) }
    )
    private val homeRefreshUseCase: RefreshBanners by inject()
    private val requestExploreItems: RequestExploreItems by inject()
    private val marathonsRefreshUseCase: MarathonsRefresher by inject()
    /**
     * Only its refresh is used, from refreshAll.
     */
    private val userLoadUseCase: CompetitionRefresher by inject()
    /**
     * Registered as an observer of this fragment's lifecycle in onResume.
     */
    private val notificationSettingsViewModel: NotificationSettingsViewModel by viewModel()
    private val marathonViewModel: MarathonViewModel by viewModel()
    private val competitionViewModel: CompetitionViewModel by viewModel()
    private val exploreViewModel: ExploreViewModel by viewModel()
    private val casinoGamesViewModel: CasinoGamesViewModel by viewModel()
    /**
     * The jalvedor view model is keyed by this class's simple name, and its ticket kind follows the
     * same feature flag as ticketKind below. Both must resolve the same way, or bets placed here
     * would go to a different ticket than the one this screen reports.
     */
    private val jalvedorViewModel: OddsViewModel by viewModel(
        parameters = {
            parametersOf(
                javaClass.simpleName,
                if (get<Boolean>(named("feature_live_homepage"))) TicketKind.LIVE else TicketKind.MAIN
            )
        }
    )
    private val binding by viewBinding(FragmentHomepageBinding::bind)
    /**
     * The default locale's language code, read once on first use and then kept for this instance;
     * it is the key for localized competition names in onTopLeaguesItemClick and is passed to the
     * live-with-odds adapters.
     */
    private val locale by lazy { Locale.getDefault().language }

    /**
     * Its loaded configuration decides in onViewCreated whether the evlaFen widget is shown.
     */
    private val evlaFenViewModel: EvlaFenConfiguration2 by inject()
    /**
     * Passed to MatchDetailAdapter, and it receives the hot-pick markets through
     * disableSupportingOdds when the banners arrive.
     */
    private val ticketsController: TicketsController by inject()

    /**
     * Both are created in onCreate, so one instance lives as long as the fragment and is reused
     * when the view is recreated; onDestroyView releases and resets them, and onViewCreated hands
     * them the new views again.
     */
    private lateinit var animationsOrchestrator: AnimationsOrchestrator
    private lateinit var scrollImpressionHandler: VisibilityTracker

    override val usesToolbar: Boolean = false

    override var translationKey: String? = null

    /**
     * Read lazily on first access, then fixed for the life of this fragment instance. It must give
     * the same kind that jalvedorViewModel was created with.
     */
    override val ticketKind: TicketKind by lazy {
        if (get<Boolean>(named("feature_live_homepage"))) TicketKind.LIVE else TicketKind.MAIN
    }
    override val titleResId: Int = R.style.ToolbarTheme
    override val webMessageSource = WebMessageSource.HOMEPAGE
    /**
     * Used as the screen name for the screen-view event and passed to SearchFragment when search
     * is opened.
     */
    val analyticsName: String = "homepage"

    /**
     * Handles every user state emission: login and logout adjust the rating prompt, and other
     * event types only reach the marathon check. The marathon check runs for any event, so a
     * logout hides the marathons list at once and a login reloads it.
     */
    fun onUserEvent(event: UserRepository.UserEvent) {
        when (event.type) {
            UserEventType.LOGGED -> updateLoginState(true)
            UserEventType.LOGGED_OUT -> updateLoginState(false)
            else -> Unit
        }

        if (userViewModel.isLoggedIn) {
            marathonViewModel.refresh()
        } else {
            binding.recyclerViewMarathons.isVisible = false
        }
    }

    /**
     * Order matters here: each setup call binds its section and returns the view used below for
     * animations and impression tracking, so all setups must run before setViews and track.
     * animationsOrchestrator and scrollImpressionHandler already exist because onCreate runs
     * before this.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { Analytics.logScreenView(it, analyticsName) }

        val carouselView = setupCarousel()
        val marathonsListView = setupMarathons()
        val competitionsView = setupCompetitions()
        // Computed once and passed on, so on CP and HR sites quick navigation uses the top strip
        // and is left out of the animations.
        val isCpOrHrSite = LocalConfig.isSite("CP", "HR")
        val quickNavView = setupQuickNavigation(isCpOrHrSite)
        val casinoGamesView = setupCasinoGames(view, translationsRepository)

        // Returns the live, hot-picks and top-competitions lists in that order; the indices 0, 1
        // and 2 used below depend on it.
        val bettingViews = setupBetting()

        // Evaluated once per view creation; refreshAll does not check it again.
        binding.viewEvlaFenWidget.isVisible = evlaFenViewModel.load().isEnabled()

        // Sections are listed top to bottom without the carousel; listOfNotNull drops the quick
        // navigation entry on CP and HR sites, which leaves six views there and seven elsewhere.
        animationsOrchestrator.setViews(
            listOfNotNull(
                marathonsListView,
                if (!isCpOrHrSite) quickNavView else null,
                bettingViews[0],
                competitionsView,
                bettingViews[1],
                bettingViews[2],
                casinoGamesView
            )
        )
        // The scroll view is looked up by id from the root view and is shared by the orchestrator
        // and the impression tracker.
        val scrollView = view.findViewById<VerticalNestedScrollView>(com.exponea.sdk.R.id.scrollView)
        animationsOrchestrator.attachScrollView(scrollView)

        // On CP and HR sites the shortcuts are tracked separately from the other sections
        scrollImpressionHandler.track(scrollView, listOf(
            VisibilityTracker.TrackedView(carouselView, "home_impression_banner"),
            VisibilityTracker.TrackedView(marathonsListView, "home_impression_marathons"),
            if (!isCpOrHrSite) VisibilityTracker.TrackedView(quickNavView, "home_impression_shortcuts") else null,
            VisibilityTracker.TrackedView(competitionsView, "home_impression_competitions"),
            VisibilityTracker.TrackedView(casinoGamesView, "home_impression_casino"),
            VisibilityTracker.TrackedView(bettingViews[0], "home_impression_live"),
            VisibilityTracker.TrackedView(bettingViews[1], "home_impression_prematch"),
            VisibilityTracker.TrackedView(bettingViews[2], "home_impression_topLeagues"),
        ), listOf(
            if (isCpOrHrSite)
                VisibilityTracker.TrackedView(quickNavView, "home_impression_shortcuts") else
                null
        ))

        // bindFooterLinks tolerates any of the footer views being absent from the layout.
        bindFooterLinks(view)

        // A pull reloads all sources; the spinner is driven by the banners observer in
        // setupBetting, which shows it only while the state is Loading.
        binding.swipeRefreshLayout.setOnRefreshListener { refreshAll() }

        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed;
        // collectLatest cancels the handling of an older KYC banner value when a newer one
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            bettingViewModel.kycBannerFlow
                .collectLatest { collectKycBanner(it) }
        }

        // The prompt is offered here once per view creation, and again on login through
        // updateLoginState.
        if (bettingViewModel.isRatingAvailable()) {
            showLikeRating()
        }

        // asLiveData turns the flow into LiveData bound to the view lifecycle, so user events are
        // delivered only while the view is at least started.
        userViewModel.userStateFlow.asLiveData().observe(viewLifecycleOwner) { userEvent ->
            onUserEvent(userEvent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than in onViewCreated so they exist before any view callback uses
        // them.
        animationsOrchestrator = AnimationsOrchestrator()
        scrollImpressionHandler = VisibilityTracker()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_main_search, menu)
        // The safe call skips the wiring if the inflated menu has no search item; returning true
        // marks the click as handled.
        menu.findItem(R.id.action_search)?.setOnMenuItemClickListener {
            FragmentNavigator.navigate(this, SearchFragment(analyticsName))
            true
        }
    }

    override fun onDestroyView() {
        // Both helpers are cleared before super tears the view down.
        animationsOrchestrator.release()
        scrollImpressionHandler.reset()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen passes the homepage message source
        // again.
        updateNavigationFor(webMessageSource)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume; LifecycleRegistry ignores an observer that is already
        // registered, so repeated calls do not add duplicates.
        lifecycle.addObserver(notificationSettingsViewModel)
        // Every resume reloads all sections, including the first resume right after onViewCreated.
        refreshAll()
        setChatScreen(ScreenName.HOMEPAGE)
    }

    /**
     * Scrolls the page and each horizontal list back to their first item, and moves the carousel
     * to item 0.
     */
    fun scrollToTop() {
        binding.apply {
            scrollView.smoothScrollTo(0, 0)
            carousel.setCarouselItem(0)
            recyclerTopQuickNavigation.smoothScrollToPosition(0)
            recyclerViewCasino.smoothScrollToPosition(0)
            recyclerViewCompetitions.smoothScrollToPosition(0)
            recyclerViewHotPicks.smoothScrollToPosition(0)
            recyclerViewLive.smoothScrollToPosition(0)
            recyclerViewMarathons.smoothScrollToPosition(0)
            recyclerViewTopCompetitions.smoothScrollToPosition(0)
        }
    }

    /**
     * The list and its title start hidden; each casinoGames value replaces the items, and a null
     * list counts as zero. Example: three games set both views VISIBLE, and zero games set both
     * GONE.
     */
    private fun setupCasinoGames(view: View, translationsRepository: TranslationsRepository) : RecyclerView {
        val casinoTitle = binding.textViewCasinoTitle.apply {
            text = translationsRepository.translate("casino.games")
        }
        val casinoGames = binding.recyclerViewCasino
        val casinoAdapter = CasinoGameAdapter(resources.getDimensionPixelSize(R.dimen.homePageCornerRadius)).apply {
            listener = object : ItemAdapter.OnItemClickListener {
                override fun onItemClick(item: Any, position: Int) {
                    Analytics.logEvent("home_interaction_casino")
                    // Items are assumed to be CasinoGame. A URL that Navigation can map to a
                    // fragment opens inside the app; otherwise it goes to Navigation.openUri, and
                    // only while the fragment still has a context.
                    val url = Uri.parse((item as CasinoGame).url)
                    Navigation.fragmentFor(url)?.let {
                        FragmentNavigator.navigate(this@HomePageFragment, it)
                    } ?: run {
                        context?.let { Navigation.openUri(it, url) }
                    }
                }
            }
        }

        CenterSnapHelper().attachToRecyclerView(casinoGames)
        casinoGames.adapter = casinoAdapter
        casinoGames.visibility = View.GONE
        casinoTitle.visibility = View.GONE

        casinoGamesViewModel.casinoGames.observe(viewLifecycleOwner) { games ->
            casinoAdapter.items = games
            val itemsCount = games?.size ?: 0
            val visibility = if (itemsCount > 0) View.VISIBLE else View.GONE
            casinoGames.visibility = visibility
            casinoTitle.visibility = visibility

            // Called after visibility changes because the section's height may have changed, so
            // animations and impressions are checked again.
            animationsOrchestrator.update()
            scrollImpressionHandler.scheduleVisibilityCheck()
        }

        return casinoGames
    }

    /**
     * Sets the titles and header click logging, picks adapters by the feature_live_homepage flag,
     * hides all three sections, and then lets the banners observer show each one that has data.
     * With the flag on, live and hot picks both use HomepageLiveWithOddsAdapter; with it off, live
     * uses LiveEventAdapter and hot picks use MatchDetailAdapter.
     */
    private fun setupBetting() : Array<RecyclerView> {
        binding.apply {
            textViewLive.text = translationsRepository.translate("homepage.header.livebetting")
            textViewTopMatches.text = translationsRepository.translate("homepage.header.hotpicks")
            textViewTopCompetitions.text = translationsRepository.translate("homepage.header.topleagues")

            textViewLive.setOnClickListener(this@HomePageFragment::onLiveClick)
            textViewLiveEventsCount.setOnClickListener(this@HomePageFragment::onLiveBadgeClick)
            textViewTopMatches.setOnClickListener(this@HomePageFragment::onMostPopularClick)
            textViewTopCompetitions.setOnClickListener(this@HomePageFragment::onTopLeaguesClick)
        }

        // Top league taps go to onTopLeaguesItemClick with the tapped item view, which resolves
        // the adapter position itself.
        val competitionsListener = View.OnClickListener { onTopLeaguesItemClick(it) }

        val liveAdapter: RecyclerView.Adapter<*> = if (get<Boolean>(named("feature_live_homepage"))) HomepageLiveWithOddsAdapter(translationsRepository, locale, this) else LiveEventAdapter(this)
        binding.recyclerViewLive.adapter = liveAdapter

        val hotPicksAdapter: RecyclerView.Adapter<*> = if (get<Boolean>(named("feature_live_homepage"))) HomepageLiveWithOddsAdapter(translationsRepository, locale, this) else MatchDetailAdapter(
            translationsRepository,
            ticketsController,
            this@HomePageFragment
        )
        binding.recyclerViewHotPicks.adapter = hotPicksAdapter

        val topCompetitionsAdapter = HomepageCompetitionAdapter(competitionsListener)
        binding.recyclerViewTopCompetitions.adapter = topCompetitionsAdapter

        binding.apply {
            // setHasFixedSize tells RecyclerView that changes to the items do not change the size
            // of the list view itself.
            recyclerViewLive.setHasFixedSize(true)
            recyclerViewHotPicks.setHasFixedSize(true)
            recyclerViewTopCompetitions.setHasFixedSize(true)
        }

        // Live and hot picks snap one page per fling; top competitions snap to the centered item.
        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(binding.recyclerViewLive)
        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(binding.recyclerViewHotPicks)
        CenterSnapHelper().attachToRecyclerView(binding.recyclerViewTopCompetitions)

        binding.apply {
            recyclerViewTopCompetitions.visibility = View.GONE
            textViewTopCompetitions.visibility = View.GONE
            recyclerViewHotPicks.visibility = View.GONE
            textViewTopMatches.visibility = View.GONE
            recyclerViewLive.visibility = View.GONE
            textViewLive.visibility = View.GONE
            textViewLiveEventsCount.visibility = View.GONE
        }

        // While a load is in progress, the spinner shows and all three sections are hidden. Any
        // other state stops the spinner and hides the progress bar, and then shows each section
        // only if its data is non-empty.
        bettingViewModel.banners.observe(viewLifecycleOwner) { state ->
            binding.swipeRefreshLayout.setRefreshing(state is ApiState.Loading)
            if (state !is ApiState.Loading) {
                binding.progressbar.visibility = View.GONE
                val visibleLiveEvents = state.data?.topLiveEvents
                // Null or empty live events hide the section. Otherwise the column count follows
                // the item count, capped at 3: two events give two columns, and seven give three.
                if (visibleLiveEvents.isNullOrEmpty()) {
                    binding.recyclerViewLive.visibility = View.GONE
                    binding.textViewLive.visibility = View.GONE
                    binding.textViewLiveEventsCount.visibility = View.GONE
                } else {
                    (binding.recyclerViewLive.layoutManager as GridLayoutManager).spanCount = minOf(visibleLiveEvents.size, 3)
                    // liveAdapter is typed as RecyclerView.Adapter<*>, so it is smart-cast to its
                    // concrete class before setItems is called.
                    when (liveAdapter) {
                        is LiveEventAdapter -> liveAdapter.setItems(visibleLiveEvents)
                        is HomepageLiveWithOddsAdapter -> {
                            liveAdapter.setItems(visibleLiveEvents)
                        }
                    }
                    binding.apply {
                        recyclerViewLive.visibility = View.VISIBLE
                        textViewLive.visibility = View.VISIBLE
                        textViewLiveEventsCount.text = state.data?.liveMatchesCount.toString()
                        textViewLiveEventsCount.visibility = View.VISIBLE
                    }
                }
                // Each adapter type reads a different field: MatchDetailAdapter takes topEvents,
                // and HomepageLiveWithOddsAdapter takes topMirroredData mapped through
                // HomepageEventMapper. The branch result decides whether the section and its title
                // are shown.
                val hotPicksVisible = when (hotPicksAdapter) {
                    is MatchDetailAdapter -> {
                        // Each market is copied with eventId set to its event's matchid, so a
                        // market carries its event id when it is used on its own; null markets
                        // stay null and are dropped by filterNotNull below.
                        val visibleHotPicks = state.data?.topEvents?.map { event ->
                            event.copy(markets = event.markets?.map { marketItem -> marketItem?.copy(eventId = event.matchid) })
                        }
                        if (!visibleHotPicks.isNullOrEmpty()) {
                            // All non-null markets of the shown events are passed with
                            // TicketKind.MAIN before the adapter receives the items.
                            ticketsController.disableSupportingOdds(visibleHotPicks.flatMap { it.markets ?: emptyList() }.filterNotNull(), null, TicketKind.MAIN)
                            val spanCount = visibleHotPicks.size.coerceAtMost(3)
                            (binding.recyclerViewHotPicks.layoutManager as GridLayoutManager).spanCount = spanCount
                            hotPicksAdapter.setItems(visibleHotPicks)
                            true
                        } else {
                            false
                        }
                    }

                    is HomepageLiveWithOddsAdapter -> {
                        val items = state.data?.topMirroredData?.map { HomepageEventMapper.toLiveEventTreeItem(it) }
                        if (!items.isNullOrEmpty()) {
                            val spanCount = items.size.coerceAtMost(3)
                            (binding.recyclerViewHotPicks.layoutManager as GridLayoutManager).spanCount = spanCount
                            hotPicksAdapter.setItems(items)
                            true
                        } else {
                            false
                        }
                    }

                    else -> false
                }
                binding.apply {
                    recyclerViewHotPicks.isVisible = hotPicksVisible
                    textViewTopMatches.isVisible = hotPicksVisible
                }
                // The let block returns Unit, so the elvis lambda runs only when topCompetitions
                // is null or empty; the trailing parentheses invoke that lambda immediately.
                state.data?.topCompetitions?.takeIf { it.isNotEmpty() }?.let { topCompetitions ->
                    val spanCount = minOf(state.data?.topCompetitions?.size ?: 0, 3)
                    (binding.recyclerViewTopCompetitions.layoutManager as GridLayoutManager).spanCount = spanCount
                    topCompetitionsAdapter.setItems(topCompetitions)
                    binding.recyclerViewTopCompetitions.visibility = View.VISIBLE
                    binding.textViewTopCompetitions.visibility = View.VISIBLE
                } ?: {
                    binding.recyclerViewTopCompetitions.visibility = View.GONE
                    binding.textViewTopCompetitions.visibility = View.GONE
                }()
            } else {
                binding.recyclerViewTopCompetitions.visibility = View.GONE
                binding.textViewTopCompetitions.visibility = View.GONE
                binding.recyclerViewHotPicks.visibility = View.GONE
                binding.textViewTopMatches.visibility = View.GONE
                binding.recyclerViewLive.visibility = View.GONE
                binding.textViewLive.visibility = View.GONE
            }

            // Runs for every banner state, the loading state included.
            animationsOrchestrator.update()
            scrollImpressionHandler.scheduleVisibilityCheck()
        }

        // onViewCreated indexes this array by position, so its order must stay live, hot picks,
        // top competitions.
        return arrayOf(binding.recyclerViewLive, binding.recyclerViewHotPicks, binding.recyclerViewTopCompetitions)
    }

    /**
     * The carousel stays hidden until the first banner state arrives and then stays visible for
     * every later state, even when the banner list is empty. Collection lasts until the view's
     * scope ends and is not paused while the view is stopped.
     */
    private fun setupCarousel(): View {
        val carouselAdapter = CarouselAdapter(
            resources.getDimensionPixelSize(R.dimen.homePageFlexibleCornerRadius),
            marketingBannerViewModel::onBannerClick
        )
        val carousel = binding.carousel.apply {
            setAdapter(carouselAdapter)
            visibility = View.GONE
        }
        viewLifecycleOwner.lifecycleScope.launch {
            marketingBannerViewModel.state.collect { banners ->
                carouselAdapter.setBanners(banners.banners)
                carousel.visibility = View.VISIBLE
            }
        }

        return carousel
    }

    private fun setupCompetitions() : RecyclerView {
        val recyclerViewCompetitions = binding.recyclerViewCompetitions
        val screenWidth = ScreenUtils.screenWidth(activity)
        val itemMarginSizePx = resources.getDimensionPixelSize(R.dimen.homepage_spacing_large)

        // The item width is the screen width minus two margins, times 1.6, divided by 5, and the
        // next argument is 4/3 of that. Example: a 1080 px screen with 32 px margins gives 1016 ×
        // 1.6 / 5 = 325.12, so the adapter gets 325 and 433.
        val estimatedItemSizePx = (screenWidth - (itemMarginSizePx * 2)) * 1.6 / 5

        val competitionsAdapter = CompetitionAdapter(
            resources.getDimensionPixelSize(R.dimen.homePageCornerRadius),
            estimatedItemSizePx.toInt(),
            (4 * estimatedItemSizePx / 3).toInt()
        ).apply {
            listener = object : ItemAdapter.OnItemClickListener {
                override fun onItemClick(item: Any, position: Int) {
                    // Items are assumed to be CompetitionViewModel.State.Competition; the view
                    // model handles the tap.
                    competitionViewModel.onCompetitionClicked(item as CompetitionViewModel.State.Competition)
                }
            }
        }
        recyclerViewCompetitions.adapter = competitionsAdapter
        // SnapHelper.attachToRecyclerView throws if the list already has a fling listener, so the
        // helper is attached only when none is set.
        if (recyclerViewCompetitions.onFlingListener == null) {
            val snapHelper = CenterSnapHelper()
            snapHelper.attachToRecyclerView(recyclerViewCompetitions)
        }
        recyclerViewCompetitions.visibility = View.GONE
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view drops below STARTED and starts a
            // new collection when it comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                competitionViewModel.state.collect { state ->
                    competitionsAdapter.items = state.competitions
                    recyclerViewCompetitions.isVisible = state.competitions.isNotEmpty()
                }
            }
        }

        return recyclerViewCompetitions
    }

    /**
     * Besides the marathons list, this also subscribes to jalvedorViewModel.oddsState, which
     * drives onTicketUpdated for the betting lists.
     */
    private fun setupMarathons() : RecyclerView {
        val marathonsList = binding.recyclerViewMarathons
        val adapterMarathons = MarathonAdapter(translationsRepository).apply {
            listener = object : ItemAdapter.OnItemClickListener {
                override fun onItemClick(item: Any, position: Int) {
                    Analytics.logEvent("home_interaction_marathons")
                    FragmentNavigator.navigate(this@HomePageFragment, MarathonDetailFragment.newInstance(item as MarathonItem))
                }
            }
        }
        marathonsList.adapter = adapterMarathons
        attachSnapHelper(marathonsList, adapterMarathons)
        marathonsList.visibility = View.GONE

        // Ticket changes come through asLiveData bound to the view lifecycle, so they arrive only
        // while the view is started.
        jalvedorViewModel.oddsState.asLiveData().observe(viewLifecycleOwner) { ticketData -> onTicketUpdated(ticketData) }

        // Marathons show only for a logged-in user with a non-empty list, and each entry is
        // wrapped in MarathonItem. An empty list, or a user who is not logged in at delivery time,
        // hides the section.
        marathonViewModel.getMarathons().observe(viewLifecycleOwner) { marathons ->
            if (marathons.isNullOrEmpty().not() && userViewModel.isLoggedIn) {
                adapterMarathons.items = marathons.map(::MarathonItem)
                marathonsList.visibility = View.VISIBLE
            } else {
                marathonsList.visibility = View.GONE
            }

            animationsOrchestrator.update()
            scrollImpressionHandler.scheduleVisibilityCheck()
        }

        return marathonsList
    }

    private fun setupQuickNavigation(isCpOrHrSite: Boolean) : RecyclerView {
        // CP and HR sites use the top quick navigation strip and all other sites use the inline
        // one; the chosen view is returned for animation and impression tracking.
        val quickNav = if (isCpOrHrSite) binding.recyclerTopQuickNavigation else binding.recyclerviewQuickNavigation
        val quickNavAdapter = QuickNavigationAdapter(isCpOrHrSite) { item -> onQuickNavItemClick(item as QuickNavigationItem) }
        CenterSnapHelper().attachToRecyclerView(quickNav)
        quickNav.adapter = quickNavAdapter

        // Each explore state replaces all of the adapter's items.
        exploreViewModel.state.asLiveData().observe(viewLifecycleOwner) { quickNavAdapter.setItems(it.items) }

        return quickNav
    }

    /**
     * Uses the same guard as setupCompetitions, because SnapHelper throws when a fling listener is
     * already set; the scroll listener is added only together with a new helper.
     */
    private fun attachSnapHelper(view: SlowFlingHorizontalRecyclerView, adapter: MarathonAdapter) {
        if (view.onFlingListener == null) {
            val snapHelper = androidx.recyclerview.widget.LinearSnapHelper()
            snapHelper.attachToRecyclerView(view)
            view.addOnScrollListener(SnapScrollListener(snapHelper, CarouselPageListener(view, adapter)))
        }
    }

    /**
     * Rebinds lists after the ticket changes so the odds buttons reflect the current selection.
     * COMBINED refreshes both hot picks and live, MAIN refreshes only hot picks, and LIVE
     * refreshes only live and only when feature_live_homepage is on. A null state or ticket, or
     * any other kind, changes nothing.
     */
    private fun onTicketUpdated(ticketState: TicketData?) {
        if (ticketState?.ticket?.kind == TicketKind.COMBINED) {
            // addAllMarketsToTicket runs only when hot picks use MatchDetailAdapter; with the
            // other adapter the safe cast gives null and only the rebind runs.
            val hotPicks = binding.recyclerViewHotPicks
            (hotPicks.adapter as? MatchDetailAdapter)?.addAllMarketsToTicket()
            hotPicks.adapter?.notifyDataSetChanged()
            binding.recyclerViewLive.adapter?.notifyDataSetChanged()
        } else if (ticketState?.ticket?.kind == TicketKind.MAIN) {
            val hotPicks = binding.recyclerViewHotPicks
            (hotPicks.adapter as? MatchDetailAdapter)?.addAllMarketsToTicket()
            // The first visible position is read before notifyDataSetChanged and scrolled back to
            // afterwards; findFirstVisibleItemPosition returns -1 when nothing is visible, and the
            // takeIf filter skips that value.
            val position = (hotPicks.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition()
            hotPicks.adapter?.notifyDataSetChanged()
            position?.takeIf { it >= 0 }?.let {
                (hotPicks.layoutManager as GridLayoutManager).scrollToPosition(it)
            }
        } else if (ticketState?.ticket?.kind == TicketKind.LIVE && get<Boolean>(named("feature_live_homepage"))) {
            val live = binding.recyclerViewLive
            val position = (live.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition()
            live.adapter?.notifyDataSetChanged()
            position?.takeIf { it >= 0 }?.let {
                (live.layoutManager as GridLayoutManager).scrollToPosition(it)
            }
        }
    }

    private fun onQuickNavItemClick(item : QuickNavigationItem) {
        exploreViewModel.handleItemClick(item)
    }

    /**
     * Adapters read and change selections through these three callbacks, so the selected state
     * they display is the one held by jalvedorViewModel.
     */
    override fun isOddSelected(odd: OddsCommand.IsSelected): Boolean {
        return jalvedorViewModel.isSelected(odd)
    }

    override fun onAddBet(odd: OddsCommand.Add) {
        jalvedorViewModel.addOdds(odd)
    }

    override fun onRemoveBet(odd: OddsCommand.Remove) {
        jalvedorViewModel.removeOdds(odd)
    }

    override fun onHotPickClick(view: View) {
        Analytics.logEvent("home_interaction_prematch")
        // NO_POSITION is returned for a view that is no longer bound to an item, such as one being
        // removed, and such taps are ignored.
        val position = binding.recyclerViewHotPicks.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val adapter = binding.recyclerViewHotPicks.adapter
        // With MatchDetailAdapter the tap opens the prematch match detail; otherwise the adapter
        // is taken as HomepageLiveWithOddsAdapter and the tap opens live detail with the sport,
        // match and item ids.
        if (adapter is MatchDetailAdapter) {
            adapter.items?.get(position)?.let { model ->
                FragmentNavigator.navigate(
                    this@HomePageFragment,
                    MatchDetailFragment.newInstance(model.matchid!!, model.ikonaApp, model.nameMatch)
                )
            }
        } else {
            val item = (adapter as HomepageLiveWithOddsAdapter).getItem(position)
            FragmentNavigator.navigate(
                this@HomePageFragment, LiveDetailFragment.newInstance(
                    item.sportId, item.matchId, item.id
                )
            )
        }
    }

    override fun onLiveEventClick(view: View) {
        Analytics.logEvent("home_interaction_live")
        val position = binding.recyclerViewLive.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // The live list holds one of two adapter types depending on the flag; both give an item
        // with sportId, matchId and id for the live detail screen.
        val item = if (binding.recyclerViewLive.adapter is LiveEventAdapter) (binding.recyclerViewLive.adapter as LiveEventAdapter).getItem(position)
        else (binding.recyclerViewLive.adapter as HomepageLiveWithOddsAdapter).getItem(position)
        item?.let { m ->
            FragmentNavigator.navigate(
                this@HomePageFragment, LiveDetailFragment.newInstance(
                    m.sportId, m.matchId, m.id
                )
            )
        }
    }

    /**
     * Read from Koin on each call, not cached.
     */
    override fun isFastTrackEnabled(): Boolean = get<Boolean>(named("feature_cb_fasttrack"))

    /**
     * First step of the rating prompt: Yes opens the native review, No moves on to
     * showDislikeRating, and close dismisses through onRatingLikeDismissed.
     */
    private fun showLikeRating() {
        Analytics.logEvent("rating_like_impression")
        binding.apply {
            ratingPrompt.isVisible = true
            ratingTitle.isVisible = false
            ratingLike.isVisible = true
            ratingLike.text = translationsRepository.translate("apprating.like.message")

            ratingPromptPositive.apply {
                text = translationsRepository.translate("apprating.like.positiveButton")
                setOnClickListener { onRatingLikeYesClick() }
            }

            ratingPromptNegative.apply {
                text = translationsRepository.translate("apprating.like.negativeButton")
                setOnClickListener { onRatingLikeNoClick() }
            }
            ratingPromptClose.setOnClickListener { onRatingLikeCloseClick() }
        }
    }

    /**
     * Second step after a No: sending feedback opens the contact form and then
     * showFeedbackSentPrompt, skipping shows showNoFeedbackPrompt, and close dismisses. The prompt
     * container is already visible from the first step.
     */
    private fun showDislikeRating() {
        Analytics.logEvent("rating_dislike_impression")
        binding.apply {
            ratingLike.isVisible = false
            ratingTitle.isVisible = true
            ratingTitle.text = translationsRepository.translate("apprating.dislike.message")

            ratingPromptPositive.apply {
                text = translationsRepository.translate("apprating.dislike.positiveButton")
                setOnClickListener { onRatingDislikeFeedbackClick() }
            }
            ratingPromptNegative.apply {
                text = translationsRepository.translate("apprating.dislike.negativeButton")
                setOnClickListener { onRatingDislikeSkipClick() }
            }
            ratingPromptClose.setOnClickListener { onRatingDislikeCloseClick() }
        }
    }

    /**
     * Replaces the two choices with one neutral button; both that button and close end in
     * dismissRatingPrompt.
     */
    private fun showFeedbackSentPrompt() {
        Analytics.logEvent("rating_feedbackSend_impression")
        binding.apply {
            ratingLike.isVisible = false
            ratingTitle.isVisible = true
            ratingTitle.text = translationsRepository.translate("apprating.dislikeFeedbackSend.message")

            ratingPromptPositive.isVisible = false
            ratingPromptNegative.isVisible = false
            ratingPromptNeutral.isVisible = true
            ratingPromptNeutral.text = translationsRepository.translate("apprating.dislikeFeedbackSend.button")
            ratingPromptNeutral.setOnClickListener { onRatingPromptClose() }
            ratingPromptClose.setOnClickListener { onRatingFeedbackCloseClick() }
        }
    }

    private fun showNoFeedbackPrompt() {
        Analytics.logEvent("rating_noFeedback_impression")

        binding.apply {
            ratingLike.isVisible = false
            ratingTitle.isVisible = true
            ratingTitle.text = translationsRepository.translate("apprating.dislikeNoFeedback.message")
            // Removes any compound drawables from the title for this final message.
            ratingTitle.setCompoundDrawables(null, null, null, null)

            ratingPromptPositive.isVisible = false
            ratingPromptNegative.isVisible = false

            ratingPromptNeutral.isVisible = true
            ratingPromptNeutral.text = translationsRepository.translate("apprating.dislikeNoFeedback.button")
            ratingPromptNeutral.setOnClickListener { onRatingNoFeedbackYesClick() }
            ratingPromptClose.setOnClickListener { onRatingNoFeedbackCloseClick() }
        }
    }

    /**
     * Every rating path except closing the first step ends here, calling requestRating before
     * hiding the prompt.
     */
    private fun dismissRatingPrompt() {
        bettingViewModel.requestRating()
        hideRatingPrompt()
    }

    /**
     * Only the close button of the first step takes this path, which calls dismissRating instead
     * of requestRating.
     */
    private fun onRatingLikeDismissed() {
        bettingViewModel.dismissRating()
        hideRatingPrompt()
    }

    private fun hideRatingPrompt() {
        binding.ratingPrompt.isVisible = false
    }

    /**
     * The rating prompt is for logged-in users only: a login offers it when the rating policy
     * allows it and it is not already shown, a logout takes it away.
     */
    private fun updateLoginState(isLoggedIn: Boolean) {
        if (!isLoggedIn) {
            hideRatingPrompt()
        } else if (!binding.ratingPrompt.isVisible && bettingViewModel.isRatingAvailable()) {
            showLikeRating()
        }
    }

    /**
     * Both sportId and competitionId must be non-null: filterNotNull keeps only the non-null ids,
     * and only a size of 2 navigates. Example: a null competitionId leaves one id, so the tap only
     * logs the event. Names are looked up by the language code in locale.
     */
    private fun onTopLeaguesItemClick(view: View) {
        Analytics.logEvent("home_interaction_topLeagues")
        val position = binding.recyclerViewTopCompetitions.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val adapter = binding.recyclerViewTopCompetitions.adapter as HomepageCompetitionAdapter
        // Returns without navigating when the adapter has no items or the entry at that position
        // is null.
        val topLeague = adapter.items?.get(position) ?: return
        val ids = arrayOf(topLeague.sportId, topLeague.competitionId).filterNotNull()
        if (ids.size == 2) {
            FragmentNavigator.navigate(
                this,
                CompetitionDetailFragment.newInstance(
                    ids[0],
                    topLeague.leagueId,
                    ids[1],
                    topLeague.competitionNames?.get(locale),
                    topLeague.names[locale]
                )
            )
        }
    }

    private fun refreshAll() {
        // Launched in the fragment's lifecycleScope rather than the view's, so these refreshes are
        // not cancelled when the view is destroyed. They run concurrently.
        lifecycleScope.launch { homeRefreshUseCase() }
        lifecycleScope.launch { requestExploreItems() }
        lifecycleScope.launch { marathonsRefreshUseCase.refresh() }
        lifecycleScope.launch { userLoadUseCase.refresh() }
        // Marathons reload only for a logged-in user; otherwise the section is hidden at once
        // instead of waiting for data.
        if (userViewModel.isLoggedIn) marathonViewModel.refresh() else binding.recyclerViewMarathons.isVisible = false
        // These two refreshes feed the LiveData observed in setupCasinoGames and setupBetting.
        casinoGamesViewModel.refresh()
        bettingViewModel.refreshBanners()
    }

    /**
     * These header taps only log an analytics event; no navigation is attached to them.
     */
    private fun onLiveClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Analytics.logEvent("home_live_clicked")
    }

    private fun onTopLeaguesClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Analytics.logEvent("home_top_leagues_clicked")
    }

    private fun onLiveBadgeClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Analytics.logEvent("home_live_badge_clicked")
    }

    private fun onMostPopularClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Analytics.logEvent("home_most_popular_matches_clicked")
    }

    private fun onRatingLikeYesClick() {
        Analytics.logEvent("rating_like_yes")
        // The native review is launched only while the fragment has an activity, and the prompt is
        // dismissed either way.
        activity?.let { bettingViewModel.launchNativeReview(it) }
        dismissRatingPrompt()
    }

    private fun onRatingPromptClose() {
        dismissRatingPrompt()
    }

    private fun onRatingLikeNoClick() {
        Analytics.logEvent("rating_like_no")
        showDislikeRating()
    }

    private fun onRatingLikeCloseClick() {
        Analytics.logEvent("rating_like_close")
        onRatingLikeDismissed()
    }

    private fun onRatingDislikeFeedbackClick() {
        Analytics.logEvent("rating_dislike_sendFeedback")
        // Opens the contact-us form deeplink with the MOBILE_PRODUCTS subject preselected, then
        // switches the prompt to its feedback-sent state.
        Navigation.openDeeplink(
            requireContext(),
            Navigation.deeplink("contactus", "form"),
            bundleOf("preselected" to ContactFormSubject.MOBILE_PRODUCTS.name)
        )
        showFeedbackSentPrompt()
    }

    private fun onRatingDislikeSkipClick() {
        Analytics.logEvent("rating_dislike_dontSendFeedback")
        showNoFeedbackPrompt()
    }

    private fun onRatingDislikeCloseClick() {
        Analytics.logEvent("rating_close")
        dismissRatingPrompt()
    }

    private fun onRatingFeedbackCloseClick() {
        Analytics.logEvent("rating_feedback_close")
        dismissRatingPrompt()
    }

    private fun onRatingNoFeedbackYesClick() {
        dismissRatingPrompt()
    }

    private fun onRatingNoFeedbackCloseClick() {
        Analytics.logEvent("rating_noFeedback_close")
        dismissRatingPrompt()
    }

    /**
     * A null banner hides the KYC banner. Otherwise its image id is added to imageCache, the image
     * loads into the banner with a progress bar and DiskCacheStrategy.RESOURCE, and a tap passes
     * the image id and deeplink to bettingViewModel.
     */
    internal fun bindKycBanner(kycBanner: KycBannerUiData?) {
        kycBanner?.let {
            imageCache.add(it.imageId)
            ImageLoader.loadImage(binding.registrationBannerImage, binding.progressBar, it.imageUrl, DiskCacheStrategy.RESOURCE)
            binding.kycBanner.setOnClickListener { onKycBannerClick(kycBanner) }
            binding.kycBanner.isVisible = true
        } ?: run { binding.kycBanner.isVisible = false }
    }

    /**
     * Every lookup is null-safe, so a layout without one of these views simply skips it, and text
     * is set only when the found view is a TextView. All four image buttons share one listener
     * that tells them apart by id.
     */
    private fun bindFooterLinks(view: View) {
        view.findViewById<View>(R.id.textView_copyright)?.let { if (it is TextView) it.text = translationsRepository.translate("about.copyright") }
        view.findViewById<View>(R.id.textView_compliance)?.let { if (it is TextView) it.text = translationsRepository.translate("homepage.compliance") }

        val clickListener = View.OnClickListener { onInfoButtonClick(it) }
        view.findViewById<ImageButton>(R.id.imageButton_anpc)?.setOnClickListener(clickListener)
        view.findViewById<ImageButton>(R.id.imageButton_joc)?.setOnClickListener(clickListener)
        view.findViewById<ImageButton>(R.id.imageButton_onjn)?.setOnClickListener(clickListener)
        view.findViewById<ImageButton>(R.id.imageButton_plus18)?.setOnClickListener(clickListener)
    }

    /**
     * Maps the button id to a token, asks the current configuration for that token's external URL
     * and opens it; only plus18 gets UTM parameters appended. An unknown id, a missing
     * configuration or no URL for the token does nothing.
     */
    private fun onInfoButtonClick(view: View?) {
        when (view?.id) {
            R.id.imageButton_anpc -> "anpc"
            R.id.imageButton_joc -> "joc"
            R.id.imageButton_onjn -> "onjn"
            R.id.imageButton_plus18 -> "plus18"
            else -> null
        }?.let { token ->
            ConfigurationManager.configuration?.getExternalUrl(token)?.let { url ->
                openUrlFromFragment(if (token == "plus18") UrlHelper.appendUtmParams(url) else url)
            }
        }
    }

    private fun onKycBannerClick(kycBanner: KycBannerUiData) =
        bettingViewModel.onBannerClicked(kycBanner.imageId, kycBanner.deeplink)

    companion object {
        // Factory that builds the fragment with no arguments.
        fun create() = HomePageFragment()
    }
}
