/*
 * Shows a live match's statistics as a recycler list, with one markets controller chosen by the
 * match's sport. When the view is created, the fragment takes a view model from a parent
 * LiveDetailFragment. If it got one and the configuration flag is set, it observes the shared view
 * model's group selection. Loading shows a spinner or the refresh indicator, Loaded builds the
 * controller lazily and feeds it data, and Error shows the no-data placeholder. Controller
 * callbacks send expand and favourite changes to the statistics favourites view model and filter
 * choices to the shared view model.
 */
package cz.pelvalin.fortuna.fragments.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter as d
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
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.usecases.livedetail.LiveDetailStatistics
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewmodel.LiveDetailViewModel
import cz.pelvalin.fortuna.viewmodel.SharedLiveDetailViewModel
import app.core.Dimens
import app.core.SportBackgroundResolver
import app.viewmodel.StatisticsFavoritesViewModel
import melnotro.decoration.SectionSpacingDecoration
import melnotro.viewbinding.PlaceholderNodataBinding
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import java.util.Locale

class LiveStatisticsFragment : RecyclerFragment<d>() {

    private var liveDetailViewModel: LiveDetailViewModel? = null
    /**
     * Stored here because select() can run before any controller exists; each Loaded copies it
     * onto the controller.
     */
    private var selected = false
    /**
     * Stays null until the first Loaded result maps the match's sport id, so createAdapter yields
     * no controller before then.
     */
    private var sportType: StatsType? = null

    private val viewModel: StatisticsFavoritesViewModel by viewModel()

    /**
     * Resolved from a Koin scope with a fixed id, so every caller asking for that id gets the same
     * scope and can share this view model.
     */
    private val sharedViewModel: SharedLiveDetailViewModel =
        getKoin().getOrCreateScope("SHARED_LIVE_DETAIL_VIEWMODEL", named("SHARED_LIVE_DETAIL_VIEWMODEL")).get()

    private var marketsController: SportMarketsController? = null

    override fun setupRecyclerView(target: RecyclerView) {
        // Both spacings are given in dp and converted to pixels for the current screen density.
        target.addItemDecoration(
            SectionSpacingDecoration(
                Dimens.dpToPx(
                    requireContext(),
                    88
                ),
                Dimens.dpToPx(requireContext(), 24)
            )
        )
    }

    fun select() {
        selected = true
        marketsController?.selected = true
    }

    /**
     * The title is pinned to the parent's top only when its layout params are RelativeLayout
     * params; otherwise they are left unchanged.
     */
    override fun inflateNoDataView(inflater: LayoutInflater, container: ViewGroup): View =
        PlaceholderNodataBinding.inflate(inflater, container, false)
            .apply {

                noDataTitle.text =
                    translationsRepository.translate("placeholder.nodata.title")
                (noDataTitle.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                }

                noDataDescription.text =
                    translationsRepository.translate("stats.sport.error.nodata")

            }.root

    override fun createAdapter(savedInstanceState: Bundle?): d? {
        // Tennis is the only branch whose controller gets no filter callback, and any sport not
        // listed here leaves the controller and the returned adapter null.
        marketsController = when (sportType) {
            StatsType.FOOTBALL -> FootballMarketsController(
                onExpand,
                onFilterSelect,
                onFavoriteChanged,
                translationsRepository
            )
            StatsType.HOCKEY -> HockeyMarketsController(
                onExpand,
                onFilterSelect,
                onFavoriteChanged,
                translationsRepository
            )
            StatsType.TENNIS -> TennisMarketsController(
                onExpand,
                onFavoriteChanged,
                translationsRepository
            )
            StatsType.BASKETBALL -> BasketballMarketsController(
                onExpand,
                onFilterSelect,
                onFavoriteChanged,
                translationsRepository
            )
            StatsType.VOLLEYBALL -> VolleyballMarketsController(
                onExpand,
                onFilterSelect,
                onFavoriteChanged,
                translationsRepository
            )
            StatsType.HANDBALL -> HandballMarketsController(
                onExpand,
                onFilterSelect,
                onFavoriteChanged,
                translationsRepository
            )
            StatsType.BASEBALL -> BaseballMarketsController(
                onExpand,
                onFilterSelect,
                onFavoriteChanged,
                translationsRepository
            )
            StatsType.FLOORBALL -> FloorballMarketsController(
                onExpand,
                onFilterSelect,
                onFavoriteChanged,
                translationsRepository
            )
            StatsType.FUTSAL-> FutsalMarketsController(
                onExpand,
                onFilterSelect,
                onFavoriteChanged,
                translationsRepository
            )
            else -> null
        }
        return marketsController?.adapter
    }

