package melnotro.sources

import fortuna.feature.menu.model.MenuWidget

/**
 * The menu tab's widgets, in the order the configuration lists them.
 */
interface MenuWidgetsSource {
    fun load(): List<MenuWidget>
}
