/*
 * Pairs a query with its list of results plus a historyEntry flag.
 */
package cz.pelvalin.fortuna.model.search

data class SearchResult<D : Any>(
    val query: String?,
    val results: List<D>,
    val historyEntry: Boolean = false
)
