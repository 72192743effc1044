/*
 * A search-list header row whose id comes from its title key.
 */
package cz.pelvalin.fortuna.model.search

data class SearchResultHeader(val titleKey: String) : SearchListItem() {
    override fun getId() = "header-$titleKey"
}
