package melnotro.menu

import fortuna.feature.menu.model.MenuWidget
import melnotro.sources.MenuWidgetsSource

/**
 * The widgets the menu tab shows, in order.
 */
class GetItems(private val source: MenuWidgetsSource) {
    operator fun invoke(): List<MenuWidget> = source.load()
}
