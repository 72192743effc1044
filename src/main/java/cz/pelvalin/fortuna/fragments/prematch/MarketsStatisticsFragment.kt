/*
 * Shows a match's per-sport statistics markets in a recycler list, fed by the match-detail view
 * model that the parent fragment provides. Once the view exists, the fragment observes the view
 * model's statistics state. The first successful load picks the sport, builds the matching Epoxy
 * controller and attaches its adapter, and each later success pushes new data into that
 * controller. User actions in the list (expand, favourite, filter) flow back through three
 * callbacks into the view model, while error and empty states switch between the placeholder,
 * loading view and refresh spinner.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import cz.pelvalin.fortuna.adapters.stats.BaseballMarketsController
import cz.pelvalin.fortuna.adapters.stats.BasketballMarketsController
import cz.pelvalin.fortuna.adapters.stats.FloorballMarketsController
import cz.pelvalin.fortuna.adapters.stats.FootballMarketsController
import cz.pelvalin.fortuna.adapters.stats.FutsalMarketsController
import cz.pelvalin.fortuna.adapters.stats.HandballMarketsController
import cz.pelvalin.fortuna.adapters.stats.HockeyMarketsController
import cz.pelvalin.fortuna.adapters.stats.SportMarketsController
import cz.pelvalin.fortuna.adapters.stats.TennisMarketsController
import cz.pelvalin.fortuna.adapters.stats.VolleyballMarketsController
import cz.pelvalin.fortuna.fragments.base.RecyclerFragment
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.baseball.match.BaseballMatch
import cz.pelvalin.fortuna.model.statistics.sport.basketball.match.BasketballMatch
import cz.pelvalin.fortuna.model.statistics.sport.floorball.match.FloorballMatch
import cz.pelvalin.fortuna.model.statistics.sport.football.match.FootballMatch
import cz.pelvalin.fortuna.model.statistics.sport.futsal.match.FutsalMatch
import cz.pelvalin.fortuna.model.statistics.sport.handball.match.HandballMatch
import cz.pelvalin.fortuna.model.statistics.sport.hockey.match.HockeyMatch
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.TennisMatch
import cz.pelvalin.fortuna.model.statistics.sport.volleyball.match.VolleyballMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import melnotro.decoration.SectionSpacingDecoration
import melnotro.observer.UiEventObserver
import melnotro.result.ApiState
import melnotro.matchdetail.MatchDetailProvider
import melnotro.matchdetail2.MatchDetailStatistics
import app.sport.theme.Refreshable
import app.core.SportBackgroundResolver
import melnotro.utils.dpToPx
import melnotro.viewbinding.PlaceholderNodataBinding
import java.util.Locale

/**
 * Acts both as a recycler screen whose adapter comes from an Epoxy controller and as a
 * Refreshable, so a host can mark its markets as selected.
 */
class MarketsStatisticsFragment : RecyclerFragment<EpoxyControllerAdapter>(), Refreshable {

    /**
     * Reads viewModel when invoked, not when the lambda is created, so after onDestroyView nulls
     * it an expand or collapse does nothing.
     */
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit =
        { h, isExpanded, statsType ->
            viewModel?.setStatisticsCollapsed(isExpanded, statsType, h.type, h.groupName)
        }

    /**
     * Names are lowercased with Locale.ROOT so the logged strings do not depend on the device
     * language. Analytics is logged before the request, and it is logged even when viewModel is
     * already null.
     */
    private val onFavorited: (ExpandableHeader, Boolean, StatsType) -> Unit =
        { h, isSelected, statsType ->
            Analytics.logStatsFavourite(
                statsType.name.lowercase(Locale.ROOT),
                h.type.name.lowercase(Locale.ROOT),
                isSelected,
            )
            viewModel?.requestStatistics(isSelected, statsType, h.type, h.groupName)
        }

    /**
     * Forwards a table filter choice for the given group; only the non-tennis controllers receive
     * this callback.
     */
    private val onFilterSelect: (String, Int) -> Unit =
        { groupName, value ->
            viewModel?.setTableFilterValue(groupName, value)
        }

