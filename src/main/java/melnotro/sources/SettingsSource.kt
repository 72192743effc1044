package melnotro.sources

import fortuna.core.config.data.Settings

/**
 * The settings rows the configuration lists.
 */
interface SettingsSource {
    fun load(): Array<Settings>
}
