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
// WAITS(home marathons, job D4): import cz.pelvalin.fortuna.fragments.MarathonDetailFragment
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
// WAITS(live, jobs F): import cz.pelvalin.fortuna.fragments.live.LiveDetailFragment
// WAITS(prematch, jobs E): import cz.pelvalin.fortuna.fragments.markets.MatchDetailFragment
// WAITS(prematch, jobs E): import cz.pelvalin.fortuna.fragments.prematch.CompetitionDetailFragment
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
// WAITS(home old design betting, job D2: HomepageRepository): import cz.pelvalin.fortuna.viewmodel.HomepageBettingViewModel
import cz.pelvalin.fortuna.viewmodel.MarathonViewModel
// WAITS(help and cross-sell, jobs L): import cz.pelvalin.fortuna.viewmodel.NotificationSettingsViewModel
// WAITS(home old design betting, job D2: HomepageRepository): import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import cz.pelvalin.fortuna.widgets.SlowFlingHorizontalRecyclerView
import cz.pelvalin.fortuna.widgets.VerticalNestedScrollView
// WAITS(home old design betting, job D2: HomepageRepository): import fortuna.core.jalvedor.data.TicketData
import fortuna.core.chat.model.ScreenName
import fortuna.core.config.data.ContactFormSubject
import fortuna.core.marketbanners.model.BannerType
import fortuna.core.marketbanners.presentation.MarketingBannerListViewModel
// WAITS(home old design betting, job D2: HomepageRepository): import fortuna.core.odds.data.OddsCommand
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.core.user.domain.UserEventType
import fortuna.feature.home.model.KycBannerUiData
import fortuna.feature.home.presentation.CompetitionViewModel
import fortuna.feature.menu.presentation.ExploreViewModel
import melnotro.adapters.CasinoGameAdapter
import melnotro.adapters.CompetitionAdapter
// WAITS(home old design betting, job D2: HomepageRepository): import melnotro.adapters.HomepageCompetitionAdapter
// WAITS(home old design betting, job D2: HomepageRepository): import melnotro.adapters.HomepageLiveWithOddsAdapter
// WAITS(home old design betting, job D2: HomepageRepository): import melnotro.adapters.LiveEventAdapter
// WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): import melnotro.adapters.MarathonAdapter
// WAITS(home old design betting, job D2: HomepageRepository): import melnotro.adapters.MatchDetailAdapter
import melnotro.adapters.QuickNavigationAdapter
import app.banners.RefreshBanners
import melnotro.vegascrosssell.VegasCrossSellItem as CasinoGame
import melnotro.viewbinding.MainScreenBinding as FragmentHomepageBinding
import app.link.ActionLink as QuickNavigationItem
import home.domain.CompetitionRefresher
// WAITS(home old design betting, job D2: HomepageRepository): import melnotro.home.ImageCache
// WAITS(home old design betting, job D2: HomepageRepository): import app.io.HomepageEventMapper
import home.domain.SyncRefresher as MarathonsRefresher
import melnotro.navigation.FragmentNavigator
import app.adapter.ItemAdapter
import melnotro.scrolltracking.VisibilityTracker
import app.snap.SnapScrollListener
// WAITS(home old design betting, job D2: HomepageRepository): import melnotro.result.ApiState
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository as EvlaFenConfiguration2
import app.core.CenterSnapHelper
import app.core.ImageLoader2 as ImageLoader
import app.core.ScreenDimens as ScreenUtils
// WAITS(home old design betting, job D2: HomepageRepository): import melnotro.util.TicketsController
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
    NavigationFragment(R.layout.fragment_homepage)/*,
    // WAITS(home old design betting, job D2: HomepageRepository): MatchDetailAdapter.ClickListener,
    // WAITS(home old design betting, job D2: HomepageRepository): HomepageLiveWithOddsAdapter.Listener,
    // WAITS(home old design betting, job D2: HomepageRepository): LiveEventAdapter.OnItemClickListener*/ {

    // WAITS(home old design betting, job D2: HomepageRepository): private val imageCache: ImageCache by inject()
    // WAITS(home old design betting, job D2: HomepageRepository): private val bettingViewModel: HomepageBettingViewModel by viewModel()
    private val marketingBannerViewModel: MarketingBannerListViewModel by viewModel(
        parameters = { parametersOf(BannerType.HOMEPAGE) }
    )
    private val homeRefreshUseCase: RefreshBanners by inject()
    private val marathonsRefreshUseCase: MarathonsRefresher by inject()
    private val userLoadUseCase: CompetitionRefresher by inject()
    // WAITS(help and cross-sell, jobs L): private val notificationSettingsViewModel: NotificationSettingsViewModel by viewModel()
    private val marathonViewModel: MarathonViewModel by viewModel()
    private val competitionViewModel: CompetitionViewModel by viewModel()
    private val exploreViewModel: ExploreViewModel by viewModel()
    private val casinoGamesViewModel: CasinoGamesViewModel by viewModel()
    /**
     * The jalvedor view model is keyed by this class's simple name, and its ticket kind follows the
     * same feature flag as ticketKind below. Both must resolve the same way, or bets placed here
     * would go to a different ticket than the one this screen reports.
     */
    // WAITS(home old design betting, job D2: HomepageRepository): private val jalvedorViewModel: OddsViewModel by viewModel(
        // WAITS(home old design betting, job D2: HomepageRepository): parameters = {
            // WAITS(home old design betting, job D2: HomepageRepository): parametersOf(
                // WAITS(home old design betting, job D2: HomepageRepository): javaClass.simpleName,
                // WAITS(home old design betting, job D2: HomepageRepository): if (get<Boolean>(named("feature_live_homepage"))) TicketKind.LIVE else TicketKind.MAIN
            // WAITS(home old design betting, job D2: HomepageRepository): )
        // WAITS(home old design betting, job D2: HomepageRepository): }
    // WAITS(home old design betting, job D2: HomepageRepository): )
    private val binding by viewBinding(FragmentHomepageBinding::bind)
    /**
     * Captured once on first use, so a later change to the default locale is not seen by this
     * instance. It is the language-code key used to look up competition and league names.
     */
    private val locale by lazy { Locale.getDefault().language }

    private val evlaFenViewModel: EvlaFenConfiguration2 by inject()
    // WAITS(home old design betting, job D2: HomepageRepository): private val ticketsController: TicketsController by inject()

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
     * Used both as the logged screen name and as the origin passed to SearchFragment.
     */
    val analyticsName: String = "homepage"

    fun onUserEvent(event: UserRepository.UserEvent) {
        when (event.type) {
            // WAITS(home old design, job D2: updateLoginState is in no file): UserEventType.LOGGED -> updateLoginState(true)
            // WAITS(home old design, job D2: updateLoginState is in no file): UserEventType.LOGGED_OUT -> updateLoginState(false)
            else -> Unit
        }

        // This runs for every user event, not just login and logout, so the marathon list is
        // re-checked each time.
        if (userViewModel.isLoggedIn) {
            marathonViewModel.refresh()
        } else {
            binding.recyclerViewMarathons.isVisible = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { Analytics.logScreenView(it, analyticsName) }

        // Every section must be set up before animationsOrchestrator.setViews and
        // scrollImpressionHandler.attach receive its view.
        val carouselView = setupCarousel()
        val marathonsListView = setupMarathons()
        val competitionsView = setupCompetitions()
        val isCpOrHrSite = LocalConfig.isSite("CP", "HR")
        val quickNavView = setupQuickNavigation(isCpOrHrSite)
        val casinoGamesView = setupCasinoGames(view, translationsRepository)

        // WAITS(home old design betting, job D2: HomepageRepository): val bettingViews = setupBetting()

        // Evaluated once per view creation; a later config change shows only after the view is
        // recreated.
        binding.viewEvlaFenWidget.isVisible = evlaFenViewModel.load().isEnabled()

        // bettingViews holds live, hot picks and top competitions in that order, as returned by
        // setupBetting. The carousel is not animated, and on CP and HR the shortcuts are left out.
        animationsOrchestrator.setViews(
            listOfNotNull(
                marathonsListView,
                if (!isCpOrHrSite) quickNavView else null,
                // WAITS(home old design betting, job D2: HomepageRepository): bettingViews[0],
                competitionsView,
                // WAITS(home old design betting, job D2: HomepageRepository): bettingViews[1],
                // WAITS(home old design betting, job D2: HomepageRepository): bettingViews[2],
                casinoGamesView
            )
        )
        val scrollView = view.findViewById<VerticalNestedScrollView>(com.exponea.sdk.R.id.scrollView)
        animationsOrchestrator.attachScrollView(scrollView)

        // On CP and HR sites the shortcuts are tracked separately from the other sections
        scrollImpressionHandler.track(scrollView, listOf(
            VisibilityTracker.TrackedView(carouselView, "home_impression_banner"),
            VisibilityTracker.TrackedView(marathonsListView, "home_impression_marathons"),
            if (!isCpOrHrSite) VisibilityTracker.TrackedView(quickNavView, "home_impression_shortcuts") else null,
            VisibilityTracker.TrackedView(competitionsView, "home_impression_competitions"),
            VisibilityTracker.TrackedView(casinoGamesView, "home_impression_casino"),
            // WAITS(home old design betting, job D2: HomepageRepository): VisibilityTracker.TrackedView(bettingViews[0], "home_impression_live"),
            // WAITS(home old design betting, job D2: HomepageRepository): VisibilityTracker.TrackedView(bettingViews[1], "home_impression_prematch"),
            // WAITS(home old design betting, job D2: HomepageRepository): VisibilityTracker.TrackedView(bettingViews[2], "home_impression_topLeagues"),
        ), listOf(
            if (isCpOrHrSite)
                VisibilityTracker.TrackedView(quickNavView, "home_impression_shortcuts") else
                null
        ))

        bindFooterLinks(view)

        binding.swipeRefreshLayout.setOnRefreshListener { refreshAll() }

        // collectLatest drops an unfinished bind when a newer banner arrives. The job ends with
        // the view.
        // WAITS(home old design betting, job D2: HomepageRepository): viewLifecycleOwner.lifecycleScope.launch {
            // WAITS(home old design betting, job D2: HomepageRepository): bettingViewModel.kycBanner()
                // WAITS(home old design betting, job D2: HomepageRepository): .collectLatest { bindKycBanner(it) }
        // WAITS(home old design betting, job D2: HomepageRepository): }

        // Checked once per view creation.
        // WAITS(home old design betting, job D2: HomepageRepository): if (bettingViewModel.isRatingAvailable()) {
            // WAITS(home old design betting, job D2: HomepageRepository): showLikeRating()
        // WAITS(home old design betting, job D2: HomepageRepository): }

        userViewModel.userStateFlow.asLiveData().observe(viewLifecycleOwner) { userEvent ->
            onUserEvent(userEvent)
        }
    }

    /**
     * Created once per fragment instance, not per view. onCreate runs before onViewCreated, so the
     * lateinit fields are set by the time views are handed to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animationsOrchestrator = AnimationsOrchestrator()
        scrollImpressionHandler = VisibilityTracker()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_main_search, menu)
        menu.findItem(R.id.action_search)?.setOnMenuItemClickListener {
            FragmentNavigator.navigate(this, SearchFragment(analyticsName))
            true
        }
    }

    /**
     * Released before super.onDestroyView, while the views they were given still exist.
     */
    override fun onDestroyView() {
        animationsOrchestrator.release()
        scrollImpressionHandler.reset()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        updateNavigationFor(null)
    }

    override fun onResume() {
        super.onResume()
        // LifecycleRegistry ignores an observer that is already registered, so adding it on every
        // resume keeps a single registration.
        // WAITS(help and cross-sell, jobs L): lifecycle.addObserver(notificationSettingsViewModel)
        // Every return to the page reloads all sections, and pull-to-refresh uses the same path.
        refreshAll()
        setChatScreen(ScreenName.HOMEPAGE)
    }

    fun scrollToTop() {
        binding.apply {
            scrollView.smoothScrollTo(0, 0)
            carousel.setCarouselItem(0)
            recyclerTopQuickNavigation.smoothScrollToPosition(0)
            recyclerViewCasino.smoothScrollToPosition(0)
            recyclerViewCompetitions.smoothScrollToPosition(0)
            // WAITS(home old design betting, job D2: HomepageRepository): recyclerViewHotPicks.y1(0)
            // WAITS(home old design betting, job D2: HomepageRepository): recyclerViewLive.y1(0)
            recyclerViewMarathons.smoothScrollToPosition(0)
            // WAITS(home old design betting, job D2: HomepageRepository): recyclerViewTopCompetitions.y1(0)
        }
    }

    /**
     * The casino title and list stay hidden until a non-empty game list arrives. A null list
     * counts as zero games.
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

            animationsOrchestrator.update()
            scrollImpressionHandler.scheduleVisibilityCheck()
        }

        return casinoGames
    }

    // WAITS(home old design betting, job D2: HomepageRepository): private fun setupBetting() : Array<RecyclerView> {
        // WAITS(home old design betting, job D2: HomepageRepository): binding.apply {
            // WAITS(home old design betting, job D2: HomepageRepository): textViewLive.text = translationsRepository.translate("homepage.header.livebetting")
            // WAITS(home old design betting, job D2: HomepageRepository): textViewTopMatches.text = translationsRepository.translate("homepage.header.hotpicks")
            // WAITS(home old design betting, job D2: HomepageRepository): textViewTopCompetitions.text = translationsRepository.translate("homepage.header.topleagues")

            // WAITS(home old design betting, job D2: HomepageRepository): textViewLive.setOnClickListener(this@HomePageFragment::onLiveClick)
            // WAITS(home old design betting, job D2: HomepageRepository): textViewLiveEventsCount.setOnClickListener(this@HomePageFragment::onLiveBadgeClick)
            // WAITS(home old design betting, job D2: HomepageRepository): textViewTopMatches.setOnClickListener(this@HomePageFragment::onMostPopularClick)
            // WAITS(home old design betting, job D2: HomepageRepository): textViewTopCompetitions.setOnClickListener(this@HomePageFragment::onTopLeaguesClick)
        // WAITS(home old design betting, job D2: HomepageRepository): }

        // WAITS(home old design betting, job D2: HomepageRepository): val competitionsListener = View.OnClickListener { onTopLeaguesItemClick(it) }

        // WAITS(home old design betting, job D2: HomepageRepository): // The flag picks the adapter type, and the homepageData observer and the click handlers
        // WAITS(home old design betting, job D2: HomepageRepository): // dispatch on that runtime type. The two must stay in step. With the flag on, live and hot
        // WAITS(home old design betting, job D2: HomepageRepository): // picks both use HomepageLiveWithOddsAdapter.
        // WAITS(home old design betting, job D2: HomepageRepository): val liveAdapter: RecyclerView.Adapter<*> = if (get<Boolean>(named("feature_live_homepage"))) HomepageLiveWithOddsAdapter(translationsRepository, locale, this) else LiveEventAdapter(this)
        // WAITS(home old design betting, job D2: HomepageRepository): binding.recyclerViewLive.adapter = liveAdapter

        // WAITS(home old design betting, job D2: HomepageRepository): val hotPicksAdapter: RecyclerView.Adapter<*> = if (get<Boolean>(named("feature_live_homepage"))) HomepageLiveWithOddsAdapter(translationsRepository, locale, this) else MatchDetailAdapter(
            // WAITS(home old design betting, job D2: HomepageRepository): translationsRepository,
            // WAITS(home old design betting, job D2: HomepageRepository): ticketsController,
            // WAITS(home old design betting, job D2: HomepageRepository): this@HomePageFragment
        // WAITS(home old design betting, job D2: HomepageRepository): )
        // WAITS(home old design betting, job D2: HomepageRepository): binding.recyclerViewHotPicks.adapter = hotPicksAdapter

        // WAITS(home old design betting, job D2: HomepageRepository): val topCompetitionsAdapter = HomepageCompetitionAdapter(competitionsListener)
        // WAITS(home old design betting, job D2: HomepageRepository): binding.recyclerViewTopCompetitions.adapter = topCompetitionsAdapter

        // WAITS(home old design betting, job D2: HomepageRepository): binding.apply {
            // WAITS(home old design betting, job D2: HomepageRepository): recyclerViewLive.setHasFixedSize(true)
            // WAITS(home old design betting, job D2: HomepageRepository): recyclerViewHotPicks.setHasFixedSize(true)
            // WAITS(home old design betting, job D2: HomepageRepository): recyclerViewTopCompetitions.setHasFixedSize(true)
        // WAITS(home old design betting, job D2: HomepageRepository): }

        // WAITS(home old design betting, job D2: HomepageRepository): androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(binding.recyclerViewLive)
        // WAITS(home old design betting, job D2: HomepageRepository): androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(binding.recyclerViewHotPicks)
        // WAITS(home old design betting, job D2: HomepageRepository): CenterSnapHelper().attachToRecyclerView(binding.recyclerViewTopCompetitions)

        // WAITS(home old design betting, job D2: HomepageRepository): binding.apply {
            // WAITS(home old design betting, job D2: HomepageRepository): recyclerViewTopCompetitions.visibility = View.GONE
            // WAITS(home old design betting, job D2: HomepageRepository): textViewTopCompetitions.visibility = View.GONE
            // WAITS(home old design betting, job D2: HomepageRepository): recyclerViewHotPicks.visibility = View.GONE
            // WAITS(home old design betting, job D2: HomepageRepository): textViewTopMatches.visibility = View.GONE
            // WAITS(home old design betting, job D2: HomepageRepository): recyclerViewLive.visibility = View.GONE
            // WAITS(home old design betting, job D2: HomepageRepository): textViewLive.visibility = View.GONE
            // WAITS(home old design betting, job D2: HomepageRepository): textViewLiveEventsCount.visibility = View.GONE
        // WAITS(home old design betting, job D2: HomepageRepository): }

        // WAITS(home old design betting, job D2: HomepageRepository): bettingViewModel.homepageData().observe(viewLifecycleOwner) { state ->
            // WAITS(home old design betting, job D2: HomepageRepository): binding.swipeRefreshLayout.setRefreshing(state is ApiState.Loading)
            // WAITS(home old design betting, job D2: HomepageRepository): // Any non-loading state, success or error, ends the refresh indicator. Null data hides
            // WAITS(home old design betting, job D2: HomepageRepository): // each section through the null-or-empty checks.
            // WAITS(home old design betting, job D2: HomepageRepository): if (state !is ApiState.Loading) {
                // WAITS(home old design betting, job D2: HomepageRepository): binding.progressBarSecondary.visibility = View.GONE
                // WAITS(home old design betting, job D2: HomepageRepository): val visibleLiveEvents = state.data?.topLiveEvents
                // WAITS(home old design betting, job D2: HomepageRepository): if (visibleLiveEvents.isNullOrEmpty()) {
                    // WAITS(home old design betting, job D2: HomepageRepository): binding.recyclerViewLive.visibility = View.GONE
                    // WAITS(home old design betting, job D2: HomepageRepository): binding.textViewLive.visibility = View.GONE
                    // WAITS(home old design betting, job D2: HomepageRepository): binding.textViewLiveEventsCount.visibility = View.GONE
                // WAITS(home old design betting, job D2: HomepageRepository): } else {
                    // WAITS(home old design betting, job D2: HomepageRepository): (binding.recyclerViewLive.layoutManager as GridLayoutManager).spanCount = minOf(visibleLiveEvents.size, 3)
                    // WAITS(home old design betting, job D2: HomepageRepository): when (liveAdapter) {
                        // WAITS(home old design betting, job D2: HomepageRepository): is LiveEventAdapter -> liveAdapter.setItems(visibleLiveEvents)
                        // WAITS(home old design betting, job D2: HomepageRepository): is HomepageLiveWithOddsAdapter -> {
                            // WAITS(home old design betting, job D2: HomepageRepository): liveAdapter.setItems(visibleLiveEvents)
                        // WAITS(home old design betting, job D2: HomepageRepository): }
                    // WAITS(home old design betting, job D2: HomepageRepository): }
                    // WAITS(home old design betting, job D2: HomepageRepository): binding.apply {
                        // WAITS(home old design betting, job D2: HomepageRepository): recyclerViewLive.visibility = View.VISIBLE
                        // WAITS(home old design betting, job D2: HomepageRepository): textViewLive.visibility = View.VISIBLE
                        // WAITS(home old design betting, job D2: HomepageRepository): textViewLiveEventsCount.text = state.data?.liveMatchesCount.toString()
                        // WAITS(home old design betting, job D2: HomepageRepository): textViewLiveEventsCount.visibility = View.VISIBLE
                    // WAITS(home old design betting, job D2: HomepageRepository): }
                // WAITS(home old design betting, job D2: HomepageRepository): }
                // WAITS(home old design betting, job D2: HomepageRepository): val hotPicksVisible = when (hotPicksAdapter) {
                    // WAITS(home old design betting, job D2: HomepageRepository): is MatchDetailAdapter -> {
                        // WAITS(home old design betting, job D2: HomepageRepository): // Each market is copied with its parent event's matchid, so the markets
                        // WAITS(home old design betting, job D2: HomepageRepository): // handed to ticketsController carry the match they belong to.
                        // WAITS(home old design betting, job D2: HomepageRepository): val visibleHotPicks = state.data?.topEvents?.map { event ->
                            // WAITS(home old design betting, job D2: HomepageRepository): event.copy(markets = event.markets?.map { marketItem -> marketItem.copy(matchId = event.matchid) })
                        // WAITS(home old design betting, job D2: HomepageRepository): }
                        // WAITS(home old design betting, job D2: HomepageRepository): if (!visibleHotPicks.isNullOrEmpty()) {
                            // WAITS(home old design betting, job D2: HomepageRepository): // Events with null markets add nothing. These prematch markets are
                            // WAITS(home old design betting, job D2: HomepageRepository): // always registered as MAIN, whatever ticketKind is.
                            // WAITS(home old design betting, job D2: HomepageRepository): ticketsController.setMarkets(visibleHotPicks.flatMap { it.markets ?: emptyList() }, null, TicketKind.MAIN)
                            // WAITS(home old design betting, job D2: HomepageRepository): val spanCount = visibleHotPicks.size.coerceAtMost(3)
                            // WAITS(home old design betting, job D2: HomepageRepository): (binding.recyclerViewHotPicks.layoutManager as GridLayoutManager).spanCount = spanCount
                            // WAITS(home old design betting, job D2: HomepageRepository): hotPicksAdapter.setItems(visibleHotPicks)
                            // WAITS(home old design betting, job D2: HomepageRepository): true
                        // WAITS(home old design betting, job D2: HomepageRepository): } else {
                            // WAITS(home old design betting, job D2: HomepageRepository): false
                        // WAITS(home old design betting, job D2: HomepageRepository): }
                    // WAITS(home old design betting, job D2: HomepageRepository): }

                    // WAITS(home old design betting, job D2: HomepageRepository): is HomepageLiveWithOddsAdapter -> {
                        // WAITS(home old design betting, job D2: HomepageRepository): val items = state.data?.topMirroredData?.map { HomepageEventMapper.map(it) }
                        // WAITS(home old design betting, job D2: HomepageRepository): if (!items.isNullOrEmpty()) {
                            // WAITS(home old design betting, job D2: HomepageRepository): val spanCount = items.size.coerceAtMost(3)
                            // WAITS(home old design betting, job D2: HomepageRepository): (binding.recyclerViewHotPicks.layoutManager as GridLayoutManager).spanCount = spanCount
                            // WAITS(home old design betting, job D2: HomepageRepository): hotPicksAdapter.setItems(items)
                            // WAITS(home old design betting, job D2: HomepageRepository): true
                        // WAITS(home old design betting, job D2: HomepageRepository): } else {
                            // WAITS(home old design betting, job D2: HomepageRepository): false
                        // WAITS(home old design betting, job D2: HomepageRepository): }
                    // WAITS(home old design betting, job D2: HomepageRepository): }

                    // WAITS(home old design betting, job D2: HomepageRepository): else -> false
                // WAITS(home old design betting, job D2: HomepageRepository): }
                // WAITS(home old design betting, job D2: HomepageRepository): binding.apply {
                    // WAITS(home old design betting, job D2: HomepageRepository): recyclerViewHotPicks.isVisible = hotPicksVisible
                    // WAITS(home old design betting, job D2: HomepageRepository): textViewTopMatches.isVisible = hotPicksVisible
                // WAITS(home old design betting, job D2: HomepageRepository): }
                // WAITS(home old design betting, job D2: HomepageRepository): // If topCompetitions is null or empty, let is skipped and the lambda after ?: is
                // WAITS(home old design betting, job D2: HomepageRepository): // invoked. When let does run, its last statement yields Unit, which is non-null,
                // WAITS(home old design betting, job D2: HomepageRepository): // so the hide branch does not run as well.
                // WAITS(home old design betting, job D2: HomepageRepository): state.data?.topCompetitions?.takeIf { it.isNotEmpty() }?.let { topCompetitions ->
                    // WAITS(home old design betting, job D2: HomepageRepository): val spanCount = minOf(state.data?.topCompetitions?.size ?: 0, 3)
                    // WAITS(home old design betting, job D2: HomepageRepository): (binding.recyclerViewTopCompetitions.layoutManager as GridLayoutManager).spanCount = spanCount
                    // WAITS(home old design betting, job D2: HomepageRepository): topCompetitionsAdapter.setItems(topCompetitions)
                    // WAITS(home old design betting, job D2: HomepageRepository): binding.recyclerViewTopCompetitions.visibility = View.VISIBLE
                    // WAITS(home old design betting, job D2: HomepageRepository): binding.textViewTopCompetitions.visibility = View.VISIBLE
                // WAITS(home old design betting, job D2: HomepageRepository): } ?: {
                    // WAITS(home old design betting, job D2: HomepageRepository): binding.recyclerViewTopCompetitions.visibility = View.GONE
                    // WAITS(home old design betting, job D2: HomepageRepository): binding.textViewTopCompetitions.visibility = View.GONE
                // WAITS(home old design betting, job D2: HomepageRepository): }()
            // WAITS(home old design betting, job D2: HomepageRepository): } else {
                // WAITS(home old design betting, job D2: HomepageRepository): binding.recyclerViewTopCompetitions.visibility = View.GONE
                // WAITS(home old design betting, job D2: HomepageRepository): binding.textViewTopCompetitions.visibility = View.GONE
                // WAITS(home old design betting, job D2: HomepageRepository): binding.recyclerViewHotPicks.visibility = View.GONE
                // WAITS(home old design betting, job D2: HomepageRepository): binding.textViewTopMatches.visibility = View.GONE
                // WAITS(home old design betting, job D2: HomepageRepository): binding.recyclerViewLive.visibility = View.GONE
                // WAITS(home old design betting, job D2: HomepageRepository): binding.textViewLive.visibility = View.GONE
            // WAITS(home old design betting, job D2: HomepageRepository): }

            // WAITS(home old design betting, job D2: HomepageRepository): // Called after every visibility change so the animations and impression tracking see
            // WAITS(home old design betting, job D2: HomepageRepository): // the current layout. The other section observers do the same.
            // WAITS(home old design betting, job D2: HomepageRepository): animationsOrchestrator.update()
            // WAITS(home old design betting, job D2: HomepageRepository): scrollImpressionHandler.scheduleVisibilityCheck()
        // WAITS(home old design betting, job D2: HomepageRepository): }

        // WAITS(home old design betting, job D2: HomepageRepository): return arrayOf(binding.recyclerViewLive, binding.recyclerViewHotPicks, binding.recyclerViewTopCompetitions)
    // WAITS(home old design betting, job D2: HomepageRepository): }

    private fun setupCarousel(): View {
        val carouselAdapter = CarouselAdapter(
            resources.getDimensionPixelSize(R.dimen.homePageFlexibleCornerRadius),
            marketingBannerViewModel::onBannerClick
        )
        val carousel = binding.carousel.apply {
            setAdapter(carouselAdapter)
            visibility = View.GONE
        }
        // Collected for as long as the view exists, not only while started. Every emission shows
        // the carousel, whatever it contains.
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

        // Item width from the usable screen width. For a 1080 px screen with a 32 px margin: (1080
        // - 64) * 1.6 / 5 = 325.12, so width 325 and height 4 * 325.12 / 3 = 433 (3:4 portrait).
        val estimatedItemSizePx = (screenWidth - (itemMarginSizePx * 2)) * 1.6 / 5

        val competitionsAdapter = CompetitionAdapter(
            resources.getDimensionPixelSize(R.dimen.homePageCornerRadius),
            estimatedItemSizePx.toInt(),
            (4 * estimatedItemSizePx / 3).toInt()
        ).apply {
            listener = object : ItemAdapter.OnItemClickListener {
                override fun onItemClick(item: Any, position: Int) {
                    competitionViewModel.onCompetitionClicked(item as CompetitionViewModel.State.Competition)
                }
            }
        }
        recyclerViewCompetitions.adapter = competitionsAdapter
        // Attaching a SnapHelper to a RecyclerView that already has an OnFlingListener throws
        // IllegalStateException, so it is only attached once.
        if (recyclerViewCompetitions.onFlingListener == null) {
            val snapHelper = CenterSnapHelper()
            snapHelper.attachToRecyclerView(recyclerViewCompetitions)
        }
        recyclerViewCompetitions.visibility = View.GONE
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and starts again each time it reaches
            // STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                competitionViewModel.state.collect { state ->
                    competitionsAdapter.items = state.competitions
                    recyclerViewCompetitions.isVisible = state.competitions.isNotEmpty()
                }
            }
        }

        return recyclerViewCompetitions
    }

    private fun setupMarathons() : RecyclerView {
        val marathonsList = binding.recyclerViewMarathons
        // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): val adapterMarathons = MarathonAdapter(translationsRepository).apply {
            // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): listener = object : ItemAdapter.OnItemClickListener {
                // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): override fun onItemClick(item: Any, position: Int) {
                    // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): Analytics.logEvent("home_interaction_marathons")
                    // WAITS(home marathons, job D4): FragmentNavigator.navigate(this@HomePageFragment, MarathonDetailFragment.newInstance(item as Marathon))
                // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): }
            // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): }
        // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): }
        // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): marathonsList.adapter = adapterMarathons
        // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): attachSnapHelper(marathonsList, adapterMarathons)
        marathonsList.visibility = View.GONE

        // WAITS(home old design betting, job D2: HomepageRepository): jalvedorViewModel.ticketData().asLiveData().observe(viewLifecycleOwner) { ticketData -> onTicketUpdated(ticketData) }

        // Shown only when there are marathons and the user is logged in. The login check runs
        // again on each emission.
        marathonViewModel.getMarathons().observe(viewLifecycleOwner) { marathons ->
            if (marathons.isNullOrEmpty().not() && userViewModel.isLoggedIn) {
                // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): adapterMarathons.items = marathons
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
        // CP and HR sites use a different quick-navigation view, and the adapter is told which
        // layout it is in.
        val quickNav = if (isCpOrHrSite) binding.recyclerTopQuickNavigation else binding.recyclerviewQuickNavigation
        val quickNavAdapter = QuickNavigationAdapter(isCpOrHrSite) { item -> onQuickNavItemClick(item as QuickNavigationItem) }
        CenterSnapHelper().attachToRecyclerView(quickNav)
        quickNav.adapter = quickNavAdapter

        exploreViewModel.state.asLiveData().observe(viewLifecycleOwner) { quickNavAdapter.setItems(it.items) }

        return quickNav
    }

    // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): private fun attachSnapHelper(view: SlowFlingHorizontalRecyclerView, adapter: MarathonAdapter) {
        // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): // Same guard as for competitions. Both the snap helper and the page listener are added
        // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): // only on the first attach, so repeat calls don't stack scroll listeners.
        // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): if (view.onFlingListener == null) {
            // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): val snapHelper = androidx.recyclerview.widget.LinearSnapHelper()
            // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): snapHelper.attachToRecyclerView(view)
            // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): view.addOnScrollListener(SnapScrollListener(snapHelper, CarouselPageListener(view, adapter)))
        // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): }
    // WAITS(home marathons, job D4: cz.pelvalin.fortuna.model.homepage.Marathon is in no file): }

    // WAITS(home old design betting, job D2: HomepageRepository): /**
     // WAITS(home old design betting, job D2: HomepageRepository): * A null ticket or any other kind leaves the lists untouched. LIVE is handled only when the
     // WAITS(home old design betting, job D2: HomepageRepository): * live homepage flag is on, because only then do the live cards carry odds.
     // WAITS(home old design betting, job D2: HomepageRepository): */
    // WAITS(home old design betting, job D2: HomepageRepository): private fun onTicketUpdated(ticketState: TicketData?) {
        // WAITS(home old design betting, job D2: HomepageRepository): if (ticketState?.ticket?.kind == TicketKind.COMBINED) {
            // WAITS(home old design betting, job D2: HomepageRepository): val hotPicks = binding.recyclerViewHotPicks
            // WAITS(home old design betting, job D2: HomepageRepository): (hotPicks.adapter as? MatchDetailAdapter)?.addAllMarketsToTicket()
            // WAITS(home old design betting, job D2: HomepageRepository): hotPicks.adapter?.notifyDataSetChanged()
            // WAITS(home old design betting, job D2: HomepageRepository): binding.recyclerViewLive.adapter?.notifyDataSetChanged()
        // WAITS(home old design betting, job D2: HomepageRepository): } else if (ticketState?.ticket?.kind == TicketKind.MAIN) {
            // WAITS(home old design betting, job D2: HomepageRepository): val hotPicks = binding.recyclerViewHotPicks
            // WAITS(home old design betting, job D2: HomepageRepository): (hotPicks.adapter as? MatchDetailAdapter)?.addAllMarketsToTicket()
            // WAITS(home old design betting, job D2: HomepageRepository): // The value in position is taken before the full rebind and handed back after it.
            // WAITS(home old design betting, job D2: HomepageRepository): // Negative values are skipped.
            // WAITS(home old design betting, job D2: HomepageRepository): val position = (hotPicks.layoutManager as? GridLayoutManager)?.k2()
            // WAITS(home old design betting, job D2: HomepageRepository): hotPicks.adapter?.notifyDataSetChanged()
            // WAITS(home old design betting, job D2: HomepageRepository): position?.takeIf { it >= 0 }?.let {
                // WAITS(home old design betting, job D2: HomepageRepository): (hotPicks.layoutManager as GridLayoutManager).K1(it)
            // WAITS(home old design betting, job D2: HomepageRepository): }
        // WAITS(home old design betting, job D2: HomepageRepository): } else if (ticketState?.ticket?.kind == TicketKind.LIVE && get<Boolean>(named("feature_live_homepage"))) {
            // WAITS(home old design betting, job D2: HomepageRepository): val live = binding.recyclerViewLive
            // WAITS(home old design betting, job D2: HomepageRepository): val position = (live.layoutManager as? GridLayoutManager)?.k2()
            // WAITS(home old design betting, job D2: HomepageRepository): live.adapter?.notifyDataSetChanged()
            // WAITS(home old design betting, job D2: HomepageRepository): position?.takeIf { it >= 0 }?.let {
                // WAITS(home old design betting, job D2: HomepageRepository): (live.layoutManager as GridLayoutManager).K1(it)
            // WAITS(home old design betting, job D2: HomepageRepository): }
        // WAITS(home old design betting, job D2: HomepageRepository): }
    // WAITS(home old design betting, job D2: HomepageRepository): }

    private fun onQuickNavItemClick(item : QuickNavigationItem) {
        exploreViewModel.handleItemClick(item)
    }

    // WAITS(home old design betting, job D2: HomepageRepository): override fun isOddSelected(odd: OddsCommand.IsSelected): Boolean {
        // WAITS(home old design betting, job D2: HomepageRepository): return jalvedorViewModel.isOddSelected(odd)
    // WAITS(home old design betting, job D2: HomepageRepository): }

    // WAITS(home old design betting, job D2: HomepageRepository): override fun onAddBet(odd: OddsCommand.Add) {
        // WAITS(home old design betting, job D2: HomepageRepository): jalvedorViewModel.addBet(odd)
    // WAITS(home old design betting, job D2: HomepageRepository): }

    // WAITS(home old design betting, job D2: HomepageRepository): override fun onRemoveBet(odd: OddsCommand.Remove) {
        // WAITS(home old design betting, job D2: HomepageRepository): jalvedorViewModel.removeBet(odd)
    // WAITS(home old design betting, job D2: HomepageRepository): }

    // WAITS(home old design betting, job D2: HomepageRepository): override fun onHotPickClick(view: View) {
        // WAITS(home old design betting, job D2: HomepageRepository): Analytics.logEvent("home_interaction_prematch")
        // WAITS(home old design betting, job D2: HomepageRepository): val position = binding.recyclerViewHotPicks.h0(view)
        // WAITS(home old design betting, job D2: HomepageRepository): // A view with no adapter position yet is ignored.
        // WAITS(home old design betting, job D2: HomepageRepository): if (position == RecyclerView.NO_POSITION) return
        // WAITS(home old design betting, job D2: HomepageRepository): val adapter = binding.recyclerViewHotPicks.adapter
        // WAITS(home old design betting, job D2: HomepageRepository): if (adapter is MatchDetailAdapter) {
            // WAITS(home old design betting, job D2: HomepageRepository): adapter.items?.get(position)?.let { model ->
                // WAITS(home old design betting, job D2: HomepageRepository): FragmentNavigator.navigate(
                    // WAITS(home old design betting, job D2: HomepageRepository): this@HomePageFragment,
                    // WAITS(home old design betting, job D2: HomepageRepository): MatchDetailFragment.newInstance(model.matchid!!, model.ikonaApp, model.nameMatch)
                // WAITS(home old design betting, job D2: HomepageRepository): )
            // WAITS(home old design betting, job D2: HomepageRepository): }
        // WAITS(home old design betting, job D2: HomepageRepository): } else {
            // WAITS(home old design betting, job D2: HomepageRepository): // Any adapter other than MatchDetailAdapter is taken to be
            // WAITS(home old design betting, job D2: HomepageRepository): // HomepageLiveWithOddsAdapter, which matches the choice made in setupBetting.
            // WAITS(home old design betting, job D2: HomepageRepository): val item = (adapter as HomepageLiveWithOddsAdapter).getItem(position)
            // WAITS(home old design betting, job D2: HomepageRepository): FragmentNavigator.navigate(
                // WAITS(home old design betting, job D2: HomepageRepository): this@HomePageFragment, LiveDetailFragment.newInstance(
                    // WAITS(home old design betting, job D2: HomepageRepository): item.sportId, item.matchId, item.id
                // WAITS(home old design betting, job D2: HomepageRepository): )
            // WAITS(home old design betting, job D2: HomepageRepository): )
        // WAITS(home old design betting, job D2: HomepageRepository): }
    // WAITS(home old design betting, job D2: HomepageRepository): }

    // WAITS(home old design betting, job D2: HomepageRepository): override fun onLiveEventClick(view: View) {
        // WAITS(home old design betting, job D2: HomepageRepository): Analytics.logEvent("home_interaction_live")
        // WAITS(home old design betting, job D2: HomepageRepository): val position = binding.recyclerViewLive.h0(view)
        // WAITS(home old design betting, job D2: HomepageRepository): if (position == RecyclerView.NO_POSITION) return
        // WAITS(home old design betting, job D2: HomepageRepository): val item = if (binding.recyclerViewLive.adapter is LiveEventAdapter) (binding.recyclerViewLive.adapter as LiveEventAdapter).getItem(position)
        // WAITS(home old design betting, job D2: HomepageRepository): else (binding.recyclerViewLive.adapter as HomepageLiveWithOddsAdapter).getItem(position)
        // WAITS(home old design betting, job D2: HomepageRepository): item?.let { m ->
            // WAITS(home old design betting, job D2: HomepageRepository): FragmentNavigator.navigate(
                // WAITS(home old design betting, job D2: HomepageRepository): this@HomePageFragment, LiveDetailFragment.newInstance(
                    // WAITS(home old design betting, job D2: HomepageRepository): m.sportId, m.matchId, m.id
                // WAITS(home old design betting, job D2: HomepageRepository): )
            // WAITS(home old design betting, job D2: HomepageRepository): )
        // WAITS(home old design betting, job D2: HomepageRepository): }
    // WAITS(home old design betting, job D2: HomepageRepository): }

    // WAITS(home old design betting, job D2: HomepageRepository): override fun isFastTrackEnabled(): Boolean = get<Boolean>(named("feature_cb_fasttrack"))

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

    private fun showFeedbackSentPrompt() {
        Analytics.logEvent("rating_feedbackSend_impression")
        binding.apply {
            ratingLike.isVisible = false
            ratingTitle.isVisible = true
            ratingTitle.text = translationsRepository.translate("apprating.dislikeFeedbackSend.message")

            // The prompts reuse the same views, so each state sets every button's visibility and
            // listener it relies on.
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
            // Clears any drawables shown on the title by earlier states.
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
     * Ends the rating prompt through dismissRating. Only closing the first "like" prompt uses
     * postponeRating instead.
     */
    private fun dismissRatingPrompt() {
        // WAITS(home old design betting, job D2: HomepageRepository): bettingViewModel.dismissRating()
        hideRatingPrompt()
    }

    private fun onRatingLikeDismissed() {
        // WAITS(home old design betting, job D2: HomepageRepository): bettingViewModel.postponeRating()
        hideRatingPrompt()
    }

    private fun hideRatingPrompt() {
        binding.ratingPrompt.isVisible = false
    }

    // WAITS(home old design betting, job D2: HomepageRepository): private fun onTopLeaguesItemClick(view: View) {
        // WAITS(home old design betting, job D2: HomepageRepository): Analytics.logEvent("home_interaction_topLeagues")
        // WAITS(home old design betting, job D2: HomepageRepository): val position = binding.recyclerViewTopCompetitions.h0(view)
        // WAITS(home old design betting, job D2: HomepageRepository): if (position == RecyclerView.NO_POSITION) return
        // WAITS(home old design betting, job D2: HomepageRepository): val adapter = binding.recyclerViewTopCompetitions.adapter as HomepageCompetitionAdapter
        // WAITS(home old design betting, job D2: HomepageRepository): val topLeague = adapter.items?.get(position) ?: return
        // WAITS(home old design betting, job D2: HomepageRepository): // filterNotNull keeps order, so with both ids present ids[0] is the sport and ids[1] the
        // WAITS(home old design betting, job D2: HomepageRepository): // competition. If either is missing the click does nothing.
        // WAITS(home old design betting, job D2: HomepageRepository): val ids = arrayOf(topLeague.sportId, topLeague.competitionId).filterNotNull()
        // WAITS(home old design betting, job D2: HomepageRepository): if (ids.size == 2) {
            // WAITS(home old design betting, job D2: HomepageRepository): FragmentNavigator.navigate(
                // WAITS(home old design betting, job D2: HomepageRepository): this,
                // WAITS(home old design betting, job D2: HomepageRepository): CompetitionDetailFragment.newInstance(
                    // WAITS(home old design betting, job D2: HomepageRepository): ids[0],
                    // WAITS(home old design betting, job D2: HomepageRepository): topLeague.leagueId,
                    // WAITS(home old design betting, job D2: HomepageRepository): ids[1],
                    // WAITS(home old design betting, job D2: HomepageRepository): topLeague.competitionNames?.get(locale),
                    // WAITS(home old design betting, job D2: HomepageRepository): topLeague.names[locale]
                // WAITS(home old design betting, job D2: HomepageRepository): )
            // WAITS(home old design betting, job D2: HomepageRepository): )
        // WAITS(home old design betting, job D2: HomepageRepository): }
    // WAITS(home old design betting, job D2: HomepageRepository): }

    private fun refreshAll() {
        // Launched in the fragment's lifecycleScope rather than the view's, so these refreshes are
        // not cancelled when the view is destroyed. The three run concurrently.
        lifecycleScope.launch { homeRefreshUseCase() }
        lifecycleScope.launch { marathonsRefreshUseCase.refresh() }
        lifecycleScope.launch { userLoadUseCase.refresh() }
        // Marathons are only for logged-in users; when logged out the list is hidden without a
        // request.
        if (userViewModel.isLoggedIn) marathonViewModel.refresh() else binding.recyclerViewMarathons.isVisible = false
        casinoGamesViewModel.refresh()
        // WAITS(home old design betting, job D2: HomepageRepository): bettingViewModel.refresh()
    }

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
        // Without an activity no review is requested, but the prompt is still dismissed.
        // WAITS(home old design betting, job D2: HomepageRepository): activity?.let { bettingViewModel.requestReview(it) }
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
        // The contact form opens with the mobile-products subject preselected, and the prompt then
        // moves on to the feedback-sent state.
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

    // WAITS(home old design betting, job D2: HomepageRepository): /**
     // WAITS(home old design betting, job D2: HomepageRepository): * A null banner hides the view. The image id goes into imageCache before loading starts.
     // WAITS(home old design betting, job D2: HomepageRepository): */
    // WAITS(home old design betting, job D2: HomepageRepository): private fun bindKycBanner(kycBanner: KycBannerUiData?) {
        // WAITS(home old design betting, job D2: HomepageRepository): kycBanner?.let {
            // WAITS(home old design betting, job D2: HomepageRepository): imageCache.add(it.imageId)
            // WAITS(home old design betting, job D2: HomepageRepository): ImageLoader.loadImage(binding.registrationBannerImage, binding.progressBar, it.imageUrl, DiskCacheStrategy.RESOURCE)
            // WAITS(home old design betting, job D2: HomepageRepository): binding.kycBanner.setOnClickListener { onKycBannerClick(kycBanner) }
            // WAITS(home old design betting, job D2: HomepageRepository): binding.kycBanner.isVisible = true
        // WAITS(home old design betting, job D2: HomepageRepository): } ?: run { binding.kycBanner.isVisible = false }
    // WAITS(home old design betting, job D2: HomepageRepository): }

    private fun bindFooterLinks(view: View) {
        // These footer views differ by layout, so each may be missing or not a TextView; then it
        // is skipped.
        view.findViewById<View>(R.id.textView_copyright)?.let { if (it is TextView) it.text = translationsRepository.translate("about.copyright") }
        view.findViewById<View>(R.id.textView_compliance)?.let { if (it is TextView) it.text = translationsRepository.translate("homepage.compliance") }

        val clickListener = View.OnClickListener { onInfoButtonClick(it) }
        view.findViewById<ImageButton>(R.id.imageButton_anpc)?.setOnClickListener(clickListener)
        view.findViewById<ImageButton>(R.id.imageButton_joc)?.setOnClickListener(clickListener)
        view.findViewById<ImageButton>(R.id.imageButton_onjn)?.setOnClickListener(clickListener)
        view.findViewById<ImageButton>(R.id.imageButton_plus18)?.setOnClickListener(clickListener)
    }

    private fun onInfoButtonClick(view: View?) {
        // Buttons are mapped to configuration URL keys. An unknown id, missing configuration or
        // missing URL opens nothing. Only the plus18 link gets UTM parameters.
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

    // WAITS(home old design betting, job D2: HomepageRepository): private fun onKycBannerClick(kycBanner: KycBannerUiData) =
        // WAITS(home old design betting, job D2: HomepageRepository): bettingViewModel.onKycBannerClick(kycBanner.imageId, kycBanner.deeplink)

    companion object {
        fun create() = HomePageFragment()
    }
}
