/*
 * Builds a sport's league tabs: pinned favourites, a popular tab of the lowest-order leagues
 * capped by config, then one tab per first character of the remaining names. Every tab's filters
 * begin with a localised catch-all filter, and empty pinned or popular tabs are left out.
 */
package fortuna.feature.prematch.domain.usecase

import fortuna.core.localisation.domain.StringKey
import melnotro.localisation.LocalisationManager
import melnotro.filter.Filter2 as Filter
import melnotro.filter.FilterId
import melnotro.market.ConfigUseCase
import melnotro.sports.model.League
import melnotro.sports.model.LeaguesCategory
import melnotro.repository.PrematchSportsRepository

class GetPrematchLeaguesUseCase(
    private val repository: PrematchSportsRepository,
    private val string: LocalisationManager,
    private val getPrematchConfigUseCase: ConfigUseCase,
) {
    private val filterAllString by lazy {
        string.get(StringKey.FILTER_ALL)
    }

    /**
     * Gets league list by filtering leagues this way:
     * Popular tab: shows only leagues set up by config "maxPopularLeagues", sorted by order
     * Pinned tab: favourite leagues
     *
     * A-Z: list of other leagues excluding popular tab ones using letter dividers
     */
    suspend fun loadLeagues(
        sport: String,
        defaultFilterId: FilterId,
    ): List<LeaguesCategory> {
        val leagues = repository.getLeagues(sport)
        val maxPopularLeagues = getPrematchConfigUseCase.getConfig().maxPopularLeagues
        val defaultFilters = listOf(Filter(defaultFilterId, filterAllString))

        // Tab PINNED
        val pinnedTitle = string.get(StringKey.PREMATCH_TITLE_PINNED)
        val favouriteLeagues = leagues.filter { it.isFavourite }
        // Filters come from the first league of the whole list, not the first favourite; an empty
        // list leaves only the catch-all filter.
        val pinnedTab = LeaguesCategory(
            pinnedTitle,
            favouriteLeagues,
            defaultFilters + leagues.firstOrNull()?.filters.orEmpty()
        )

        // Tab POPULAR
        val popularTitle = string.get(StringKey.PREMATCH_TITLE_POPULAR)
        // The cap is applied before favourites are dropped, so a favourite in the top N still uses
        // a slot: with a cap of 5 and two favourites among the five lowest orders, this tab shows
        // 3 leagues.
        val popularLeagues = leagues
            .sortedWith(LeagueOrderComparator())
            .take(maxPopularLeagues)
            .filter { !it.isFavourite }
        val popularTab = LeaguesCategory(
            popularTitle,
            popularLeagues,
            defaultFilters + leagues.firstOrNull()?.filters.orEmpty()
        )

        // Tabs A-Z
        val otherLeagues = leagues.asSequence()
            .sortedWith(LeagueOrderComparatorSecondary())
            .filterIndexed { index, _ -> index > maxPopularLeagues - 1 }
            .filter { !it.isFavourite }
            .sortedWith(LeagueKeyComparator())
        // Skipping the first maxPopularLeagues by the same order leaves exactly the leagues
        // outside the popular cut; with a cap of 0, every non-favourite lands here. Because the
        // list is name-sorted first, each distinct first character, case included, becomes one tab
        // in name order.
        val otherTabs = otherLeagues.groupBy { it.name[0].toString() }
            .map { (key, subList) ->
                LeaguesCategory(
                    key,
                    subList,
                    defaultFilters + subList.firstOrNull()?.filters.orEmpty()
                )
            }.toMutableList()

        // Finally, add to list PINNED and POPULAR (if they have elements)
        if (popularTab.leagues.isNotEmpty()) {
            // Inserting popular at index 0 and then pinned at index 0 gives the order pinned,
            // popular, letter tabs.
            otherTabs.add(0, popularTab)
        }
        if (pinnedTab.leagues.isNotEmpty()) {
            otherTabs.add(0, pinnedTab)
        }

        return otherTabs
    }

    internal class LeagueOrderComparator : Comparator<League> {
        override fun compare(first: League, second: League) = compareValues(first.order, second.order)
    }

    /**
     * Ranks ascending by order, matching the popular cut so the skipped prefix is the same
     * leagues.
     */
    internal class LeagueOrderComparatorSecondary : Comparator<League> {
        override fun compare(first: League, second: League) = compareValues(first.order, second.order)
    }

    /**
     * Uses String's natural, case-sensitive ordering.
     */
    internal class LeagueKeyComparator : Comparator<League> {
        override fun compare(first: League, second: League) = compareValues(first.name, second.name)
    }
}
