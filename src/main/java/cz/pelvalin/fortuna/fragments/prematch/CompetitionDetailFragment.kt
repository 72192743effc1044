/*
 * Shows a prematch competition's matches in a RecyclerView and acts as the adapter's click
 * listener. The matches come from a MatchesViewModel created with the PrematchIds in the
 * arguments. The slip comes from an OddsViewModel for the main ticket kind, which the adapter also
 * queries through isOddSelected. Row taps navigate to the match detail or the live detail, and odd
 * taps add or remove bets through that OddsViewModel. newInstance writes the argument keys that
 * the getters here read.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.asLiveData
import cz.pelvalin.fortuna.fragments.base.RecyclerNavigationFragment
import cz.pelvalin.fortuna.fragments.markets.MatchDetailFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.viewmodel.MatchesViewModel
import fortuna.core.chat.model.ScreenName
import fortuna.core.odds.data.OddsCommand
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.prematch.model.matches.MatchItem
import fortuna.feature.prematch.model.matches.PrematchIds
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import melnotro.adapters.CompetitionMatchAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The matches of one competition (old design): a note row, then one row per match with its main
 * market's odds. A tap on a row opens the match detail; a tap on an odd puts it on the main slip.
 */
class CompetitionDetailFragment :
    RecyclerNavigationFragment<CompetitionMatchAdapter>(),
    CompetitionMatchAdapter.OnMatchClickListener {

    /**
     * Read from the arguments on each access; throws if the ids were never put there.
     */
    private val prematchIds: PrematchIds
        get() = requireArguments().getParcelable(ARG_PREMATCH_IDS)!!

    /**
     * The ids are the view model's creation parameter, so the list is bound to this competition.
     */
    private val viewModel: MatchesViewModel by viewModel { parametersOf(prematchIds) }

    /**
     * Created with this class's simple name and the MAIN kind.
     */
    private val jalvedorViewModel: OddsViewModel by viewModel { parametersOf(javaClass.simpleName, TicketKind.MAIN) }

    override val ticketKind = TicketKind.MAIN
    override val webMessageSource = WebMessageSource.PREMATCH
    override val translationKey: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(arguments?.getString(ARG_COMPETITION_NAME))
        // The loading view stays until the first matches state arrives.
        viewDataState = ViewDataState.LOADING

        viewModel.matchesData.observe(viewLifecycleOwner) { state ->
            recyclerAdapter?.submitList(state.adapterItems)
            // Emptiness is judged on markets, not on the submitted items, so the empty view shows
            // whenever markets is empty, even if adapterItems is not.
            viewDataState = if (state.markets.isEmpty()) ViewDataState.EMPTY else ViewDataState.DATA
            // Ends a pull-to-refresh started through onRefresh.
            swipeRefreshLayout?.isRefreshing = false
        }
        // A change of the slip redraws the rows, so the selected odds show as selected.
        jalvedorViewModel.oddsState.asLiveData().observe(viewLifecycleOwner) {
            // Every row is rebound because selection is not part of the submitted items; the
            // adapter reads it back through isOddSelected.
            recyclerAdapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.LEAGUES)
    }

    override fun onRefresh() {
        viewModel.refreshData()
    }

    override fun createAdapter(savedInstanceState: Bundle?): CompetitionMatchAdapter {
        val ids = prematchIds
        // The ids come from the arguments; the sport and competition names may be null.
        val competitionInfo = mapOf(
            "sportId" to ids.sport,
            "sportName" to arguments?.getString(ARG_SPORT_NAME),
            "leagueId" to ids.league,
            "competitionId" to ids.competition,
            "competitionName" to arguments?.getString(ARG_COMPETITION_NAME),
        )
        return CompetitionMatchAdapter(TicketKind.MAIN, competitionInfo, translationsRepository, this)
    }

    override fun onMatchClick(matchItem: MatchItem) {
        // A row without a match id does nothing.
        val matchId = matchItem.matchid ?: return
        navigate(MatchDetailFragment.newInstance(matchId, matchItem.iconaApp, matchItem.matchName), null)
    }

    override fun onAddBet(add: OddsCommand.Add) {
        jalvedorViewModel.addOdds(add)
    }

    override fun onRemoveBet(remove: OddsCommand.Remove) {
        jalvedorViewModel.removeOdds(remove)
    }

    override fun isOddSelected(isSelected: OddsCommand.IsSelected): Boolean = jalvedorViewModel.isSelected(isSelected)

    override fun onGoLive(liveId: String, iconaApp: String?) {
        // Only the live id is forwarded; iconaApp is ignored.
        navigate(cz.pelvalin.fortuna.fragments.live.LiveDetailFragment.newInstance(liveId, null), null)
    }

    override fun onFavouriteToggled(liveMatch: LiveEventTreeItem) {
        // prematch rows show no favourite toggle
    }

    companion object {
        private const val ARG_PREMATCH_IDS = "prematchIds"
        private const val ARG_COMPETITION_NAME = "competitionName"
        private const val ARG_SPORT_NAME = "sportName"

        fun newInstance(
            sportId: String,
            leagueId: String?,
            competitionId: String,
            competitionName: String?,
            sportName: String?,
        ) = CompetitionDetailFragment().apply {
            arguments = bundleOf(
                ARG_PREMATCH_IDS to PrematchIds(sportId, leagueId, competitionId),
                ARG_COMPETITION_NAME to competitionName,
                ARG_SPORT_NAME to sportName,
            )
        }
    }
}
