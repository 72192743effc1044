package melnotro.explore

import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.utils.analytics.Analytics

/**
 * Reports a tap on a link of the menu's Explore section.
 */
class ExploreAnalytics {
    fun registerEventStart(url: String, label: String) {
        Analytics.logEvent("menu_explore_click", bundleOf("url" to url, "label" to label))
    }
}
