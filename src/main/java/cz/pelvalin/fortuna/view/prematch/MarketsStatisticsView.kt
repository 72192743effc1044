/*
 * Shows a match's market statistics as a list, using one controller per sport. On construction it
 * takes the view model and selected key from the statistics fragment under the detail host
 * fragment. While the view is attached, the observer gets loading, error and success updates from
 * the view model's statistics data. The first success after an attach maps the selected key to a
 * StatsType, builds the matching controller through createAdapter, and passes the data to it by
 * match type. The listeners send expand, favourite and filter actions from the controllers back to
 * the view model.
 */
package cz.pelvalin.fortuna.view.prematch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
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
import cz.pelvalin.fortuna.view.BaseRecyclerWrapperView
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import melnotro.binding.EmptyStateBinding
import melnotro.decoration.MarginItemDecoration
import melnotro.host.DetailHostFragment
import melnotro.livedetail.MatchDetailStatistics
import melnotro.observer.ResourceObserver
import melnotro.stats.StatisticsFragment
import melnotro.util.DisplayUtils
import melnotro.util.StatsTypeMapper

class MarketsStatisticsView(context: Context) :
    BaseRecyclerWrapperView(context) {

    private var viewModel: MatchDetailViewModel? = null

    private var selectedKey: String? = null

    init {
        // Takes the view model and the selected key from the statistics fragment inside the detail host fragment
        for (fragment in (context as FragmentActivity).supportFragmentManager.fragments) {
            if (fragment is DetailHostFragment) {
                val statisticsFragment = fragment.childFragmentManager.fragments
                    .firstOrNull { it is StatisticsFragment } as? StatisticsFragment
                // Each DetailHostFragment found overwrites both fields, so the last one visited
                // wins. One with no StatisticsFragment child sets both fields back to null.
                viewModel = statisticsFragment?.viewModel
                selectedKey = statisticsFragment?.selectedKey
            }
        }
    }

    /**
     * Handles updates while attached, because it is added in onAttachedToWindow and removed in
     * onDetachedFromWindow. Every handler ends by clearing or setting the refresh indicator.
     */
    val observer = object : ResourceObserver {
        override fun onError(source: Any?, key: String?) {
            // The bare cast lets source be passed on as MatchDetailStatistics. A non-null source
            // of any other type throws ClassCastException here.
            source as MatchDetailStatistics<*>?
            handleError(source, key)
        }

        override fun onLoading(source: Any?) {
            source as MatchDetailStatistics<*>?
            handleLoading(source)
        }

        override fun onSuccess(source: Any?) {
            source as MatchDetailStatistics<*>?
            handleData(source)
        }

        @Suppress("UNCHECKED_CAST")
        private fun handleData(statistics: MatchDetailStatistics<*>?) {
            // The adapter is null on the first data and again after each detach. Only then is
            // statsType derived from selectedKey and a controller built, so later updates reuse
            // the same controller.
            if (recyclerView?.adapter == null) {
                statsType = StatsTypeMapper.fromKey(selectedKey)
                recyclerView?.adapter = createAdapter(null)
            }
            // The sport comes from the match's runtime type, not from statsType. A null statistics
            // object, a null match or an unlisted match type all show the empty state instead.
            when (statistics?.match) {
                is FootballMatch -> controller?.setData(statistics as MatchDetailStatistics<FootballMatch>)
                is BasketballMatch -> controller?.setData(statistics as MatchDetailStatistics<BasketballMatch>)
                is HandballMatch -> controller?.setData(statistics as MatchDetailStatistics<HandballMatch>)
                is VolleyballMatch -> controller?.setData(statistics as MatchDetailStatistics<VolleyballMatch>)
                is HockeyMatch -> controller?.setData(statistics as MatchDetailStatistics<HockeyMatch>)
                is FloorballMatch -> controller?.setData(statistics as MatchDetailStatistics<FloorballMatch>)
                is TennisMatch -> controller?.setData(statistics as MatchDetailStatistics<TennisMatch>)
                is BaseballMatch -> controller?.setData(statistics as MatchDetailStatistics<BaseballMatch>)
                is FutsalMatch -> controller?.setData(statistics as MatchDetailStatistics<FutsalMatch>)
                else -> showEmptyState()
            }
            // initialized is already true once construction ends, so this always passes true from
            // here.
            controller?.setSelected(initialized)
            setRefreshing(false)
        }

        // Both arguments go unused, so every error looks the same: the empty state with refreshing
        // stopped.
        private fun handleError(statistics: MatchDetailStatistics<*>?, error: String?) {
            showEmptyState()
            setRefreshing(false)
        }

        private fun handleLoading(statistics: MatchDetailStatistics<*>?) {
            // With no items, the full loading state replaces the list. With items, they stay
            // visible under the refresh indicator. If adapter is null, the comparison is false and
            // only the refresh indicator is shown.
            if (adapter?.itemCount == 0) {
                showLoading()
                setRefreshing(false)
            } else {
                setRefreshing(true)
            }
        }
    }

    /**
     * Passes the header's type and group name, together with the sport, to the view model.
     */
    private val expandListener: (ExpandableHeader, Boolean, StatsType) -> Unit =
        { header, expanded, statsType ->
            viewModel?.onStatsGroupExpanded(expanded, statsType, header.type, header.groupName)
        }

    /**
     * Records the favourite change in analytics using lower-cased sport and header type names,
     * then passes it to the view model.
     */
    private val favoriteListener: (ExpandableHeader, Boolean, StatsType) -> Unit =
        { header, flag, statsType ->
            Analytics.trackStatsFavorite(
                statsType.name.toLowerCase(), header.type.name.toLowerCase(), flag
            )
            viewModel?.onStatsGroupFavorited(flag, statsType, header.type, header.groupName)
        }

    /**
     * Passes the filter key and the chosen index straight to the view model.
     */
    private val filterListener: (String, Int) -> Unit =
        { filterKey, filterIndex ->
            viewModel?.onStatsFilterSelected(filterKey, filterIndex)
        }

    /**
     * Set only by createAdapter. It stays null when statsType matches no sport, and then every
     * setData call in handleData does nothing.
     */
    private var controller: SportMarketsController? = null

    private var statsType: StatsType? = null

    /**
     * Property initializers and init blocks run in declaration order, so this false is replaced by
     * true in the init block just below.
     */
    private var initialized = false

    init {
        initialized = true
    }

    override fun setupRecyclerView(target: RecyclerView) {
        // Both margins are given in dp and converted to pixels for the current display.
        target.addItemDecoration(
            MarginItemDecoration(
                DisplayUtils.toPixels(context, 88),
                DisplayUtils.toPixels(context, 24)
            )
        )
    }

    override fun loadData() {
        // The results come back through statisticsLiveData to the observer, so they only reach the
        // list while the view is attached.
        viewModel?.loadStatistics()
    }

    override fun createEmptyView(inflater: LayoutInflater, container: ViewGroup): View {
        return EmptyStateBinding.inflate(inflater, container, false).apply {
            tvEmptyTitle.text = translations.translate("placeholder.nodata.title")
            (tvEmptyTitle.layoutParams as? RelativeLayout.LayoutParams)?.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            tvEmptyMessage.text = translations.translate("stats.sport.error.nodata")
        }.root
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // viewModel is kept over a detach, so attaching this same view again observes it again.
        viewModel?.statisticsLiveData?.observeForever(observer)
    }

    override fun onDetachedFromWindow() {
        // Only the observer is removed; viewModel stays for the next attach. Clearing the adapter
        // lets the next attach start from an empty list.
        viewModel?.statisticsLiveData?.removeObserver(observer)
        recyclerView?.adapter = null
        super.onDetachedFromWindow()
    }

    /**
     * savedState is ignored; the controller depends only on statsType. For example, a key mapped
     * to StatsType.HOCKEY yields a HockeyMarketsController and its adapter. Any other type yields
     * null.
     */
    override fun createAdapter(savedState: Bundle?): d? {
        controller = when (statsType) {
            StatsType.FOOTBALL ->
                FootballMarketsController(expandListener, filterListener, favoriteListener, translations)
            StatsType.HOCKEY ->
                HockeyMarketsController(expandListener, filterListener, favoriteListener, translations)
            // The tennis controller is the only one built without the filter listener.
            StatsType.TENNIS ->
                TennisMarketsController(expandListener, favoriteListener, translations)
            StatsType.BASKETBALL ->
                BasketballMarketsController(expandListener, filterListener, favoriteListener, translations)
            StatsType.VOLLEYBALL ->
                VolleyballMarketsController(expandListener, filterListener, favoriteListener, translations)
            StatsType.HANDBALL ->
                HandballMarketsController(expandListener, filterListener, favoriteListener, translations)
            StatsType.BASEBALL ->
                BaseballMarketsController(expandListener, filterListener, favoriteListener, translations)
            StatsType.FLOORBALL ->
                FloorballMarketsController(expandListener, filterListener, favoriteListener, translations)
            StatsType.FUTSAL ->
                FutsalMarketsController(expandListener, filterListener, favoriteListener, translations)
            else -> null
        }
        // The adapter handed to the RecyclerView belongs to the controller, so the data set on the
        // controller is what appears in the list.
        return controller?.adapter
    }
}
