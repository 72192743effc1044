package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cz.pelvalin.fortuna.fragments.base.ViewBindingFragment
import cz.pelvalin.fortuna.model.OddClickHandler
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import cz.pelvalin.fortuna.widgets.statistics.VerticalStakeBarChart
import app.core.MillionsFormatter
import app.core.SupportCalculator
import melnotro.localisation.LocalisationManager
import melnotro.matchdetail.MatchDetailProvider
import app.sport.theme.Refreshable
import melnotro.viewbinding.StakeSplitBinding as FragmentStakeSplitBinding
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.odds.data.OddsCommand
import fortuna.core.stakeSplit.StakeDistribution
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LegacyStakeSplitFragment :
    ViewBindingFragment<FragmentStakeSplitBinding>(),
    OddClickHandler.Listener,
    Refreshable,
    SwipeRefreshLayout.OnRefreshListener {
    private val oddsService: SupportCalculator by inject()
    private val localisation: LocalisationManager by inject()
    private val stakeFormatter: MillionsFormatter by inject()
    private val jalvedorViewModel: OddsViewModel by viewModel {
        parametersOf(javaClass.simpleName, TicketKind.MAIN)
    }

    private var matchDetailViewModel: MatchDetailViewModel? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentStakeSplitBinding =
        FragmentStakeSplitBinding::inflate

    /**
     * With two entries [home, away], padding gives [home, null, away], so the draw slot receives
     * null.
     */
    private fun animateChart(chart: VerticalStakeBarChart, d: StakeDistribution) {
        chart.setBarValue(d.percentage)
    }

    // Fewer than three entries means there is no draw value: keep home and away at the outer positions
    private fun padStakeDistributions(list: List<StakeDistribution>?) =
        list?.let { d ->
            if (d.size < 3) listOf(d.getOrNull(0), null, d.getOrNull(1)) else d
        }

    override fun refresh() {
        matchDetailViewModel?.refreshStakeSplitData()
    }

    private fun getParticipantLabels(data: MatchDetailModel) =
        listOf(
            data.participantH1,
            localisation.get(StringKey.STAKE_SPLIT_DRAW),
            data.participantA1,
        )

    private fun getChartViews() =
        listOf(
            binding.winStake to binding.winStakeTxt,
            binding.drawStake to binding.drawStakeTxt,
            binding.lossStake to binding.lossStakeTxt,
        )

    private fun updateStakeVisibility(
        data: List<StakeDistribution>?,
        md: MatchDetailModel,
    ) {
        val binding = this@LegacyStakeSplitFragment.binding
        // Data counts as present only when at least one entry has a non-null, non-zero percentage,
        // so a null list or all-zero percentages shows the empty message instead of the charts.
        val hasData = data?.any { it.percentage != null && it.percentage != 0.0 } == true
        binding.progressBar.visibility = View.GONE
        binding.barChartsLayout.visibility = if (hasData) View.VISIBLE else View.GONE
        binding.stakeSplitEmpty.visibility = if (hasData) View.GONE else View.VISIBLE
        // Charts are bound even when their layout is hidden, so each bar is already reset to zero
        // if data later arrives.
        bindStakeCharts(getParticipantLabels(md), padStakeDistributions(data), getChartViews())
    }

    private fun bindMarkets(mdata: MatchDetailViewModel.MarketsData?) {
        // Nothing is bound once the view binding is gone.
        bindingOrNull?.oddsButtonBar?.let { buttonBar ->
            val odds = mdata?.markets?.filterIsInstance<MarketItem>().orEmpty()
            val matchId = mdata?.matchDetail?.matchid
            // Supporting odds are disabled before the match market is looked up, even when the
            // odds list is empty.
            oddsService.disableSupportingOdds(odds, matchId, TicketKind.MAIN)
            mdata?.matchDetail?.markets
                ?.firstOrNull {
                    // Without a match-type market the button bar keeps its previous listener and
                    // odds.
                    it.isMatchMarketType
                }?.let { m1x2 ->
                    val omap =
                        HashMap<String, Any?>().apply {
                            put("marketId", m1x2.marketid)
                            put("marketName", m1x2.nameMarket)
                        }
                    buttonBar.setOnOddClickListener(OddClickHandler("prematchMarket", omap, null, m1x2, this))
                    // Only the first three odds of the market are shown.
                    buttonBar.setOddsWithPreviousValues(m1x2.odds?.take(3), TicketKind.MAIN, null, false, true)
                }
        }
    }

    private fun handleStakeData(sd: MatchDetailViewModel.StakeSplitMarketData?) {
        bindMarkets(sd?.markets)
        // Without a match detail model the stake views are not updated, so the progress bar stays
        // visible.
        sd?.markets?.matchDetail?.let {
            updateStakeVisibility(sd.stakeDistribution?.filterIsInstance<StakeDistribution>(), it)
        }
    }

    private fun setStakeText(
        textView: TextView,
        value: Double?,
    ) {
        if (value != null) {
            textView.text = stakeFormatter.formatMillions(value)
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    private fun bindStakeCharts(
        names: List<String?>,
        stake: List<StakeDistribution?>?,
        views: List<Pair<VerticalStakeBarChart, TextView>>,
    ) {
        stake?.let {
            views.forEachIndexed { index, pair ->
                pair.first.setUpLabel(names.getOrNull(index))
                // Resetting to zero without animation makes the posted animation below always grow
                // from an empty bar.
                pair.first.setBarValue(0.0, animate = false)
                stake.getOrNull(index)?.let { s ->
                    pair.first.post {
                        animateChart(pair.first, s)
                    }
                    setStakeText(pair.second, s.stake)
                } ?: run {
                    pair.first.visibility = View.GONE
                    pair.second.visibility = View.GONE
                }
            }
        }
    }

    private fun resetCharts(views: List<Pair<VerticalStakeBarChart, TextView>>) {
        views.forEach {
            it.first.setBarValue(0.0, animate = false, show = false)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        (parentFragment as? MatchDetailProvider)?.let { parent ->
            matchDetailViewModel = parent.getMatchDetailViewModel()
            matchDetailViewModel?.composeAndPublishItems("all")

            matchDetailViewModel?.publishedItems?.observe(viewLifecycleOwner) { mval ->
                bindMarkets(mval)
            }
        }

        binding.refreshLayout.setOnRefreshListener(this)
        binding.stakeSplitEmpty.text = localisation.get(StringKey.STAKE_SPLIT_PREMATCH_DATA_EMPTY)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on each resume, which rebinds and
            // re-animates the charts that onPause resets to zero.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                matchDetailViewModel?.getStakeSplitMarketData()?.collect { sval ->
                    binding.refreshLayout.isRefreshing = false
                    binding.refreshLayout.isEnabled = true
                    handleStakeData(sval)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The listener is cleared before the view is destroyed so the refresh layout no longer
        // refers to this fragment.
        binding.refreshLayout.setOnRefreshListener(null)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding.refreshLayout.isRefreshing = false
        binding.refreshLayout.clearAnimation()
        resetCharts(getChartViews())
    }

    override fun onRefresh() {
        matchDetailViewModel?.refreshStakeSplitData()
    }

    override fun onAddBet(command: OddsCommand.Add) {
        jalvedorViewModel.addOdds(command)
    }

    override fun onRemoveBet(command: OddsCommand.Remove) {
        jalvedorViewModel.removeOdds(command)
    }

    override fun isOddSelected(command: OddsCommand.IsSelected) = jalvedorViewModel.isSelected(command)

    companion object {
        fun newInstance(selected: Boolean) =
            LegacyStakeSplitFragment().apply {
                arguments =
                    Bundle().apply {
                        putBoolean("BUNDLE_SELECTED", selected)
                    }
            }
    }
}
