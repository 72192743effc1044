/*
 * Turns the homepage entries of the configuration's app structure into the ordered list of home
 * widgets, serving as the ListSource for the home page's sections.
 */
package fortuna.feature.home.data

import fortuna.core.config.data.Configuration
import fortuna.core.config.data.HomeScreenItem
import fortuna.feature.home.model.HomePageWidget
import home.domain.ListSource

/**
 * The home page's widgets as the configuration's app structure lists them: only visible items with a
 * view type, in their configured order.
 */
class HomeConfigurationRepositoryImpl(
    private val configuration: Configuration,
) : ListSource {
    /**
     * A missing app structure or homepage list gives an empty list. Items without an order sort as
     * 0, and sortedBy is stable, so ties keep their configuration order; for example, orders 2,
     * null, 1 become null, 1, 2. The null view check is already done by the filter.
     */
    override fun load(): List<HomePageWidget> =
        configuration.appStructure?.homepage.orEmpty()
            .filter { it.view != null && it.visibility }
            .sortedBy { it.order ?: 0 }
            .mapNotNull { it.view?.toWidget() }

    /**
     * Each view type maps to the widget of the same name; the when has no else branch, so a new
     * view type must be added here before the code compiles.
     */
    private fun HomeScreenItem.ViewType.toWidget(): HomePageWidget =
        when (this) {
            HomeScreenItem.ViewType.TOP_EVENTS -> HomePageWidget.TOP_EVENTS
            HomeScreenItem.ViewType.LIVE_EVENTS -> HomePageWidget.LIVE_EVENTS
            HomeScreenItem.ViewType.TOP_COMPETITIONS -> HomePageWidget.TOP_COMPETITIONS
            HomeScreenItem.ViewType.UPCOMING_EVENTS -> HomePageWidget.UPCOMING_EVENTS
            HomeScreenItem.ViewType.CROSS_SELL -> HomePageWidget.CROSS_SELL
            HomeScreenItem.ViewType.CAROUSEL -> HomePageWidget.CAROUSEL
            HomeScreenItem.ViewType.KYC -> HomePageWidget.KYC
            HomeScreenItem.ViewType.MARATHONS -> HomePageWidget.MARATHONS
            HomeScreenItem.ViewType.TICKET_ARENA -> HomePageWidget.TICKET_ARENA
            HomeScreenItem.ViewType.QUICK_NAVIGATION -> HomePageWidget.QUICK_NAVIGATION
            HomeScreenItem.ViewType.PREMADE_AKO -> HomePageWidget.PREMADE_AKO
        }
}
