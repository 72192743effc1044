/*
 * Supplies marketing banners from two sources. Menu banners come straight from the CMS service,
 * while carousel banners are refreshed into a local store by request and observed from it. Both
 * paths map CarouselItem to MarketingBanner and drop incomplete items.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.homepage.CarouselItem
import cz.pelvalin.fortuna.services.rest.service.CmsService
import app.banners.BannerRepository
import melnotro.cache2.RefreshTimestampCache
import app.dispatch.DispatcherProvider
import app.io.CarouselRepository
import melnotro.marketing.MarketingBanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class MarketingBannerListRepositoryImpl(
    private val dispatchers: DispatcherProvider,
    private val dao: CarouselRepository,
    private val cache: RefreshTimestampCache,
    private val service: CmsService,
) : BannerRepository {
    /**
     * The flow is cold, so each collection makes a new service call.
     */
    override fun observeMenuBanners(): Flow<List<MarketingBanner>> = flow {
        val rawItems = service.carouselMenuItems()

        emit(
            rawItems.mapNotNull {
                it.toBanner()
            }
        )
    }

    override suspend fun request(force: Boolean) {
        // Refreshes only when forced or when the cache reports the carousel expired.
        if (force || cache.isCarouselExpired()) {
            withContext(dispatchers.io) {
                val list = service.carouselItems()

                // The store is cleared even when the new list is empty. If the service call
                // throws, the store and the fetch mark stay unchanged.
                dao.clear()

                if (list.isNotEmpty()) {
                    dao.saveItems(list)
                }

                cache.markCarouselFetched()
            }
        }
    }

    // Items without a title, picture or URL are skipped.
    private fun CarouselItem.toBanner(): MarketingBanner? {
        return MarketingBanner(
            id,
            title ?: return null,
            pictureId ?: return null,
            url ?: return null,
        )
    }

    override fun observe(): Flow<List<MarketingBanner>> = dao.getItemsFlow().map { items ->
        items.mapNotNull {
            it.toBanner()
        }
    }
}
