/*
 * Shows prematch match statistics as a list, using an Epoxy controller that matches the sport of
 * the loaded data. The match ids travel in the fragment arguments and are passed to the view
 * model. The view created step observes the view model's statistics. The first usable emission
 * picks the sport, builds the controller and attaches its adapter, and later emissions only
 * replace the controller's data. Expand, filter and switch actions from the controllers are routed
 * back to the view model through the lambdas at the end.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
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
import cz.pelvalin.fortuna.fragments.base.RecyclerFragment
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.viewmodel.MatchesViewModel
import fortuna.feature.prematch.model.matches.PrematchIds
import melnotro.decoration.SectionSpacingDecoration
import app.core.SportBackgroundResolver
import melnotro.util.dp
import melnotro.viewbinding.PlaceholderNodataBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MatchesStatisticsFragment : RecyclerFragment<EpoxyControllerAdapter>() {

    companion object {
        private const val ARG_PREMATCH_IDS = "ARG_PREMATCH_IDS"

        /**
         * A null id object is allowed; the prematchIds getter then yields null and the view model
         * receives null.
         */
        fun newInstance(prematchIds: PrematchIds?): MatchesStatisticsFragment = MatchesStatisticsFragment().apply {
            arguments = bundleOf(ARG_PREMATCH_IDS to prematchIds)
        }
    }

    /**
     * The delegate runs on first access, so the arguments must already hold the ids, which
     * newInstance guarantees.
     */
    private val viewModel: MatchesViewModel by viewModel { parametersOf(prematchIds) }
    /**
     * Null until data arrive, and also while the sport resolves to NONE or null; in that case
     * later data updates are silently dropped.
     */
    private var controller: SportMatchesController<*>? = null
    private var statsType: StatsType? = null
    /**
     * Reads the bundle again on every access rather than caching the value.
     */
    private val prematchIds: PrematchIds?
        get() = arguments?.getParcelable<PrematchIds>(ARG_PREMATCH_IDS)

    override fun setupRecyclerView(target: RecyclerView) {
        target.addItemDecoration(SectionSpacingDecoration(dp(88), dp(12)))
    }

    override fun inflateNoDataView(inflater: LayoutInflater, container: ViewGroup): View {
        return PlaceholderNodataBinding.inflate(inflater, container, false).apply {
            noDataTitle.text = translationsRepository.get("placeholder.nodata.title")
            noDataDescription.text =
                translationsRepository.get("stats.sport.error.nodata")
        }.root
    }

    /**
     * Reads statsType, so the observer must set it before calling this. Tennis is the only branch
     * that takes onSwitch instead of onFilterSelect. The lambdas are property initializers, so
     * they already exist when this runs after construction.
     */
    override fun createAdapter(savedInstanceState: Bundle?): EpoxyControllerAdapter? {
        controller = when (statsType) {
            StatsType.FOOTBALL -> {
                FootballMatchesController(onExpand, onFilterSelect, translationsRepository, onFavorited)
            }

            StatsType.HOCKEY -> {
                HockeyMatchesController(onExpand, onFilterSelect, translationsRepository, onFavorited)
            }

            StatsType.TENNIS -> {
                TennisMatchesController(onExpand, translationsRepository, onFavorited, onSwitch)
            }

            StatsType.BASKETBALL -> {
                BasketballMatchesController(onExpand, onFilterSelect, translationsRepository, onFavorited)
            }

            StatsType.VOLLEYBALL -> {
                VolleyballMatchesController(onExpand, onFilterSelect, translationsRepository, onFavorited)
            }

            StatsType.HANDBALL -> {
                HandballMatchesController(onExpand, onFilterSelect, translationsRepository, onFavorited)
            }

            StatsType.BASEBALL -> {
                BaseballMatchesController(onExpand, onFilterSelect, translationsRepository, onFavorited)
            }

            StatsType.FLOORBALL -> {
                FloorballMatchesController(onExpand, onFilterSelect, translationsRepository, onFavorited)
            }

            StatsType.FUTSAL -> {
                FutsalMatchesController(onExpand, onFilterSelect, translationsRepository, onFavorited)
            }

            // With no controller the method returns null and the list stays without an adapter.
            StatsType.NONE, null -> null
        }
        return controller?.adapter
    }



    override fun onRefresh() { viewModel.refreshData() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null emission shows the placeholder and leaves any existing adapter and data in place.
        viewModel.statisticsData.observe(viewLifecycleOwner) {
            if (it == null) {
                showNoData()
                return@observe
            }

            // The sport type is only known once the first data arrive, so the adapter is created lazily
            if (recyclerView.adapter == null) {
                // If the icon resolves to NONE, createAdapter returns null and the adapter stays
                // null, so the next emission resolves the sport again.
                statsType = SportBackgroundResolver.INSTANCE.toStatsType(it.appIcon)
                recyclerView.adapter = createAdapter(savedInstanceState)
            }

            // When the payload's statisticsData is null, the previous rows stay and the list is
            // still shown.
            it.statisticsData?.let { data -> controller?.data = data }
            showRecyclerView()
        }
    }

    /**
     * Passes the header's type and group name along with the new expanded state and the sport, so
     * the view model can track visibility per group.
     */
    private val onExpand = { header: ExpandableHeader, expanded: Boolean, sportType: StatsType ->
        viewModel.updateStatisticsVisibility(
            expanded,
            sportType,
            header.type,
            header.groupName
        )}

    /**
     * The index is the position of the chosen filter within the named group.
     */
    private val onFilterSelect: (String, Int) -> Unit = {
        groupName, filterIndex -> viewModel.setStatisticCollapsed(groupName, filterIndex)
    }

    // Favoriting is not handled on this screen
    private val onFavorited = { _: ExpandableHeader, _: Boolean, _: StatsType -> }
    /**
     * Only the tennis controller receives this callback.
     */
    private val onSwitch = { detailed: Boolean -> viewModel.setStatisticsCollapsed(detailed) }

}
