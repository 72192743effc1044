/*
 * Orders Settings entries by ascending order value, for sorting the settings list.
 */
package fortuna.feature.menu.presentation

import fortuna.core.config.data.Settings

class SettingsOrderComparator : Comparator<Settings> {
    override fun compare(
        o1: Settings,
        o2: Settings,
    ) = compareValues(o1.order, o2.order)
}
