package melnotro.settings

import fortuna.core.config.data.Settings

/**
 * One row of the menu's settings: what it shows (a switch or a button) and which setting it is.
 */
data class SettingsItem(
    val component: Settings.Component,
    val itemType: Settings.ItemType,
)

/**
 * The settings rows the menu shows, in order.
 */
data class SettingsItems(
    val items: List<SettingsItem>,
)
