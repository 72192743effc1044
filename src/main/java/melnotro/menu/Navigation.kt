package melnotro.menu

import home.domain.HomeNavigationController

/**
 * Opens a link of the menu's Play section: a deep link opens its screen, any other url the browser.
 */
class Navigation(private val navigation: HomeNavigationController) {
    fun openUrl(url: String, origin: String?) {
        navigation.openPage(url)
    }
}
