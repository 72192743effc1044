package melnotro.menu

import fortuna.core.config.data.Settings
import melnotro.sources.SettingsSource

/**
 * The settings rows of the configuration, visible or not.
 */
class LoadSettingsItemsUseCase(private val source: SettingsSource) {
    fun load(): List<Settings> = source.load().toList()
}
