package melnotro.menu

import androidx.core.os.bundleOf

/**
 * Reports a tap on a link of the menu's Play section.
 */
class Analytics {
    fun logItemClick(url: String, label: String) {
        cz.pelvalin.fortuna.utils.analytics.Analytics.logEvent("menu_play_click", bundleOf("url" to url, "label" to label))
    }
}
