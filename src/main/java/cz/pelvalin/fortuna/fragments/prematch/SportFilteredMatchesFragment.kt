/*
 * Shows the prematch sports for one filter as an expandable list built by a
 * FilteredSportsController, and lets the user pick odds and open match, live or search pages. Each
 * start observes the favourites and refreshes them; their result either reloads the sports through
 * requestData or only re-sorts the current list through refreshSports. requestData orders the
 * sports by the shared sports list's order and attaches icons, then sortSportListAndSet moves
 * favourites first off the main thread and hands the list to the controller. The expandedSports
 * map is restored from saved state, given to the controller, and matches for expanded sports reach
 * the controller through observeData. A ClockTimer whose ticks call requestData is rescheduled
 * after each list update, stopped in onStop and cleared in onDestroy with the coroutine job.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.asLiveData
import app.core.RecyclerViewUtils
import app.core.SupportCalculator
import app.navhost.NavHostFragment
import com.airbnb.epoxy.EpoxyControllerAdapter
import cz.pelvalin.fortuna.adapters.FilteredSportsController
import cz.pelvalin.fortuna.fragments.base.RecyclerNavigationFragment
import cz.pelvalin.fortuna.fragments.home.SearchFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailFragment
import cz.pelvalin.fortuna.fragments.markets.MatchDetailFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.prematch.response.FavouriteItem
import cz.pelvalin.fortuna.model.prematch.response.SportOverview
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.FavouritesRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import cz.pelvalin.fortuna.viewmodel.PrematchSportsViewModel
import cz.pelvalin.fortuna.viewmodel.factory.FavouriteSportsViewModel
import fortuna.core.odds.data.OddsCommand
import fortuna.core.ticket.data.TicketKind
import fortuna.core.utils.ClockTimer
import fortuna.feature.prematch.model.matches.PrematchIds
import melnotro.result.ApiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SportFilteredMatchesFragment :
    RecyclerNavigationFragment<EpoxyControllerAdapter>(),
    NavHostFragment.TitleListener,
    FilteredSportsController.Listener {

    companion object {

        /**
         * Both values may be null; onCreate reads them back, and getString with a default turns a
         * missing or null filterId into "".
         */
        fun newInstance(filterId: String?, sportsKey: String?): SportFilteredMatchesFragment {
            return SportFilteredMatchesFragment().apply {
                arguments = bundleOf(
                    "filterId" to filterId,
                    "toolbarTitleKey" to sportsKey
                )
            }
        }
    }

    override val ticketKind: TicketKind = TicketKind.MAIN
    override val webMessageSource: WebMessageSource = WebMessageSource.PREMATCH
    private val toolbarSubtitle: String? = null
    /**
     * toolbarSubtitle is never assigned, so this always yields null.
     */
    override val translationKey: String? get() = toolbarSubtitle
    override val titleResId: Int = R.style.ToolbarTheme

    private lateinit var filterId: String
    private var toolbarTitle: String? = null
    /**
     * The same map instance is handed to the controller in createAdapter, and the controller's
     * expandedData is saved under "collapsedIds".
     */
    private lateinit var expandedSports: MutableMap<String, Boolean>
    private var sportsController: FilteredSportsController? = null
    /**
     * Each pair holds the sport's icon from the shared sports list (null if the sport is not found
     * there) and its overview, in sport order.
     */
    private var sportList: List<Pair<String?, SportOverview>>? = null
    /**
     * Set on every requestData call; onStart compares it with the current time to choose between a
     * full reload and a re-sort.
     */
    private var lastRequestTime: Long? = null

    private val prematchViewModel by viewModel<PrematchSportsViewModel>()
    private val favouriteSportsViewModel by viewModel<FavouriteSportsViewModel>()
    private val jalvedorViewModel by viewModel<OddsViewModel>(parameters = { parametersOf(this::class.java.simpleName, TicketKind.MAIN) })
    private val eventTracker by inject<SupportCalculator>()
    /**
     * Lazy, so the same LiveData is observed again on each onStart and cleared in each onStop.
     */
    private val oddsState by lazy { jalvedorViewModel.oddsState.asLiveData() }
    private var oddsEnabled: Boolean = false
    override val usesToolbar: Boolean get() = oddsEnabled
    private val analyticsScreenName: String = "prematchSportsEvents"
    private val job = SupervisorJob()
    /**
     * Runs on the main thread; cancelling job in onDestroy also drops any sort still in progress.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    private val refreshTimer = object : ClockTimer(120 * 1000) {
        override fun onTick(ticks: Int) {
            requestData()
        }
    }

    private var favourites: List<FavouriteItem> = emptyList()
    /**
     * sortedWith is stable, so favourites move first while the sport order stays within each
     * group: [A(1), B(2), C(3)] with favourite C becomes [C, A, B].
     */
    private val pairComparator =
        Comparator<Pair<String?, SportOverview>> { pair1, pair2 -> compareSportsByFavourite(pair1, pair2) }
    private val overviewComparator =
        Comparator<SportOverview> { key1, key2 -> compareSportsByOrder(key1, key2) }

    override fun createAdapter(savedInstanceState: Bundle?): EpoxyControllerAdapter {
        // Reuses the existing controller's adapter when the view is recreated, so its state
        // survives; the first call needs filterId and expandedSports, which onCreate sets.
        return sportsController?.adapter ?: FilteredSportsController(
            this,
            translationsRepository,
            eventTracker,
            filterId,
            expandedSports
        ).also { sportsController = it }
            .adapter
    }

    override fun requestMatches(sportId: String, filterId: String?) {
        // Only the sport id is given; the other PrematchIds parts stay null.
        prematchViewModel.loadFilteredMatches(PrematchIds(sportId, null, null, null), filterId)
    }

    override fun onSportExpanded(sportId: String) {
        prematchViewModel.collapseSport(sportId)
    }

    override fun onLiveRequested(liveEventId: String, sportId: String?) {
        navigate(LiveDetailFragment.newInstance(liveEventId, sportId), null)
    }

    override fun onRefresh() {
        requestData()
    }

    override fun setTitle(title: String?) {
        // Scrolls to the top only when the given title equals this page's filterId.
        recyclerView?.takeIf { filterId == title }?.let(RecyclerViewUtils::scrollToTop)
    }

    override fun onMatchDetails(matchId: String?, sportId: String?, competitionId: String?) {
        // A null matchId opens nothing; otherwise the new or old detail page is chosen by the
        // persisted design flag.
        matchId?.let {
            if (persistentData.isNewDesign()) {
                navigate(PrematchDetailFragment.FACTORY.newInstance(it, sportId, competitionId), null)
            } else {
                navigate(MatchDetailFragment.newInstance(it, sportId, competitionId), null)
            }
        }
    }

    override fun isOddSelected(item: OddsCommand.IsSelected): Boolean = jalvedorViewModel.isSelected(item)

    override fun onAddBet(item: OddsCommand.Add) {
        jalvedorViewModel.addOdds(item)
    }

    override fun onRemoveBet(item: OddsCommand.Remove) {
        jalvedorViewModel.removeOdds(item)
    }

    private fun observeData() {
        // Keeps the sports list active so its current value can be used for icons and ordering; each page
        // observes the shared list with an observer of its own (LiveData refuses one observer under two lifecycles)
        prematchViewModel.sports.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<Any?> { override fun onChanged(value: Any?) {} })

        // Each emission replaces the controller's matches for expanded sports and rebuilds its
        // models.
        prematchViewModel.expandedSports.asLiveData().observe(viewLifecycleOwner) {
            sportsController?.matches = it
            sportsController?.requestModelBuild()
        }
    }

    override fun popBackStack() {
        // Overridden to scroll back to the first item instead of leaving the page.
        recyclerView?.smoothScrollToPosition(0)
    }

    private fun disableSupportingOdds() {
        sportsController?.disableSupportingOdds()
    }

    private fun requestData() {
        // Timer ticks and observers can arrive while no view exists, and viewLifecycleOwner throws
        // without one.
        if (view == null || activity == null) {
            return
        }

        lastRequestTime = System.currentTimeMillis()

        prematchViewModel.loadSports(filterId).observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiState.Data -> {
                    // Sorted by order before pairing: orders 3, 1 and an unknown sport
                    // (Int.MAX_VALUE) give 1, 3, unknown.
                    sportList = result.content.sortedWith(overviewComparator)
                        .map { sportOverview ->
                            Pair(
                                prematchViewModel.sports.value?.firstOrNull { it.id == sportOverview.sportId }?.icon,
                                sportOverview
                            )
                        }
                    sortSportListAndSet()
                    viewDataState = ViewDataState.DATA
                    // Matches are reloaded only when some sport is expanded.
                    if (expandedSports.isNotEmpty()) {
                        prematchViewModel.loadExpandedSports(expandedSports, filterId)
                    }
                }

                is ApiState.Empty -> viewDataState = ViewDataState.LOADING
                is ApiState.Error -> {
                    result.errorMessage
                    viewDataState = ViewDataState.EMPTY
                }
                is ApiState.Loading -> viewDataState = ViewDataState.LOADING
            }
        }
    }

    private fun refreshSports() {
        // With sports already in the controller, only logged-in users get a re-sort and nothing
        // else happens; the let block returns Unit, so requestData runs only when the controller
        // has no sports yet.
        sportsController?.sports?.let {
            if (userViewModel.isLoggedIn) {
                sortSportListAndSet()
            }
        } ?: requestData()
    }

    private fun sortSportListAndSet() {
        // Sorting runs on Default, then the controller is updated on Main, and the refresh timer
        // is rescheduled after each update.
        coroutineScope.launch(Dispatchers.Default) {
            val sortedList = sportList?.sortedWith(pairComparator)
            withContext(Dispatchers.Main) {
                sportsController?.sports = sortedList
                sportsController?.requestModelBuild()
                refreshTimer.schedulePeriod()
            }
        }
    }

    private fun compareSportsByFavourite(
        firstPair: Pair<String?, SportOverview>,
        secondPair: Pair<String?, SportOverview>
    ): Int {
        // Membership is found by scanning favourites on every comparison, matching on sportId.
        val isFirstFavourite = favourites.any { favourite -> favourite.sportId == firstPair.second.sportId }
        val isSecondFavourite = favourites.any { favourite -> favourite.sportId == secondPair.second.sportId }
        return when {
            // Equal favourite status returns 0 so the stable sort keeps the earlier sport order.
            isFirstFavourite == isSecondFavourite -> 0
            isFirstFavourite -> -1
            else -> 1
        }
    }

    private fun compareSportsByOrder(sportOverview1: SportOverview, sportOverview2: SportOverview): Int {
        val order1 = getSportOrder(sportOverview1)
        val order2 = getSportOrder(sportOverview2)
        // Plain comparison of the two orders, e.g. 2 vs 5 gives -1 and 5 vs 5 gives 0.
        return if (order1 == order2) {
            0
        } else {
            if (order1 < order2) {
                -1
            } else {
                1
            }
        }
    }

    private fun getSportOrder(sportOverview: SportOverview): Int {
        // Int.MAX_VALUE when the shared list has no value yet or lacks the sport; if it is null,
        // every sport compares equal and the loaded order stays.
        return prematchViewModel.sports.value?.firstOrNull { it.id == sportOverview.sportId }?.order ?: Int.MAX_VALUE
    }

    /**
     * Lifecycle Functions
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.filterId = requireArguments().getString("filterId", "")
        this.toolbarTitle = requireArguments().getString("toolbarTitleKey")
        (savedInstanceState?.getSerializable("collapsedIds") as? HashMap<String, Boolean>)?.let { expandedSports = it }
        // Without saved state the map starts empty, so createAdapter can always use it.
        if (!this::expandedSports.isInitialized) {
            expandedSports = HashMap()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Guards against adding a second search item when the menu already contains one.
        if (menu.findItem(R.id.action_search) == null) {
            inflater.inflate(R.menu.toolbar_main_search, menu)
            menu.findItem(R.id.action_search)?.setOnMenuItemClickListener { item -> onSearchMenuItemClicked(item) }
        }
    }

    private fun onSearchMenuItemClicked(item: MenuItem): Boolean {
        navigate(SearchFragment("prematchSports"), null)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending sorts and clears the refresh timer for good.
        job.cancel()
        refreshTimer.clearClock()
    }

    override fun onResume() {
        super.onResume()
        // The title key is translated again on every resume.
        toolbarTitle?.let { setToolbarTitle(translationsRepository.translate(it)) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        sportsController?.expandedData?.let { outState.putSerializable("collapsedIds", it as HashMap<String, Boolean>) }
    }

    override fun onStart() {
        super.onStart()
        // Shows loading only when the controller has no sports yet.
        if (sportsController?.sports == null) viewDataState = ViewDataState.LOADING
        // Any odds state change makes the controller disable supporting odds.
        oddsState.observe(viewLifecycleOwner) { disableSupportingOdds() }
        favouriteSportsViewModel.sports.observe(
            viewLifecycleOwner,
        ) { state ->
            when (state) {
                is FavouritesRepository.State.Success -> {
                    favourites = state.data
                    // A request 90 s ago only re-sorts with the new favourites; one 150 s ago, or
                    // none yet, triggers a full reload.
                    lastRequestTime?.let {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - it > 120_000) {
                            requestData()
                        } else {
                            refreshSports()
                        }
                    } ?: requestData()
                }

                is FavouritesRepository.State.Error -> {
                    // The sports still load after an error, sorted with the favourites held
                    // before.
                    requestData()
                }

                else -> {}
            }
        }
        // Nothing else loads the favourites on this page, and the first request waits for them.
        favouriteSportsViewModel.refresh()
    }

    override fun onStop() {
        super.onStop()
        // Stops the refresh ticks while the page is not visible; onStart's favourites result
        // restarts loading.
        refreshTimer.stopTicking()
        // onStart registers new favourites and odds observers each time, so the old ones are removed
        // here to avoid duplicate callbacks.
        favouriteSportsViewModel.sports.removeObservers(viewLifecycleOwner)
        oddsState.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the screen view once per created view, then starts observing the shared data.
        Analytics.logScreenView(activity, analyticsScreenName)
        observeData()
    }
}
