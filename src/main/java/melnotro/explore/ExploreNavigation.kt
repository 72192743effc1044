package melnotro.explore

import home.domain.HomeNavigationController

/**
 * Opens a link of the menu's Explore section: a deep link opens its screen, any other url the browser.
 */
class ExploreNavigation(private val navigation: HomeNavigationController) {
    fun navigate(url: String, origin: String?) {
        navigation.openPage(url)
    }
}
