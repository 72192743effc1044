/*
 * Holds one quick-navigation entry's data; every field, including order, may be null.
 */
package fortuna.feature.home.data

data class QuickNavigationItemDTO(
    val title: String?,
    val text: String?,
    val seoUrl: String?,
    val pictureId: String?,
    val promotedEventId: String?,
    val promotedMarketId: String?,
    val order: Int?,
)
