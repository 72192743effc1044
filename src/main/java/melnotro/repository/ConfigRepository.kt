package melnotro.repository

import fortuna.core.config.data.Configuration
import fortuna.core.config.data.PrematchConfig

/**
 * The prematch limits of the app configuration; the defaults when the configuration has none.
 */
class ConfigRepository(private val configuration: Configuration) {
    fun getConfig(): PrematchConfig = configuration.appStructure?.prematch ?: PrematchConfig()
}
