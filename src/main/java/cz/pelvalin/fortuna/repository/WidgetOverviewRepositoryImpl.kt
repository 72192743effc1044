/*
 * Serves the live-events widget overview through an anonymous subclass of
 * BaseOverviewRepositoryImpl that supplies the widget's subscription key, socket topic and REST
 * loading. The outer class forwards connect, loadOverview and unsubscribe unchanged to that single
 * delegate, so any connection or overview state lives in the delegate.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import cz.pelvalin.fortuna.services.rest.service.LiveService
import fortuna.core.config.data.Configuration
import fortuna.core.network.apiCall
import app.core.DeviceInfo
import app.dispatch.DispatcherProvider
import melnotro.jalvedor.favorites.GetFavoritesUseCase
import app.io.RemoteConfigSource
import melnotro.localisation.LocalisationManager
import melnotro.result.ApiState
import melnotro.smartodds.SmartOddsFeature

class WidgetOverviewRepositoryImpl(
    appDispatchers: DispatcherProvider,
    configuration: Configuration,
    private val liveService: LiveService,
    userRepository: UserRepository,
    string: LocalisationManager,
    translationsRepository: TranslationsRepository,
    loadFavoriteMatchesUseCase: GetFavoritesUseCase,
    isSmartOddsEnabled: SmartOddsFeature,
) : RemoteConfigSource {
    private val overviewDelegate = object :
        BaseOverviewRepositoryImpl(
            appDispatchers,
            userRepository,
            string,
            configuration,
            translationsRepository,
            loadFavoriteMatchesUseCase,
            isSmartOddsEnabled,
        ) {
        override fun getSubscriptionKey(): String {
            // The key is the homepage subscription joined by a hyphen to a random id from
            // DeviceInfo.
            return configuration.getSubscription("homepage") + "-" + DeviceInfo.getRandomId()
        }

        override fun getSocketUrl(): String? {
            // Returns null when the configuration has no "liveEventsWidget" topic path.
            return configuration.getTopicPath("liveEventsWidget")
        }

        override suspend fun loadOverview(model: LiveOverviewModel?): LiveOverviewModel? {
            val result = apiCall {
                liveService.loadWidgetOverview()
            }
            // Any ApiState other than Data returns null instead of the model that was passed in.
            return if (result is ApiState.Data) {
                // The fetched content is merged with the previous model, if one was given.
                buildOverviewModel(result.content, model, null)
            } else {
                null
            }
        }
    }

    override fun connect(endpoint: String) = overviewDelegate.connect(endpoint)
    override suspend fun loadOverview(model: LiveOverviewModel?): LiveOverviewModel? = overviewDelegate.loadOverview(model)
    override fun unsubscribe() = overviewDelegate.unsubscribe()
}
