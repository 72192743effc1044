package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import org.koin.core.scope.Scope

/**
 * Whether a CMS service goes through the app's default REST client: true while the configuration
 * names no "cms" endpoint of its own, false when the service's dedicated client (built on that
 * endpoint) is to be used.
 */
internal fun usesDefaultEndpoint(scope: Scope): Boolean =
    ConfigurationManager.configuration?.getEndpointUrl("cms") == null
