/*
 * Turns live or prematch search results into list rows. The composite flag makes the row an event,
 * with the competition as subtitle. Without it the row is a bare competition.
 */
package cz.pelvalin.fortuna.model.search

import app.core.SportIconMap

data class SearchResultItem(
    val iconResource: Int,
    val title: String,
    val subtitle: String? = null,
    val deeplink: String,
    val isLive: Boolean,
    val sportId: String? = null
) : SearchListItem() {

    /**
     * The deeplink is the row id, so results with equal deeplinks share an id.
     */
    override fun getId() = deeplink

    companion object {
        fun from(result: LiveSearchResult, composite: Boolean): SearchResultItem {
            val iconResource = SportIconMap.INSTANCE.getSportIconResId(result.ikonaApp)
            // The elvis applies only to competitionName, so with composite false and a null
            // competitionName the title is "".
            val title = if (composite) result.compositeEventName else result.competitionName ?: ""
            val subtitle = if (composite) result.competitionName else null
            val deeplink = result.createDeeplink(composite)
            return SearchResultItem(iconResource, title, subtitle, deeplink, true, result.ikonaApp)
        }

        fun from(result: PrematchSearchResult, composite: Boolean): SearchResultItem {
            val iconResource = SportIconMap.INSTANCE.getSportIconResId(result.ikonaApp)
            val title = if (composite) result.compositeEventName else result.competitionName ?: ""
            val subtitle = if (composite) result.competitionName else null
            val deeplink = result.createDeeplink(composite)
            // Mirrors the live mapping, except isLive is false.
            return SearchResultItem(iconResource, title, subtitle, deeplink, false, result.ikonaApp)
        }
    }
}
