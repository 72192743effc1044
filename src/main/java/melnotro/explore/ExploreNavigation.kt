package melnotro.explore

import android.net.Uri
import cz.pelvalin.fortuna.utils.navigation.ModuleNavigation
import cz.pelvalin.fortuna.utils.navigation.Navigation

/**
 * Opens a link of the menu's Explore section as a banner's link opens (a tab or a sport's page inside the app); a
 * deep link it does not open so opens its screen through the app's own link handling, any other url the browser.
 */
class ExploreNavigation(private val navigation: ModuleNavigation) {
    fun navigate(url: String, origin: String?) {
        navigation.openBannerUrl(url) {
            val uri = Uri.parse(url)
            if (uri.scheme.equals("ftnpl", true)) navigation.currentActivity?.let { Navigation.launchUri(it, uri) } else navigation.openUrl(url)
        }
    }
}
