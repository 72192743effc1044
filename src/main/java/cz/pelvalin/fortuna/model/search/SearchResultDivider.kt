/*
 * Divider list item identified by its prefix and index.
 */
package cz.pelvalin.fortuna.model.search

data class SearchResultDivider(
        val index: Int,
        val betweenLive: Boolean = false,
        val prefix: String = ""
) : SearchListItem() {
    /**
     * Prefix "live" and index 2 give "live-divider-2".
     */
    override fun getId(): String = prefix + "-divider-" + index
}
