package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.bootstrap.ConfigurationException
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.services.rest.api.ConfigurationApi
import fortuna.core.config.data.Configuration
import retrofit2.HttpException

/**
 * Loads the app configuration. A failed call throws (HttpException or the network error), and an
 * answer without a configuration throws ConfigurationException.
 */
class ConfigurationService(private val api: ConfigurationApi) {

    suspend fun getConfiguration(): Configuration {
        val response = api.getConfiguration(LocalConfig.TYPE)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        return response.body() ?: throw ConfigurationException()
    }
}
