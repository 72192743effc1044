/*
 * Shows match statistics for one sport in a recycler list managed by the base wrapper view. Each
 * state from the view model's matches state goes to applyState. A null state shows the empty view.
 * Otherwise the first usable state picks the sport, and createAdapter builds the matching
 * controller and installs that controller's adapter. Later states only hand their matches data to
 * that controller. User actions in the list come back through the callback fields and go to the
 * view model. The observer is passed to the matches state on attach and again on detach.
 */
package cz.pelvalin.fortuna.view.prematch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyControllerAdapter as d

import cz.pelvalin.fortuna.adapters.stats.BaseballMatchesController
import cz.pelvalin.fortuna.adapters.stats.BasketballMatchesController
import cz.pelvalin.fortuna.adapters.stats.FloorballMatchesController
import cz.pelvalin.fortuna.adapters.stats.FootballMatchesController
import cz.pelvalin.fortuna.adapters.stats.FutsalMatchesController
import cz.pelvalin.fortuna.adapters.stats.HandballMatchesController
import cz.pelvalin.fortuna.adapters.stats.HockeyMatchesController
import cz.pelvalin.fortuna.adapters.stats.SportMatchesController
import cz.pelvalin.fortuna.adapters.stats.TennisMatchesController
import cz.pelvalin.fortuna.adapters.stats.VolleyballMatchesController
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.view.BaseRecyclerWrapperView
import cz.pelvalin.fortuna.viewmodel.MatchesViewModel

import melnotro.databinding.StatsEmptyStateBinding
import melnotro.decoration.SpacingItemDecoration
import melnotro.statistics.MatchesStatsState
import melnotro.util.StatsTypeResolver
import melnotro.util.dpToPx
import androidx.lifecycle.Observer

/**
 * Displays statistics of matches for a single sport.
 */
class MatchesStatisticsView(context: Context, private val viewModel: MatchesViewModel) :
    BaseRecyclerWrapperView(context) {

    /**
     * Set only by createAdapter, and null when the sport has no controller. applyState pushes new
     * data through it.
     */
    private var controller: SportMatchesController<*>? = null
    /**
     * Resolved from a state's sport id only while the recycler has no adapter, so later states
     * never change the sport.
     */
    private var sportType: StatsType? = null

    /**
     * Kept as a field so that attach and detach pass the very same instance.
     */
    private val observer = Observer<MatchesStatsState?> {
        applyState(it)
    }

    /**
     * Sends the toggle to the view model together with the header's own type and group name.
     */
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit = { header, selected, sport ->
        viewModel.onExpandChanged(selected, sport, header.type, header.groupName)
    }
    /**
     * Does nothing, so favorite toggles have no effect from this view.
     */
    private val onFavorited: (ExpandableHeader, Boolean, StatsType) -> Unit = { _, _, _ -> }
    private val onFilterSelect: (String, Int) -> Unit = { filter, tab ->
        viewModel.onFilterSelected(filter, tab)
    }
    /**
     * Of all the controllers, only the tennis one receives this callback.
     */
    private val onSwitch: (Boolean) -> Unit = { set5 ->
        viewModel.onSwitchChanged(set5)
    }

    private fun applyState(state: MatchesStatsState?) {
        if (state == null) {
            showEmptyState()
        } else {
            // The adapter is built only once. If the sport resolves to NONE, createAdapter returns
            // null and the adapter stays null, so the next state tries to resolve the sport again.
            if (recyclerView?.adapter == null) {
                sportType = StatsTypeResolver.resolve(state.sportId())
                recyclerView?.adapter = createAdapter(null)
            }
            // A state with null matches data leaves the controller's current data in place, but
            // the content is still shown below.
            state.matchesData()?.let {
                controller?.setData(it)
            }
            showContent()
        }
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        // Both values are converted from dp to pixels for the current screen before they are
        // passed to the decoration.
        val padding = context.dpToPx(88)
        val space = context.dpToPx(12)
        recyclerView.addItemDecoration(SpacingItemDecoration(padding, space))
    }

    override fun onRetry() {
        viewModel.reload()
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration happens after the super call, which mirrors detach below, where the
        // observer goes first.
        viewModel.matchesState().j(observer)
    }

    override fun onDetachedFromWindow() {
        viewModel.matchesState().n(observer)
        super.onDetachedFromWindow()

    }

    override fun createEmptyView(inflater: LayoutInflater, parent: ViewGroup): View =
        StatsEmptyStateBinding.inflate(inflater, parent, false).apply {
            // The translations come from the base view and are looked up by key.
            title.text = translations.getValue("placeholder.nodata.title")
            message.text = translations.getValue("stats.sport.error.nodata")
        }.root

    override fun createAdapter(provider: Bundle?): d? =
        when (sportType) {
            // Also leaves the controller as null, because the also block below runs for null too.
            null, StatsType.NONE -> null
            StatsType.FOOTBALL -> FootballMatchesController(onExpand, onFilterSelect, translations, onFavorited)
            StatsType.HOCKEY -> HockeyMatchesController(onExpand, onFilterSelect, translations, onFavorited)
            // Tennis takes the switch callback in place of the filter callback.
            StatsType.TENNIS -> TennisMatchesController(onExpand, translations, onFavorited, onSwitch)
            StatsType.BASKETBALL -> BasketballMatchesController(onExpand, onFilterSelect, translations, onFavorited)
            StatsType.VOLLEYBALL -> VolleyballMatchesController(onExpand, onFilterSelect, translations, onFavorited)
            StatsType.HANDBALL -> HandballMatchesController(onExpand, onFilterSelect, translations, onFavorited)
            StatsType.BASEBALL -> BaseballMatchesController(onExpand, onFilterSelect, translations, onFavorited)
            StatsType.FLOORBALL -> FloorballMatchesController(onExpand, onFilterSelect, translations, onFavorited)
            StatsType.FUTSAL -> FutsalMatchesController(onExpand, onFilterSelect, translations, onFavorited)
        }.also {
            // Runs before ?.adapter, so the controller field always matches the latest result,
            // null included.
            controller = it
        }?.adapter

}
