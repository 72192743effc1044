package melnotro.quicknavigation

/**
 * One tile of the home page's quick navigation: its label, icon url and the link it opens, in the CMS
 * order.
 */
data class QuickNavigationItem(
    val label: String,
    val icon: String,
    val url: String,
    val order: Int,
    val promotedEventId: String?,
    val promotedMarketId: String?,
)