    private fun observeStatistics() {
        liveDetailViewModel?.let {
            if (ConfigurationManager.isConfiguration()) {
                sharedViewModel.groupSelection.observe(viewLifecycleOwner, { groups ->
                    when (groups) {
                        is LiveDetailStatistics.Loading -> {
                            // If adapter is null, the comparison is false, so the refresh
                            // indicator shows instead of the full loading view.
                            if (adapter?.itemCount == 0) {
                                showLoading()
                                setRefreshing(false)
                            } else {
                                setRefreshing(true)
                            }
                        }
                        is LiveDetailStatistics.Loaded -> {
                            // The adapter is created lazily once the sport of the match is known
                            if (recyclerView.adapter == null) {
                                // A missing liveMatchData passes a null sport id to the resolver.
                                sportType = SportBackgroundResolver.INSTANCE.toStatsType(sharedViewModel.liveMatchData?.sportId)
                                // If the sport maps to no controller, the adapter stays null and
                                // the next Loaded result tries again.
                                recyclerView.adapter = createAdapter(null)
                            }
                            marketsController?.data = groups.statistics
                            // This reapplies a selection made before the controller existed.
                            marketsController?.selected = selected
                            setRefreshing(false)
                        }
                        is LiveDetailStatistics.Error -> {
                            showNoData()
                            setRefreshing(false)
                        }
                        // A null value from the live data is ignored and leaves the current view
                        // as it is.
                        null -> {}
                    }
                })
            }
        }
    }

    override fun onRefresh() {
        // Results come back through the groupSelection observer, which clears the refresh
        // indicator on Loaded or Error.
        sharedViewModel.reloadCurrentMatch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (parentFragment as? LiveDetailFragment)?.let {
            // Without a LiveDetailFragment parent this stays null, and observeStatistics then
            // registers no observer.
            liveDetailViewModel = it.liveDetailViewModel
        }
        observeStatistics()
    }

    /**
     * Property initializers run at construction, so this and the other callbacks are ready before
     * createAdapter can be called from the observer.
     */
    private val onExpand = { expand: ExpandableHeader, value: Boolean, sport: StatsType ->
        getLiveViewModel().setStatisticCollapsed(
            value,
            sport,
            expand.type,
            expand.groupName
        )
    }

    /**
     * Sport and group type names are logged in lowercase, the same under every device locale.
     */
    private val onFavoriteChanged = { expand: ExpandableHeader, value: Boolean, sport: StatsType ->
        Analytics.logStatsFavourite(
            sport.name.lowercase(Locale.ROOT),
            expand.type.name.lowercase(Locale.ROOT),
            value
        )
        getLiveViewModel().setStatisticFavorite(value, sport, expand.type, expand.groupName)
    }

    /**
     * Filter choices go to the shared view model, so the selection lives beyond this fragment's
     * controller.
     */
    private val onFilterSelect = { key: String, value: Int -> sharedViewModel.putMarketFilter(key, value) }

    /**
     * Returns the injected StatisticsFavoritesViewModel, not the liveDetailViewModel taken from
     * the parent.
     */
    private fun getLiveViewModel() = viewModel

    companion object {

        /**
         * Takes no arguments, because the sport and the data come from the shared view model at
         * runtime.
         */
        fun newInstance(): LiveStatisticsFragment {
            return LiveStatisticsFragment()
        }
    }
}
