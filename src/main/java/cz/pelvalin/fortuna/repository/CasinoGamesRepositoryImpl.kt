/*
 * Fetches casino game carousel entries from the CMS service and publishes the complete ones as
 * cross-sell items through a state flow that starts as an empty list. request fetches them on the
 * IO dispatcher and replaces the whole list.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.homepage.CarouselItem
import cz.pelvalin.fortuna.services.rest.service.CmsService
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.vegas.VegasDataSource
import melnotro.vegascrosssell.VegasCrossSellItem

class CasinoGamesRepositoryImpl(
    private val cmsService: CmsService,
    private val appDispatchers: DispatcherProvider,
) : VegasDataSource {

    private val gamesState = MutableStateFlow<List<VegasCrossSellItem>>(emptyList())

    override fun observe(): Flow<List<VegasCrossSellItem>> {
        return gamesState
    }

    override suspend fun request() {
        withContext(appDispatchers.io) {
            gamesState.value = cmsService.homePageCasinoGames().mapNotNull { it.toCasinoGame() }
        }
    }

    /**
     * Returns null when title, picture id or url is null, so mapNotNull drops that entry; id is
     * passed through unchanged.
     */
    private fun CarouselItem.toCasinoGame(): VegasCrossSellItem? {
        val title = title ?: return null
        val pictureId = pictureId ?: return null
        val url = url ?: return null

        return VegasCrossSellItem(id, title, pictureId, url)
    }
}
