/*
 * Shows the prematch matches of one sport under one filter, grouped by competition, and refreshes
 * them periodically. onCreate reads the arguments and builds a timer whose ticks call loadMatches.
 * onViewCreated restores which groups were expanded. onStart sets the loading state and registers
 * the observers, and the first load waits for a favourite-competitions result. Each result is
 * flattened into (params, competition) pairs, sorted, pushed to the adapter, and then schedules
 * the next timer period. onStop stops the timer, keeps the list layout state, cancels the
 * subscription and removes the observers, so the next onStart begins afresh.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import cz.pelvalin.fortuna.fragments.base.RecyclerNavigationFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailFragment
import cz.pelvalin.fortuna.fragments.markets.MatchDetailFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.prematch.response.FavouriteItem
import cz.pelvalin.fortuna.model.prematch.response.Matches
import cz.pelvalin.fortuna.repository.FavouritesRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import cz.pelvalin.fortuna.viewmodel.PrematchSportsViewModel
import cz.pelvalin.fortuna.viewmodel.UserViewModel
import cz.pelvalin.fortuna.viewmodel.factory.FavouriteCompetitionsViewModel
import cz.pelvalin.fortuna.viewmodel.factory.FavouritesViewModel

import fortuna.core.odds.data.OddsCommand
import fortuna.core.ticket.data.TicketKind
import fortuna.core.utils.ClockTimer
import fortuna.feature.prematch.model.matches.CompMatchesItem
import fortuna.feature.prematch.model.matches.MatchItem

import melnotro.adapters.MatchListAdapter
import melnotro.callback.CallWrapper
import okhttp3.ResponseBody
import melnotro.parsers.MatchesSortingParser
import app.navhost.NavHostFragment.TitleListener
import app.core.RecyclerViewUtils
import app.core.SupportCalculator

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import retrofit2.Call

class LeaguesFilteredMatchesFragment : RecyclerNavigationFragment<MatchListAdapter>(),
    MatchListAdapter.MatchClickListener,
    TitleListener {

    private val prematchSportsViewModel by viewModel<PrematchSportsViewModel>()
    private val favouriteCompetitionsViewModel by viewModel<FavouriteCompetitionsViewModel>()
    private val favouritesViewModel by viewModel<FavouritesViewModel>()
    /**
     * Expanded group ids handed to the adapter on every update; restored in onViewCreated from
     * "expandedIds", otherwise set to an empty map there, so it must not be read before
     * onViewCreated.
     */
    private lateinit var expandedGroupsId: HashMap<String, Set<String>>
    private val jalvedorViewModel by viewModel<OddsViewModel> {
        parametersOf(javaClass.simpleName, TicketKind.MAIN)
    }
    private val matchesRepository: SupportCalculator by inject()
    private val oddsState by lazy { jalvedorViewModel.oddsState.asLiveData() }
    private lateinit var sportId: String
    private lateinit var filterId: String
    /**
     * Handle of the current matches subscription; an active one is cancelled before a new load and
     * in onStop, so at most one is kept here.
     */
    private var matchesJob: CallWrapper? = null
    private lateinit var clockTimer: ClockTimer
    private var sportName: String? = null
    /**
     * Layout manager state captured in onStop and applied once, after the next result, only when
     * no saved scroll state exists; it is then cleared.
     */
    private var savedLayoutState: Parcelable? = null
    /**
     * Favourite competitions from the last Success state; compared by id against each
     * competition's competitionid when sorting.
     */
    private var favourites: List<FavouriteItem> = emptyList()
    override val ticketKind: TicketKind = TicketKind.MAIN
    override val webMessageSource: WebMessageSource = WebMessageSource.PREMATCH

    override val translationKey: String? = null

    companion object {
        /**
         * The keys here must match the ones read in onCreate, including the lowercase "sportid".
         */
        fun newInstance(sportId: String, filterId: String, sportName: String?) =
            LeaguesFilteredMatchesFragment().apply {
                arguments = bundleOf(
                    "sportid" to sportId,
                    "filterId" to filterId,
                    "sportName" to sportName,
                )
            }
    }

    /**
     * Reads filterId, so this relies on onCreate having set it first.
     */
    override fun createAdapter(savedState: Bundle?): MatchListAdapter {
        return MatchListAdapter(
            recyclerView,
            filterId,
            this,
            translationsRepository,
            matchesRepository
        )
    }

    /**
     * Params shared by every competition of one Matches item; filterId is always set, and a null
     * item gives null for the other four values.
     */
    private fun getMatchParams(item: Matches?) =
        hashMapOf(
            "filterId" to filterId,
            "sportId" to item?.sportid,
            "sportName" to item?.nameSport,
            "leagueId" to item?.leagueid,
            "leagueName" to item?.nameLeague
        )

    private fun loadMatches() {
        // Nothing is loaded while the fragment is not attached to an activity.
        if (activity == null) {
            return
        }
        if (matchesJob?.isActive == true) {
            matchesJob?.cancel()
        }

        matchesJob =
            prematchSportsViewModel.subscribeMatches(sportId, filterId, object :
                MatchesSortingParser() {

                // Puts favourite competitions first: if a is a favourite and b is not, this
                // returns -1 and a sorts ahead; two favourites or two non-favourites compare
                // equal.
                private fun compareByFavourite(
                    a: Pair<HashMap<String, String?>, CompMatchesItem>,
                    b: Pair<HashMap<String, String?>, CompMatchesItem>
                ): Int {
                    val isAFavourite = favourites.find { a.second.competitionid == it.id } != null
                    val isBFavourite = favourites.find { b.second.competitionid == it.id } != null
                    return when {
                        isAFavourite == isBFavourite -> 0
                        isAFavourite -> -1
                        else -> 1
                    }
                }

                // Two Matches with 2 and 1 competitions give 3 pairs, and the first two pairs
                // share one params map; a null competitions list adds no pairs.
                private fun handleMatches(items: List<Matches>?) {
                    val pairs = mutableListOf<Pair<HashMap<String, String?>, CompMatchesItem>>()
                    items?.map { getMatchParams(it) to it.competitions }
                        ?.map { (p, c) ->
                            c?.map {
                                p to it
                            } ?: emptyList()
                        }
                        ?.flatten()
                        ?.forEach {
                            pairs.add(it)
                        }
                    if (pairs.isNotEmpty()) {
                        // The favourite-first order is applied only for an adult user.
                        if (userViewModel.isAdult) {
                            pairs.sortWith { a, b -> compareByFavourite(a, b) }
                        }
                        matchesRepository.disableSupportingOdds(
                            pairs.flatMap { it.second.matches ?: emptyList() },
                            null,
                            TicketKind.MAIN
                        )
                        // sortWith is stable, so after this sort the favourite-first order remains
                        // only among pairs with the same competitionOrder.
                        if (pairs.size > 1) {
                            pairs.sortWith(compareBy { it.second.competitionOrder })
                        }
                        if (pairs.size > 1) {
                            pairs.sortWith(compareBy { it.second.competitionOrder })
                        }
                        // The adapter is updated only when there are pairs; an empty result only
                        // switches the state to EMPTY.
                        recyclerAdapter?.updateData(filterId, pairs, expandedGroupsId)
                    }
                    viewDataState = if (pairs.isNotEmpty()) ViewDataState.DATA else ViewDataState.EMPTY
                    // The next period is scheduled after every parsed result, empty or not, but
                    // not after onError or onException, which only set EMPTY.
                    clockTimer.schedulePeriod()
                    if (hasSavedScrollState()) {
                        restoreScrollState()
                    } else if (savedLayoutState != null) {
                        recyclerView?.layoutManager?.onRestoreInstanceState(savedLayoutState)
                        savedLayoutState = null
                    }
                }

                override fun onData(data: Any?) {
                    // The parser result is cast to a list of Matches; null reaches handleMatches
                    // and ends up as the EMPTY state.
                    handleMatches(data as List<Matches>?)
                }

                override fun onError(statusCode: Int, errorBody: ResponseBody?, message: String) {
                    viewDataState = ViewDataState.EMPTY
                }

                override fun onException(call: Call<*>, t: Throwable) {
                    viewDataState = ViewDataState.EMPTY
                }
            })
    }

    private fun reloadAdapter() {
        // Adds the selections to the ticket again, then redraws every row, because any row may
        // show a changed selection.
        recyclerAdapter?.addAllToTicket()
        recyclerAdapter?.notifyDataSetChanged()
    }

    /**
     * A manual refresh reloads at once, cancelling any running subscription.
     */
    override fun onRefresh() {
        loadMatches()
    }

    override fun onMatchClick(compMatchesItem: CompMatchesItem, match: MatchItem?) {
        // A null match or a null matchid does nothing; otherwise persistentData.isNewDesign()
        // decides which detail screen opens.
        if (match == null) return
        match.matchid?.let {
            if (persistentData.isNewDesign()) {
                navigate(
                    PrematchDetailFragment.newInstance(
                        it, compMatchesItem.iconaApp, match.matchName
                    ), null
                )
            } else {
                navigate(
                    MatchDetailFragment.newInstance(
                        it, compMatchesItem.iconaApp, match.matchName
                    ), null
                )
            }
        }
    }

    override fun onLiveClick(liveId: String, matchName: String?) {
        navigate(LiveDetailFragment.newInstance(liveId, matchName), null)
    }

    /**
     * The odds callbacks pass straight to the odds view model created for this class name and the
     * MAIN ticket.
     */
    override fun isOddSelected(command: OddsCommand.IsSelected): Boolean {
        return jalvedorViewModel.isSelected(command)
    }

    override fun onAddBet(command: OddsCommand.Add) {
        jalvedorViewModel.addOdds(command)
    }

    override fun onRemoveBet(command: OddsCommand.Remove) {
        jalvedorViewModel.removeOdds(command)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing sport or filter ids throw, while sportName may be absent and is then only passed
        // to analytics as null.
        requireArguments().let { bundle ->
            sportId = bundle.getString("sportid")
                ?: throw IllegalArgumentException("Missing sport id argument")
            filterId = bundle.getString("filterId")
                ?: throw IllegalArgumentException("Missing filter id argument")
            sportName = bundle.getString("sportName")
        }

        // Every tick reloads the matches; ticks follow schedulePeriod in handleMatches and end
        // with stopTicking in onStop.
        clockTimer = object : ClockTimer(120000) {
            override fun onTick(tick: Int) {
                loadMatches()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the clock for good; onStop only stops ticking, because the timer is reused after
        // the next onStart.
        clockTimer.clearClock()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key that onViewCreated reads back into expandedGroupsId.
        recyclerAdapter?.expandedGroups?.also {
            outState.putSerializable("expandedIds", it)
        }
    }

    override fun onStart() {
        super.onStart()

        // Passes null data with the current expanded groups before the LOADING state is set and a
        // new load begins.
        recyclerAdapter?.updateData(filterId, null, expandedGroupsId)

        viewDataState = ViewDataState.LOADING
        // Every odds state change re-adds selections to the ticket and redraws all rows. The observer
        // is removed in onStop, so it is registered once per start.
        oddsState.observe(viewLifecycleOwner) {
            reloadAdapter()
        }
        // Observed with the fragment as owner and removed in onStop; Success stores the favourites
        // and then loads, Error loads with the favourites already held, and other states are
        // ignored.
        favouriteCompetitionsViewModel.competitions.observe(this) {
            when (it) {
                is FavouritesRepository.State.Success -> {
                    favourites = it.data
                    loadMatches()
                }
                is FavouritesRepository.State.Error -> {
                    loadMatches()
                }
                else -> Unit
            }
        }
    }

    override fun onStop() {
        super.onStop()
        clockTimer.stopTicking()

        // Kept before the subscription is cancelled, so the list position can be restored after
        // the next load.
        savedLayoutState = recyclerView?.layoutManager?.onSaveInstanceState()

        if (matchesJob?.isActive == true) {
            matchesJob?.cancel()
        }
        matchesJob = null
        favouriteCompetitionsViewModel.competitions.removeObservers(this)
        oddsState.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logSportScreenView(
            activity,
            "prematchLeagues",
            sportName
        )

        savedInstanceState?.getSerializable("expandedIds")?.also {
            // Only a HashMap is taken, and it is cast without checking its keys or values.
            if (it is HashMap<*, *>) {
                expandedGroupsId = it as HashMap<String, Set<String>>
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // While the view is at least STARTED, each loadingFlow emission refreshes the
            // favourites view model.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                userViewModel.loadingFlow.collect {
                    favouritesViewModel.refresh()
                }
            }
        }

        // Runs after the restore attempt, so a restored map is kept and only a missing one is
        // replaced.
        if (!::expandedGroupsId.isInitialized) {
            expandedGroupsId = hashMapOf()
        }
    }

    override fun setTitle(title: String) {
        recyclerView?.apply {
            // A title equal to this fragment's filterId scrolls the list back to the top; other
            // titles are ignored.
            if (filterId == title) {
                RecyclerViewUtils.scrollToTop(this)
            }
        }
    }
}
