/*
 * Turns a live match's detail model, plus a separately supplied list of combinable markets, into
 * the overview tab's state. mapState builds the filter chips and the market list from the same
 * selected group id, so a chip is marked selected when its id matches the selection and the
 * markets under it are the ones listed. The callbacks passed in are attached to the chips and to
 * the odds without any change. The mapper keeps no state between calls.
 */
package fortuna.feature.live.presentation

import app.brand.BrandProvider
import app.icon.TeamIconImageSourceProvider
import app.live.LiveDetailModel
import app.live2.LiveDetailFilterState
import app.live2.LiveDetailMatchItemState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.Market
import fortuna.core.odds.presentation.OddStateMapper
import fortuna.feature.live.presentation.model.LiveDetailOverviewState
import kotlinx.collections.immutable.toImmutableList
import melnotro.localisation.LocalisationManager
import melnotro.odds2.OddBetParams

/**
 * Maps a live match's detail to the overview tab: the filters "all", "combinables" (only when the
 * match has combinable markets) and one a market group, and the markets of the selected filter,
 * each with its odds as a matrix in which the odds on the live slip are selected.
 */
class LiveDetailOverviewStateMapper(
    private val brandProvider: BrandProvider,
    private val localisationManager: LocalisationManager,
    private val oddStateMapper: OddStateMapper,
    private val iconObtainer: TeamIconImageSourceProvider,
) {
    fun mapState(
        detailInfo: LiveDetailModel,
        contentMarkets: List<Market>,
        jalvedorIds: Set<Int>,
        liveMirror: Boolean,
        changeFilter: (String) -> Unit,
        onOddClick: (OddBetParams, Market) -> Unit,
        onOddLongClick: (OddBetParams, Market) -> Unit,
        onPrematchClick: () -> Unit,
    ): LiveDetailOverviewState {
        // A null selection matches neither "all" nor "combinables". It can still match a group
        // whose id is null in the comparisons below.
        val selected = detailInfo.currentlySelectedGroupId
        // A group with null or empty markets gets no chip and contributes no markets.
        val groups = detailInfo.groups.filter { (it.markets?.size ?: 0) > 0 }
        val filters = mutableListOf(Triple(ALL, localisationManager.get(StringKey.FILTER_ALL), ALL == selected))
        if (contentMarkets.isNotEmpty()) {
            // Only offered when combinable markets exist. If "combinables" is selected while the
            // list is empty, no chip is marked and the filter below yields an empty list.
            filters += Triple(COMBINABLES, localisationManager.get(StringKey.FILTER_COMBINABLE), COMBINABLES == selected)
        }
        // A null group id or name becomes an empty string on the chip, but the selected check
        // compares the raw id.
        groups.forEach { filters += Triple(it.id.orEmpty(), it.name.orEmpty(), it.id == selected) }
        val markets = when (selected) {
            ALL -> groups.flatMap { it.markets.orEmpty() }
            // Keeps a market when at least one of its odds is not supporting, e.g. odds
            // [supporting, not supporting] gives all() false and the market is kept. A market with
            // null odds gives null, and one with an empty odds list gives true, so both are
            // dropped.
            COMBINABLES -> contentMarkets.filter { market -> market.odds?.all { it.isSupporting } == false }
            else -> groups.filter { it.id == selected }.flatMap { it.markets.orEmpty() }
        }
        // The result is always CONTENT. Each odd click passes the clicked value on as
        // OddBetParams, together with the market it belongs to.
        return LiveDetailOverviewState(
            state = LiveDetailOverviewState.State.CONTENT,
            filters = filters.map { (id, name, isSelected) -> LiveDetailFilterState(id, name, isSelected, changeFilter) }.toImmutableList(),
            items = markets.map { market ->
                LiveDetailMatchItemState(
                    id = market.id,
                    name = market.getSubName(detailInfo.locale) ?: market.nameMarket.orEmpty(),
                    descriptionShown = market.descriptionShown,
                    description = market.desc?.getLocaleDescription(brandProvider.brand).orEmpty(),
                    odds = oddStateMapper.getLiveMatrixState(
                        event = detailInfo.liveEvent,
                        market = market,
                        selectedOdds = jalvedorIds,
                        teamIconProvider = iconObtainer,
                    ),
                    onClick = { onOddClick(it as OddBetParams, market) },
                    onLongClick = { onOddLongClick(it as OddBetParams, market) },
                )
            }.toImmutableList(),
            prematchVisible = liveMirror,
            prematchPrefix = localisationManager.get(StringKey.REDIRECT_SHOW),
            prematchAccent = localisationManager.get(StringKey.REDIRECT_PREMATCH),
            prematchPostfix = localisationManager.get(StringKey.REDIRECT_MARKETS),
            onPrematchClick = onPrematchClick,
            disclaimerTitle = localisationManager.get(StringKey.SETTINGS_DISCLAIMER),
            disclaimer = localisationManager.get(StringKey.LIVE_DISCLAIMER_TEXT),
        )
    }

    /**
     * These ids are compared with the model's group ids, so a group whose id equals one of them is
     * handled by that branch.
     */
    private companion object {
        const val ALL = "all"
        const val COMBINABLES = "combinables"
    }
}