    /**
     * Taken from the parent MatchDetailProvider in onViewCreated and cleared in onDestroyView,
     * which turns the three callbacks above into no-ops.
     */
    private var viewModel: MatchDetailViewModel? = null
    /**
     * Starts from the fragment arguments and becomes true once refresh() is called; it is
     * re-applied to the controller on every successful load.
     */
    private var isSelected: Boolean = false

    /**
     * Must be set before createAdapter runs, because createAdapter chooses the controller only
     * from this value.
     */
    private var sportType: StatsType? = null

    /**
     * Holds the controller built for the current sport; null until the first successful load
     * resolves a supported sport.
     */
    private var controller: SportMarketsController? = null

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        // Both spacing values are given in dp and converted to pixels here, so they scale with
        // screen density.
        recyclerView.addItemDecoration(SectionSpacingDecoration(dpToPx(88), dpToPx(24)))
    }

    /**
     * If no controller exists yet, the flag is only stored, and onSuccess applies it once a
     * controller has been created.
     */
    override fun refresh() {
        isSelected = true
        controller?.selected = isSelected
    }

    /**
     * The safe cast adds the top-alignment rule only when the title sits in a RelativeLayout; any
     * other parent keeps its default position.
     */
    override fun inflateNoDataView(inflater: LayoutInflater, container: ViewGroup): View {
        return PlaceholderNodataBinding.inflate(inflater, container, false).let {
            it.noDataTitle.apply {
                text = translationsRepository.get("placeholder.nodata.title")
                (layoutParams as? RelativeLayout.LayoutParams)?.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            it.noDataDescription.apply {
                text = translationsRepository.get("stats.sport.error.nodata")
            }
            it.root
        }
    }

    /**
     * The saved state is ignored. Each call replaces the controller, and any sport without a
     * branch leaves controller null, so this returns null and no adapter gets attached.
     */
    override fun createAdapter(savedInstanceState: Bundle?): EpoxyControllerAdapter? {
        controller = when (sportType) {
            StatsType.TENNIS -> TennisMarketsController(onExpand, onFavorited, translationsRepository)
            StatsType.BASKETBALL -> BasketballMarketsController(onExpand, onFilterSelect, onFavorited, translationsRepository)
            StatsType.HANDBALL -> HandballMarketsController(onExpand, onFilterSelect, onFavorited, translationsRepository)
            StatsType.VOLLEYBALL -> VolleyballMarketsController(onExpand, onFilterSelect, onFavorited, translationsRepository)
            StatsType.HOCKEY -> HockeyMarketsController(onExpand, onFilterSelect, onFavorited, translationsRepository)
            StatsType.FOOTBALL -> FootballMarketsController(onExpand, onFilterSelect, onFavorited, translationsRepository)
            StatsType.BASEBALL -> BaseballMarketsController(onExpand, onFilterSelect, onFavorited, translationsRepository)
            StatsType.FLOORBALL -> FloorballMarketsController(onExpand, onFilterSelect, onFavorited, translationsRepository)
            StatsType.FUTSAL -> FutsalMarketsController(onExpand, onFilterSelect, onFavorited, translationsRepository)
            StatsType.NONE, null -> null
            // the other sports' lines wait (above); until they are back no controller is made for them
            else -> null
        }

        return controller?.adapter
    }

    /**
     * Unlike refresh(), this reloads data; the outcome returns through the observer, whose
     * handlers are the ones that stop the spinner.
     */
    override fun onRefresh() {
        viewModel?.refreshData()
    }

    /**
     * The adapter is cleared before super so the next view starts with no adapter, which makes
     * onSuccess build a fresh controller.
     */
    override fun onDestroyView() {
        recyclerView?.adapter = null
        viewModel = null
        super.onDestroyView()
    }

    /**
     * Nothing is observed unless the parent fragment is a MatchDetailProvider, so with any other
     * parent the list stays unfed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (parentFragment as? MatchDetailProvider)?.let {
            viewModel = it.matchDetailViewModel
            // A missing argument bundle or key falls back to false.
            isSelected = arguments?.getBoolean(IS_MARKETS_SELECTED) ?: false

            (viewModel?.itemsComposer as LiveData<ApiState<MatchDetailStatistics<*>>>?)?.observe(
                viewLifecycleOwner,
                object : UiEventObserver<MatchDetailStatistics<*>>() {
                    // Runs for each successful statistics state, and only while the view lifecycle
                    // is active.
                    override fun onSuccess(data: MatchDetailStatistics<*>?) {
                        // The adapter is built lazily on the first successful load, because the
                        // sport is resolved from the match's sport code (ikonaApp). If that code maps
                        // to NONE or null, createAdapter returns null, the adapter stays unset, and the next
                        // success tries again. After onDestroyView clears the adapter, the next
                        // view rebuilds it here.
                        if (recyclerView?.adapter == null) {
                            val parent = parentFragment as? MatchDetailProvider
                            // Only a null from the resolver falls through to the match class. For
                            // example, a null code with a HockeyMatch gives HOCKEY and a
                            // HockeyMarketsController, while a resolved NONE is kept and yields no
                            // adapter.
                            sportType = SportBackgroundResolver.INSTANCE.toStatsType(viewModel?.ikonaAppState?.value)
                                // the statistics can come before the match (its sport): then the statistics' own sport
                                ?: when (data?.match) {
                                    is FootballMatch -> StatsType.FOOTBALL
                                    is BasketballMatch -> StatsType.BASKETBALL
                                    is HandballMatch -> StatsType.HANDBALL
                                    is VolleyballMatch -> StatsType.VOLLEYBALL
                                    is HockeyMatch -> StatsType.HOCKEY
                                    is FloorballMatch -> StatsType.FLOORBALL
                                    is TennisMatch -> StatsType.TENNIS
                                    is BaseballMatch -> StatsType.BASEBALL
                                    is FutsalMatch -> StatsType.FUTSAL
                                    else -> null
                                }

                            // Passes null because createAdapter does not use saved state.
                            recyclerView?.adapter = createAdapter(null)
                        }
                        // The cast follows the runtime match class, but the controller was chosen
                        // from the sport code. A null match or an unlisted sport shows the
                        // placeholder instead.
                        when (data?.match) {
                            is FootballMatch -> controller?.data = data as MatchDetailStatistics<FootballMatch>
                            is BasketballMatch -> controller?.data = data as MatchDetailStatistics<BasketballMatch>
                            is HandballMatch -> controller?.data = data as MatchDetailStatistics<HandballMatch>
                            is VolleyballMatch -> controller?.data = data as MatchDetailStatistics<VolleyballMatch>
                            is HockeyMatch -> controller?.data = data as MatchDetailStatistics<HockeyMatch>
                            is FloorballMatch -> controller?.data = data as MatchDetailStatistics<FloorballMatch>
                            is TennisMatch -> controller?.data = data as MatchDetailStatistics<TennisMatch>
                            is BaseballMatch -> controller?.data = data as MatchDetailStatistics<BaseballMatch>
                            is FutsalMatch -> controller?.data = data as MatchDetailStatistics<FutsalMatch>
                            else -> showNoData()
                        }

                        // Re-applied on every success so a newly built controller picks up a
                        // selection flag that was set earlier.
                        controller?.selected = isSelected

                        // Stops the spinner that onEmpty or a pull-to-refresh may have started.
                        setRefreshing(false)
                    }

                    // Any error replaces the content with the placeholder, whatever was shown
                    // before.
                    override fun onError(data: MatchDetailStatistics<*>?, errorMsg: String?) {
                        showNoData()
                        setRefreshing(false)
                    }

                    // With no items shown yet, the loading view appears and the spinner stops;
                    // when items already exist they stay visible and the spinner runs until the
                    // next success or error.
                    override fun onEmpty(data: MatchDetailStatistics<*>?) {
                        if ((recyclerView.adapter?.itemCount ?: 0) == 0) {
                            showLoading()
                            setRefreshing(false)
                        } else {
                            setRefreshing(true)
                        }
                    }
                },
            )
        }
    }

    companion object {
        private const val IS_MARKETS_SELECTED = "isSelected"

        /**
         * Stores the initial selection flag in the arguments, so it is still available when the
         * fragment is recreated and read in onViewCreated.
         */
        fun newInstance(isSelected: Boolean) = MarketsStatisticsFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_MARKETS_SELECTED, isSelected)
            }
        }
    }
}
