package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.model.search.SearchListItem
import cz.pelvalin.fortuna.model.search.SearchResultDivider
import cz.pelvalin.fortuna.model.search.SearchResultHeader
import cz.pelvalin.fortuna.model.search.SearchResultItem
import cz.pelvalin.fortuna.model.search.SearchResultLiveDivider
import cz.pelvalin.fortuna.services.rest.api.SearchApi

/**
 * Searches the offer for matches and competitions. The answer becomes one list: live matches, live
 * competitions, prematch matches, prematch competitions, each under its header, in the order the
 * backend gives them, with dividers between the rows. Failures are thrown to the caller.
 */
class SearchService(private val api: SearchApi) {

    suspend fun search(query: String): List<SearchListItem> {
        val response = api.getSearch(query)
        val live = section(
            "live",
            "autocompletesearch.live.matches",
            response.liveEvents.orEmpty().sorted().map { SearchResultItem.from(it, true) },
        ) + section(
            "livecompetitions",
            "autocompletesearch.live.competitions",
            response.liveCompetitions.orEmpty().sorted().map { SearchResultItem.from(it, false) },
        )
        val prematch = section(
            "prematch",
            "autocompletesearch.matches",
            response.events.orEmpty().sorted().map { SearchResultItem.from(it, true) },
        ) + section(
            "competitions",
            "autocompletesearch.competitions",
            response.competitions.orEmpty().sorted().map { SearchResultItem.from(it, false) },
        )
        // The live rows are set apart from the prematch rows when both are there.
        return if (live.isNotEmpty() && prematch.isNotEmpty()) {
            live + SearchResultLiveDivider(0) + prematch
        } else {
            live + prematch
        }
    }

    private fun section(prefix: String, titleKey: String, items: List<SearchResultItem>): List<SearchListItem> {
        if (items.isEmpty()) return emptyList()
        val rows = ArrayList<SearchListItem>()
        rows.add(SearchResultHeader(titleKey))
        items.forEachIndexed { index, item ->
            if (index > 0) {
                rows.add(SearchResultDivider(index - 1, item.isLive, prefix))
            }
            rows.add(item)
        }
        return rows
    }
}
