/*
 * Carries the search text and the result types the sports search asks for.
 */
package fortuna.feature.evlaFen.data.search

import fortuna.feature.evlaFen.data.SearchTypeDto

data class SearchSportRequest(
    val searchValue: String,
    val types: List<SearchTypeDto>
)
