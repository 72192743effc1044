package cz.pelvalin.fortuna.fragments.home

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager

/**
 * Provides the live locale of the current configuration, or an empty string when there is none.
 */
object LiveLocale : () -> String {
    /**
     * Returns an empty string, never null, when the configuration is null.
     */
    override fun invoke(): String = ConfigurationManager.configuration?.liveLocale ?: ""
}
