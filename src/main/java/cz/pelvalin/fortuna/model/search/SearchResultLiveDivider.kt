/*
 * A list divider row whose id is distinct for each index.
 */
package cz.pelvalin.fortuna.model.search

data class SearchResultLiveDivider(val index: Int) : SearchListItem() {
    override fun getId() = "live-divider-$index"
}
