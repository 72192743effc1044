/*
 * History entry for a result; roomId, declared in the body, stays outside equals.
 */
package cz.pelvalin.fortuna.model.search

data class SearchResultHistoryItem(val office: SearchResultItem) {
    var roomId: Long = System.currentTimeMillis()
}
