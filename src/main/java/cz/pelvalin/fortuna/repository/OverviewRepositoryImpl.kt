/*
 * Serves the live overview by forwarding every call to one anonymous subclass of
 * BaseOverviewRepositoryImpl, built when the repository is created. That subclass supplies the
 * three parts specific to this repository: the subscription key, the socket topic, and an overview
 * fetch through LiveService. The outer class only forwards connect, unsubscribe and loadOverview
 * to it.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import cz.pelvalin.fortuna.services.rest.service.LiveService
import fortuna.core.config.data.Configuration
import fortuna.core.network.apiCall
import app.core.DeviceInfo
import app.dispatch.DispatcherProvider
import melnotro.jalvedor.favorites.GetFavoritesUseCase
import melnotro.smartodds.SmartOddsFeature
import app.io.StatefulRepository
import melnotro.localisation.LocalisationManager
import melnotro.result.ApiState

class OverviewRepositoryImpl(
    appDispatchers: DispatcherProvider,
    configuration: Configuration,
    userRepository: UserRepository,
    string: LocalisationManager,
    translationsRepository: TranslationsRepository,
    private val liveService: LiveService,
    loadFavoriteMatches: GetFavoritesUseCase,
    isSmartOddsEnabled: SmartOddsFeature
) : StatefulRepository {

    /**
     * A single instance serves all forwarded calls, so they share its inherited state, including
     * the multipleChanges flag.
     */
    private val overviewImpl = object : BaseOverviewRepositoryImpl(
        appDispatchers,
        userRepository,
        string,
        configuration,
        translationsRepository,
        loadFavoriteMatches,
        isSmartOddsEnabled
    ) {

        override fun getSubscriptionKey(): String {
            // The key is the configured overview subscription, then a hyphen, then the device's
            // random id.
            return "${configuration.getSubscription("overview")}-${DeviceInfo.getRandomId()}"
        }
        
        // Without the batch topic, fall back to the plain overview topic and single changes.
        override fun getSocketUrl(): String? = configuration.getTopicPath("overviewBatchSince_3_8_0")
            ?: run {
                multipleChanges = false
                configuration.getTopicPath("overview")
            }


        // Only an ApiState.Data result builds a model from the fetched content; any other state
        // returns null.
        override suspend fun loadOverview(model: LiveOverviewModel): LiveOverviewModel? =
            when (val states = apiCall(doRequest = { liveService.loadOverview() })) {
                is ApiState.Data -> buildOverviewModel(states.content, model, null)
                else -> null
            }

    }

    override fun unsubscribe() {
        overviewImpl.unsubscribe()
    }

    /**
     * The endpoint string is passed on unchanged.
     */
    override fun connect(endpoint: String) = overviewImpl.connect(endpoint)

    override suspend fun loadOverview(model: LiveOverviewModel): LiveOverviewModel? = overviewImpl.loadOverview(model)

}
