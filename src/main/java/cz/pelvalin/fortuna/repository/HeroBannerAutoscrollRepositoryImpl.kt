/*
 * Supplies the hero banner autoscroll duration in milliseconds as a flow over the configuration,
 * using 4000 when configuration or value is missing.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import home.domain.DefaultProvider
import kotlinx.coroutines.flow.map

internal class HeroBannerAutoscrollRepositoryImpl : DefaultProvider {

    private val defaultDurationMs = 4000

    private val durationFlow = ConfigurationManager.config.map { it?.heroBannerAutoScrollDurationMs ?: getDefault() }

    override fun observe() = durationFlow

    override fun getDefault(): Int =  defaultDurationMs
}
