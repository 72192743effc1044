/*
 * Search payload of live and prematch events and competitions; any list may be null.
 */
package cz.pelvalin.fortuna.model.search

data class SearchResultResponse(
    val liveEvents: List<LiveSearchResult>? = null,
    val events: List<PrematchSearchResult>? = null,

    val liveCompetitions: List<LiveSearchResult>? = null,
    val competitions: List<PrematchSearchResult>? = null
)
